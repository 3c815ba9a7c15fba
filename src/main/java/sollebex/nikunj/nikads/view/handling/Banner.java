/*
 * Loads one standard-size banner into a given RelativeLayout and shows the layout only once the ad
 * arrives. The static Admob method hides the container and checks Util.isAdFree. It then builds
 * the AdView, wires the listener that switches visibility, swaps the view into the container and
 * requests the ad.
 */
package sollebex.nikunj.nikads.view.handling;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.util.Util;

/**
 * Puts a banner ad into a screen's ad container.
 */
public class Banner {

    /**
     * The container stays hidden until a banner has loaded, and for a paying user.
     */
    public static void Admob(Activity activity, final RelativeLayout container) {
        // The container is hidden before anything else, so a paying user or a pending request
        // never leaves an empty box on screen.
        container.setVisibility(View.GONE);
        if (Util.isAdFree(activity)) {
            return;
        }
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(activity.getString(R.string.admob_banner_id));
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Banner", "onAdFailedToLoad: " + errorCode);
                container.setVisibility(View.GONE);
            }
        });
        // Clearing first means a second call on the same container replaces the old banner instead
        // of stacking another beside it.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
