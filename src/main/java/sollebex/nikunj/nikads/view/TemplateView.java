package sollebex.nikunj.nikads.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import sollebex.nikunj.nikads.R;

/**
 * Shows one native ad: icon, headline, body and the call-to-action button.
 */
public class TemplateView extends FrameLayout {
    private final View content;

    private final ImageView iconView;

    private final TextView headlineView;

    private final TextView bodyView;

    private final Button callToActionView;

    private UnifiedNativeAdView nativeAdView;

    public TemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = LayoutInflater.from(context).inflate(R.layout.template_view, this, false);
        addView(content);
        iconView = content.findViewById(R.id.ad_icon);
        headlineView = content.findViewById(R.id.ad_headline);
        bodyView = content.findViewById(R.id.ad_body);
        callToActionView = content.findViewById(R.id.ad_call_to_action);
    }

    /** The default style is the layout's own look, so there is nothing to change. */
    public void setStyles(NativeTemplateStyle styles) {
    }

    /**
     * Fills the views from the ad. The SDK's ad view, which counts impressions and clicks, is put
     * around the content when the first ad arrives.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        if (nativeAdView == null) {
            removeView(content);
            nativeAdView = new UnifiedNativeAdView(getContext());
            nativeAdView.addView(content);
            addView(nativeAdView);
            nativeAdView.setIconView(iconView);
            nativeAdView.setHeadlineView(headlineView);
            nativeAdView.setBodyView(bodyView);
            nativeAdView.setCallToActionView(callToActionView);
        }
        headlineView.setText(nativeAd.getHeadline());
        bodyView.setText(nativeAd.getBody());
        callToActionView.setText(nativeAd.getCallToAction());
        if (nativeAd.getIcon() != null) {
            iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }
        nativeAdView.setNativeAd(nativeAd);
    }
}
