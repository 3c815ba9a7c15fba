package com.example.intex_pc.galleryapp.other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.example.intex_pc.galleryapp.R;

/**
 * Top bar of the template editors with back, store, pro and save buttons. A tap is reported as
 * a TemplateTopBarType. The editors disable the bar while text is typed and enable it again only
 * on Cancel, so the bar's own enabled state does not stop its buttons (Save must still work after
 * a text is added).
 */
public class TemplateTopBar extends FrameLayout {

    public enum TemplateTopBarType {
        TOP_BACK, TOP_STORE, Top_Pro, TOP_SHARE
    }

    public interface OnTemplateTopBarListener {
        void onTopItemClick(TemplateTopBarType type);
    }

    private OnTemplateTopBarListener listener;

    public TemplateTopBar(Context context) {
        this(context, null);
    }

    public TemplateTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_template_top_bar, this, true);
        View[] buttons = new View[]{findViewById(R.id.top_back), findViewById(R.id.top_store), findViewById(R.id.top_pro), findViewById(R.id.top_share)};
        final TemplateTopBarType[] types = {TemplateTopBarType.TOP_BACK, TemplateTopBarType.TOP_STORE, TemplateTopBarType.Top_Pro, TemplateTopBarType.TOP_SHARE};
        for (int i = 0; i < buttons.length; i++) {
            final TemplateTopBarType type = types[i];
            buttons[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTopItemClick(type);
                    }
                }
            });
        }
    }

    public void setOnTemplateTopBarListener(OnTemplateTopBarListener listener) {
        this.listener = listener;
    }
}
