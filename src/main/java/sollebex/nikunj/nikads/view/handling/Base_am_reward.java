package sollebex.nikunj.nikads.view.handling;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.i.RewardListner;
import sollebex.nikunj.nikads.view.util.Util;

/**
 * A one-shot rewarded ad: the constructor starts loading, show plays it once. Callers make a new
 * instance after each use. The context must be an Activity for the ad to be shown.
 */
public class Base_am_reward {
    private final Context context;

    private RewardedAd rewardedAd;

    private boolean rewardEarned = false;

    public Base_am_reward(Context context) {
        this.context = context;
        // A paying user gets no ad, so nothing is loaded.
        if (Util.isAdFree(context)) {
            return;
        }
        rewardedAd = new RewardedAd(context, context.getString(R.string.admob_rewarded_id));
        rewardedAd.loadAd(new AdRequest.Builder().build(), new RewardedAdLoadCallback() {
            @Override
            public void onRewardedAdFailedToLoad(int errorCode) {
                Log.e("Base_am_reward", "onRewardedAdFailedToLoad: " + errorCode);
            }
        });
    }

    /**
     * A paying user earns the reward without an ad. Otherwise a loaded ad is played and the
     * listener hears whether it was watched to the reward; with no ad, onAdFailed runs at once.
     */
    public void show(final RewardListner listner) {
        if (Util.isAdFree(context)) {
            listner.onAdClosed(true);
            return;
        }
        if (rewardedAd == null || !rewardedAd.isLoaded()) {
            listner.onAdFailed();
            return;
        }
        rewardedAd.show((Activity) context, new RewardedAdCallback() {
            @Override
            public void onRewardedAdOpened() {
                listner.onAdopened();
            }

            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                rewardEarned = true;
            }

            @Override
            public void onRewardedAdClosed() {
                listner.onAdClosed(rewardEarned);
            }

            @Override
            public void onRewardedAdFailedToShow(int errorCode) {
                listner.onAdFailed();
            }
        });
    }
}
