// Stand-in for the play-services-ads 19.0.1 class of this name (served, but it cannot run here: it
// needs Google Play services and the merged AAR manifest meta-data, throws without them and never
// answers under Robolectric). It takes the place of the AAR class in target/classes. Only the
// members the app calls are written, and every load answers "no ad" (ERROR_CODE_NO_FILL) on the
// main thread, as the SDK does when nothing is served.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public final class RewardedAd {
    public RewardedAd(Context context, String adUnitId) {
    }

    public final void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onRewardedAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public final boolean isLoaded() {
        return false;
    }

    /** An ad that has not loaded cannot be shown. */
    public final void show(Activity activity, RewardedAdCallback callback) {
        callback.onRewardedAdFailedToShow(RewardedAdCallback.ERROR_CODE_NOT_READY);
    }
}
