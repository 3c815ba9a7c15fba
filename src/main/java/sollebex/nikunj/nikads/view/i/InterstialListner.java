package sollebex.nikunj.nikads.view.i;

/**
 * Outcome of Base_am_interstial_new.ShowInterstial. Callers carry on with their action on close
 * and on failure.
 */
public interface InterstialListner {
    /** The ad was shown and then closed. */
    void onAdCloseClick();

    /** No ad was shown: none loaded, showing failed, or the user has no ads. */
    void onAdFailedClick();

    /** The user clicked the ad and left the app. */
    void onAdInstallClick();
}
