/*
 * Callback for an update check, which ends with no data, with play-update data, or with a failure.
 */
package sollebex.nikunj.nikssmanager2.remote;

import sollebex.nikunj.nikssmanager2.model.PlayUpdate;

public interface NikssListner {
    void onComplete();
    void onComplete(PlayUpdate updateData);
    void onFailed();
}
