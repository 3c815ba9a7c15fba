/*
 * Loads a native ad and inflates it into a caller's RelativeLayout. The three public entry points
 * differ only in the layout id they pass to load. When an ad arrives, the layout is inflated, its
 * TemplateView is filled, and the view replaces whatever the container held. The ad is destroyed
 * when its view leaves the window, so the shown view owns the ad for as long as it is displayed.
 */
package sollebex.nikunj.nikads.view.handling;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.NativeTemplateStyle;
import sollebex.nikunj.nikads.view.TemplateView;
import sollebex.nikunj.nikads.view.util.Util;

/**
 * Puts a native ad into a container. Each variant uses its own ad layout: Admob_mix_300 and
 * Admob_mix_3001 the medium card, Admob_Dilog the small one that fits a dialog.
 */
public class Native {

    public static void Admob_mix_300(Context context, RelativeLayout container) {
        load(context, container, R.layout.ad_unified_medium);
    }

    public static void Admob_Dilog(Context context, RelativeLayout container) {
        load(context, container, R.layout.ad_unified_tiny);
    }

    public static void Admob_mix_3001(Context context, RelativeLayout container) {
        load(context, container, R.layout.ad_unified_medium);
    }

    /**
     * The container stays hidden until an ad has loaded, and for a paying user.
     */
    private static void load(final Context context, final RelativeLayout container, final int layoutId) {
        // The container is hidden before the premium check and becomes visible only in the load
        // callback, so a paying user or a failed load leaves it hidden.
        container.setVisibility(View.GONE);
        if (Util.isAdFree(context)) {
            return;
        }
        AdLoader adLoader = new AdLoader.Builder(context, context.getString(R.string.admob_native_id))
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(final UnifiedNativeAd unifiedNativeAd) {
                        // Inflating against the container with attachToRoot false gives the view
                        // RelativeLayout params, and it is added only after it has been filled.
                        View adView = LayoutInflater.from(context).inflate(layoutId, container, false);
                        // Every layout passed to load must contain a TemplateView with id
                        // my_template; otherwise this returns null and the next call throws.
                        TemplateView template = adView.findViewById(R.id.my_template);
                        template.setStyles(new NativeTemplateStyle.Builder().build());
                        template.setNativeAd(unifiedNativeAd);
                        adView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                            @Override
                            public void onViewAttachedToWindow(View v) {
                            }

                            @Override
                            public void onViewDetachedFromWindow(View v) {
                                // The listener removes itself, so the ad is destroyed on the first
                                // detach only and a later reattach of the same view does not fire
                                // it again.
                                v.removeOnAttachStateChangeListener(this);
                                unifiedNativeAd.destroy();
                            }
                        });
                        // When a view from an earlier load is attached, removing it detaches that
                        // view, and its own listener destroys the earlier ad.
                        container.removeAllViews();
                        container.addView(adView);
                        container.setVisibility(View.VISIBLE);
                    }
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        Log.e("Native", "onAdFailedToLoad: " + errorCode);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }
}
