// Stand-in for the play-services-ads 19.0.1 class of this name (served, but it cannot run here: it
// needs Google Play services and the merged AAR manifest meta-data, throws without them and never
// answers under Robolectric). It takes the place of the AAR class in target/classes. Only the
// members the app calls are written, and every load answers "no ad" (ERROR_CODE_NO_FILL) on the
// main thread, as the SDK does when nothing is served.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public final void setAdUnitId(String adUnitId) {
    }

    public final void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public final void loadAd(AdRequest request) {
        final AdListener listener = adListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public final boolean isLoaded() {
        return false;
    }

    /** As in the SDK, showing an ad that has not loaded only logs. */
    public final void show() {
        Log.w("Ads", "The interstitial has not loaded.");
    }
}
