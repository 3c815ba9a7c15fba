// Stand-in for the play-services-ads 19.0.1 class of this name (served, but it cannot run here: it
// needs Google Play services and the merged AAR manifest meta-data, throws without them and never
// answers under Robolectric). It takes the place of the AAR class in target/classes. Only the
// members the app calls are written, and every load answers "no ad" (ERROR_CODE_NO_FILL) on the
// main thread, as the SDK does when nothing is served.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        this.adListener = builder.adListener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /** Like the SDK, one failure is reported when none of the requested ads comes. */
    public void loadAds(AdRequest request, int maxNumberOfAds) {
        if (adListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
