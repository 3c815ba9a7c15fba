package sollebex.nikunj.nikads.view.handling;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import sollebex.nikunj.nikads.R;
import sollebex.nikunj.nikads.view.i.InterstialListner;
import sollebex.nikunj.nikads.view.util.Util;

/**
 * A one-shot interstitial: the constructor starts loading, ShowInterstial shows it once. Callers
 * make a new instance after each use.
 */
public class Base_am_interstial_new {
    private final Context context;

    private InterstitialAd interstitialAd;

    private InterstialListner listner;

    public Base_am_interstial_new(Context context) {
        this.context = context;
        // A paying user gets no ad, so nothing is loaded.
        if (Util.isAdFree(context)) {
            return;
        }
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.admob_interstitial_id));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Base_am_interstial_new", "onAdFailedToLoad: " + errorCode);
            }

            @Override
            public void onAdClosed() {
                if (listner != null) {
                    listner.onAdCloseClick();
                }
            }

            @Override
            public void onAdLeftApplication() {
                if (listner != null) {
                    listner.onAdInstallClick();
                }
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Shows the ad if one has loaded; the listener then hears of its close. Otherwise (no ad, or a
     * paying user) onAdFailedClick runs at once.
     */
    public void ShowInterstial(InterstialListner listner) {
        if (interstitialAd == null || Util.isAdFree(context) || !interstitialAd.isLoaded()) {
            Log.e("ShowInterstial", "No ad to show");
            listner.onAdFailedClick();
            return;
        }
        this.listner = listner;
        interstitialAd.show();
    }
}
