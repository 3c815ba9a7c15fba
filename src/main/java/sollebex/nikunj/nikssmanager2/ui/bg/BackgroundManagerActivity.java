package sollebex.nikunj.nikssmanager2.ui.bg;

import android.os.Bundle;

import sollebex.nikunj.nikssmanager2.ui.ManagerTabsActivity;

/**
 * Background packs: the online tab downloads a pack, the offline tab lists the downloaded ones. Choosing one returns RESULT_OK with "data" = its category name.
 */
public class BackgroundManagerActivity extends ManagerTabsActivity {

    private final OfflineBGFragment offlineFragment = new OfflineBGFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTabs(new OnlineBGFragment(), offlineFragment, "New Background", "Offline Background");
    }

    public void refreshOfflineTab() {
        offlineFragment.refresh();
    }
}
