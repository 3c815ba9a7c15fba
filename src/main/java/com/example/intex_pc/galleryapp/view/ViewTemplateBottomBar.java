/*
 * Horizontal toolbar for template editing: it inflates a row of item buttons and wires each one to
 * a click handler. Each handler logs a fixed event name through eventFIrebaseLog and passes one
 * TemplateBottomItem to the single registered listener. Callers drive icon highlighting with
 * resetSelectorStat and setInSelectorStat. setUnShowItems can shrink the row and drop the frame
 * button. The row's minimum width is either the full screen width or 56dp per item, depending on
 * which rule applies.
 */
package com.example.intex_pc.galleryapp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.example.intex_pc.galleryapp.Loge.EventFIrebaseLog;
import com.example.intex_pc.galleryapp.R;
import com.example.intex_pc.galleryapp.other.ScreenInfoUtil;

import java.util.List;

public class ViewTemplateBottomBar extends LinearLayout {
    /**
     * Created in initView before the layout is inflated. Every click handler writes to it, either
     * before or after checking for a listener.
     */
    EventFIrebaseLog eventFIrebaseLog;
    private ImageView img_adjust;
    private ImageView img_common;
    private ImageView img_bg;
    private ImageView img_frame;
    private ImageView img_label;
    private ImageView img_sticker;
    private ImageView img_template;
    private View ly_adjust;
    public View ly_bg;
    private View ly_brush;
    private View ly_common;
    public View ly_frame;
    private View ly_label;
    private View ly_lens;
    public View ly_reset;
    private View ly_sticker;
    public View ly_template;
    /**
     * The single receiver of item taps. While it is null, no item is reported, though several
     * handlers still log the tap.
     */
    OnTemplateBottomBarItemClickListener mListener;

    public ViewTemplateBottomBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView();
    }

    public ViewTemplateBottomBar(Context context) {
        super(context);
        initView();
    }

    /**
     * Sets the button row's minimum width from 56dp per visible item, or to the full screen width
     * when the screen is wider. Example: 10 items is 560dp, so a 600dp screen gives the row the
     * screen width in pixels, while a 360dp screen gives it dip2px(560).
     */
    private void resizeBottomBarWithItemCount(int itemCount) {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bottom_button_fl);
        int widthDp = itemCount * 56;
        // The item total is compared with screenWidthDp, so widthDp is in dp and must go through
        // dip2px before it is used as a width.
        if (ScreenInfoUtil.screenWidthDp(getContext()) > widthDp) {
            linearLayout.setMinimumWidth(ScreenInfoUtil.screenWidth(getContext()));
        } else {
            linearLayout.setMinimumWidth(ScreenInfoUtil.dip2px(getContext(), widthDp));
        }
    }

    /**
     * Writes a height of 79dp, converted to pixels, straight into the container's existing
     * LayoutParams object.
     */
    public void fitforPad() {
        findViewById(R.id.bottom_container).getLayoutParams().height = ScreenInfoUtil.dip2px(getContext(), 79.0f);
    }

    /**
     * Called from both constructors. It inflates the bar into this view with attachToRoot true,
     * then finds each button and icon by id and attaches the click handlers, so the fields are
     * filled once construction ends.
     */
    protected void initView() {
        // Must exist before any tap arrives, because every handler logs through it.
        eventFIrebaseLog = new EventFIrebaseLog(getContext());
        ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.collage_view_template_bottom_bar, this, true);
        this.ly_template = findViewById(R.id.ly_template);
        this.ly_template.setOnClickListener(new TemplateClickListener());
        this.ly_adjust = findViewById(R.id.ly_adjust);
        this.ly_adjust.setOnClickListener(new AdjustClickListener());
        this.ly_bg = findViewById(R.id.ly_bg);
        this.ly_bg.setOnClickListener(new BackgroundClickListener());
        this.ly_label = findViewById(R.id.ly_label);
        this.ly_label.setOnClickListener(new LabelClickListener());
        this.ly_common = findViewById(R.id.ly_common);
        this.ly_common.setOnClickListener(new CommonClickListener());
        this.ly_frame = findViewById(R.id.ly_frame);
        this.ly_reset = findViewById(R.id.ly_reset);
        // reset, Lens and Brush use inline handlers. Unlike the Template or Adjust handlers, they
        // log only when a listener is set.
        this.ly_reset.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (ViewTemplateBottomBar.this.mListener != null) {
                    eventFIrebaseLog.setLog("click_ON_reset_Button");

                    ViewTemplateBottomBar.this.mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.reset);
                }
            }
        });
        this.ly_frame.setOnClickListener(new FrameClickListener());
        this.ly_lens = findViewById(R.id.ly_lens);
        this.ly_lens.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (ViewTemplateBottomBar.this.mListener != null) {
                    eventFIrebaseLog.setLog("click_ON_Lens_Button");

                    ViewTemplateBottomBar.this.mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Lens);
                }
            }
        });
        this.ly_brush = findViewById(R.id.ly_brush);
        this.ly_brush.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                if (ViewTemplateBottomBar.this.mListener != null) {
                    eventFIrebaseLog.setLog("click_ON_Brush_Button");

                    ViewTemplateBottomBar.this.mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Brush);
                }
            }
        });
        this.ly_sticker = findViewById(R.id.ly_sticker);
        this.ly_sticker.setOnClickListener(new StickerClickListener());
        // Only seven items have icons. Filter, Lens, reset, Brush and TemplateBottomItem have
        // none, so the selector methods never touch them.
        this.img_template = (ImageView) findViewById(R.id.img_template);
        this.img_bg = (ImageView) findViewById(R.id.img_bg);
        this.img_adjust = (ImageView) findViewById(R.id.img_adjust);
        this.img_frame = (ImageView) findViewById(R.id.img_frame);
        this.img_sticker = (ImageView) findViewById(R.id.img_sticker);
        this.img_common = (ImageView) findViewById(R.id.img_common);
        this.img_label = (ImageView) findViewById(R.id.img_label);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.bottom_button_fl);
        // Sizes the row for every enum value but one. The 12 values give 11 × 56 = 616dp, so a
        // 360dp phone gets a 616dp row wider than the screen, while a screen wider than 616dp gets
        // its full pixel width.
        int length = (TemplateBottomItem.values().length - 1) * 56;
        if (ScreenInfoUtil.screenWidthDp(getContext()) > length) {
            linearLayout.setMinimumWidth(ScreenInfoUtil.screenWidth(getContext()));
        } else {
            linearLayout.setMinimumWidth(ScreenInfoUtil.dip2px(getContext(), length));
        }
        Log.e("Bottommmmmmmmmm", "...........");
    }

    /**
     * Clears the selected state on all seven icons. Call it before setInSelectorStat so that only
     * one item stays highlighted.
     */
    public void resetSelectorStat() {
        this.img_common.setSelected(false);
        this.img_template.setSelected(false);
        this.img_adjust.setSelected(false);
        this.img_bg.setSelected(false);
        this.img_label.setSelected(false);
        this.img_sticker.setSelected(false);
        this.img_frame.setSelected(false);
    }

    /**
     * Copies the flag onto one icon's selected state. Items without an icon fall through every
     * branch and change nothing.
     */
    public void setInSelectorStat(TemplateBottomItem templateBottomItem, boolean selected) {
        if (templateBottomItem == TemplateBottomItem.Template) {
            if (selected) {
                this.img_template.setSelected(true);
            } else {
                this.img_template.setSelected(false);
            }
        } else if (templateBottomItem == TemplateBottomItem.Adjust) {
            if (selected) {
                this.img_adjust.setSelected(true);
            } else {
                this.img_adjust.setSelected(false);
            }
        } else if (templateBottomItem == TemplateBottomItem.Background) {
            if (selected) {
                this.img_bg.setSelected(true);
            } else {
                this.img_bg.setSelected(false);
            }
        } else if (templateBottomItem == TemplateBottomItem.label) {
            if (selected) {
                this.img_label.setSelected(true);
            } else {
                this.img_label.setSelected(false);
            }
        } else if (templateBottomItem == TemplateBottomItem.Frame) {
            if (selected) {
                this.img_frame.setSelected(true);
            } else {
                this.img_frame.setSelected(false);
            }
        } else if (templateBottomItem == TemplateBottomItem.Sticker) {
            if (selected) {
                this.img_sticker.setSelected(true);
            } else {
                this.img_sticker.setSelected(false);
            }
        } else if (templateBottomItem == TemplateBottomItem.Common) {
            if (selected) {
                this.img_common.setSelected(true);
            } else {
                this.img_common.setSelected(false);
            }
        }
    }

    /**
     * Replaces any earlier listener. Passing null stops all item callbacks.
     */
    public void setOnTemplateBottomBarItemClickListener(OnTemplateBottomBarItemClickListener onTemplateBottomBarItemClickListener) {
        this.mListener = onTemplateBottomBarItemClickListener;
    }

    /**
     * Every listed entry counts toward the hidden total when sizing, but only Frame has its view
     * removed. Example: [Frame] gives 12 − 1 − 1 = 10 items, or 560dp. [Sticker] also gives 560dp,
     * yet the sticker button stays in the row.
     */
    public void setUnShowItems(List<TemplateBottomItem> list) {
        resizeBottomBarWithItemCount((TemplateBottomItem.values().length - list.size()) - 1);
        for (int i = 0; i < list.size(); i++) {
            TemplateBottomItem templateBottomItem = list.get(i);
            if (templateBottomItem == TemplateBottomItem.Frame) {
                ((LinearLayout) findViewById(R.id.bottom_button_fl)).removeView(findViewById(R.id.ly_frame));
            }
        }
    }

    /**
     * The values reported to the listener. initView and setUnShowItems size the row from
     * values().length, so each added constant widens the row by 56dp.
     */
    public enum TemplateBottomItem {
        Template,
        Adjust,
        Filter,
        Background,
        label,
        Frame,
        Sticker,
        Lens,
        reset,
        TemplateBottomItem,
        Common,
        Brush
    }

    /**
     * Receives the item for each tapped button. It is invoked from view click handlers, so it runs
     * on the UI thread.
     */
    public interface OnTemplateBottomBarItemClickListener {
        void OnTemplateBottomBarItemClick(TemplateBottomItem templateBottomItem);
    }

    /**
     * Reports Adjust. It logs the tap even when no listener is set.
     */
    class AdjustClickListener implements OnClickListener {
        AdjustClickListener() {
        }

        public void onClick(View view) {
            eventFIrebaseLog.setLog("click_ON_Space_Button");

            if (ViewTemplateBottomBar.this.mListener != null) {
                ViewTemplateBottomBar.this.mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Adjust);
            }
        }
    }

    /**
     * Reports Background, logging the tap before the listener check.
     */
    class BackgroundClickListener implements OnClickListener {
        BackgroundClickListener() {
        }

        public void onClick(View view) {
            eventFIrebaseLog.setLog("click_ON_Background_Button");
            if (ViewTemplateBottomBar.this.mListener != null) {
                ViewTemplateBottomBar.this.mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Background);
            }
        }
    }

    /**
     * Reports Common, logging the tap whether or not a listener is set.
     */
    class CommonClickListener implements OnClickListener {
        CommonClickListener() {
        }

        public void onClick(View view) {
            eventFIrebaseLog.setLog("click_ON_Fashion_Button");
            if (ViewTemplateBottomBar.this.mListener != null) {
                ViewTemplateBottomBar.this.mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Common);
            }
        }
    }

    /**
     * Reports Frame, logging before the listener check.
     */
    class FrameClickListener implements OnClickListener {
        FrameClickListener() {
        }

        public void onClick(View view) {
            eventFIrebaseLog.setLog("click_ON_Frame_Button");
            if (ViewTemplateBottomBar.this.mListener != null) {
                ViewTemplateBottomBar.this.mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Frame);
            }
        }
    }

    /**
     * Reports the lowercase label constant after logging.
     */
    class LabelClickListener implements OnClickListener {
        LabelClickListener() {
        }

        public void onClick(View view) {
            eventFIrebaseLog.setLog("click_ON_Text_Button");
            if (ViewTemplateBottomBar.this.mListener != null) {
                ViewTemplateBottomBar.this.mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.label);
            }
        }
    }

    /**
     * Unlike the other class-based handlers, this one logs only when a listener is set.
     */
    class StickerClickListener implements OnClickListener {
        StickerClickListener() {
        }

        public void onClick(View view) {
            if (ViewTemplateBottomBar.this.mListener != null) {
                eventFIrebaseLog.setLog("click_ON_Sticker_Button");
                ViewTemplateBottomBar.this.mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Sticker);
            }
        }
    }

    /**
     * Reports Template, logging the tap even without a listener.
     */
    class TemplateClickListener implements OnClickListener {
        TemplateClickListener() {
        }

        public void onClick(View view) {
            eventFIrebaseLog.setLog("click_ON_Template_Button");
            if (ViewTemplateBottomBar.this.mListener != null) {
                ViewTemplateBottomBar.this.mListener.OnTemplateBottomBarItemClick(TemplateBottomItem.Template);
            }
        }
    }
}
