package sollebex.nikunj.nikads.view.i;

/**
 * Outcome of Base_am_reward.show.
 */
public interface RewardListner {
    void onAdopened();

    /** The ad was closed; rewardEarned tells whether the user watched it to the reward. */
    void onAdClosed(boolean rewardEarned);

    /** No ad could be shown. */
    void onAdFailed();
}
