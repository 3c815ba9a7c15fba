package sollebex.nikunj.nikssmanager2.remote;

/**
 * Result of ManageUtil.getUpdated: onComplete gets the published update version, onFailed carries
 * no cause.
 */
public interface UpdateListner {
    void onComplete(int isUpdateVersion);
    void onFailed();
}
