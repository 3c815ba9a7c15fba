/*
 * Shows a horizontal strip of colour swatches built from a ColorManager and reports the tapped
 * swatch as a WBRes, while the back button reports a cancel. The constructor inflates the layout
 * and builds the adapter at once, so the strip is filled as soon as the view exists. dispose
 * releases the manager, the list and the adapter.
 */
package com.example.intex_pc.galleryapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.colorpicker.ColorManager;
import com.example.intex_pc.galleryapp.wb.WBHorizontalListView;
import com.example.intex_pc.galleryapp.wb.WBRes;
import com.example.intex_pc.galleryapp.wb.WBScrollBarArrayAdapter;

public class ViewTemplateColorBg extends FrameLayout implements AdapterView.OnItemClickListener {
    private OnSizeColorBgSeletorListener mListener;
    private ColorManager mManager;
    private WBHorizontalListView mFrameList;
    private View ly_back;
    WBScrollBarArrayAdapter scrollBarAdapter;

    public interface OnSizeColorBgSeletorListener {
        void onSizeColorBgCancel();

        void onSizeColorBgChange(WBRes wBRes);
    }

    class CancelClickListener implements OnClickListener {
        CancelClickListener() {
        }

        public void onClick(View view) {
            // This call is not null-checked, so a listener must be set before the back button can
            // be tapped.
            ViewTemplateColorBg.this.mListener.onSizeColorBgCancel();
        }
    }

    public ViewTemplateColorBg(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_template_colorbg, this, true);
        this.mFrameList = (WBHorizontalListView) findViewById(R.id.colorbgList);
        this.ly_back = findViewById(R.id.ly_back);
        this.ly_back.setOnClickListener(new CancelClickListener());
        setImageBgGroupAdapter();
    }

    /**
     * Copies each manager resource into an array by index, so adapter position i matches the
     * mManager.getRes(i) used in onItemClick. Any previous adapter is disposed before the new one
     * replaces it.
     */
    private void setImageBgGroupAdapter() {
        if (this.mManager == null) {
            this.mManager = new ColorManager();
        }
        int count = this.mManager.getCount();
        WBRes[] wBResArr = new WBRes[count];
        for (int i = 0; i < count; i++) {
            wBResArr[i] = this.mManager.getRes(i);
        }
        if (this.scrollBarAdapter != null) {
            this.scrollBarAdapter.dispose();
        }
        this.scrollBarAdapter = null;
        this.mFrameList.setVisibility(View.VISIBLE);
        this.scrollBarAdapter = new WBScrollBarArrayAdapter(getContext(), wBResArr);
        this.scrollBarAdapter.setImageBorderViewLayout(40, 40);
        this.mFrameList.setAdapter(this.scrollBarAdapter);
        this.mFrameList.setOnItemClickListener(this);
    }

    /**
     * Once mManager is cleared, any later item click resolves to a null WBRes.
     */
    public void dispose() {
        if (this.mManager != null) {
            this.mManager = null;
        }
        if (this.mFrameList != null) {
            this.mFrameList.setAdapter(null);
            this.mFrameList = null;
        }
        if (this.scrollBarAdapter != null) {
            this.scrollBarAdapter.dispose();
        }
        this.scrollBarAdapter = null;
    }

    /**
     * Position i indexes the manager directly. After dispose the listener still fires, but it
     * receives null.
     */
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        WBRes wBRes;
        if (this.mManager != null) {
            wBRes = this.mManager.getRes(i);
        } else {
            wBRes = null;
        }
        if (this.mListener != null) {
            this.mListener.onSizeColorBgChange(wBRes);
        }
    }

    public void setOnSizeColorBgSeletorListener(OnSizeColorBgSeletorListener onSizeColorBgSeletorListener) {
        this.mListener = onSizeColorBgSeletorListener;
    }
}
