package sollebex.nikunj.nikssmanager2.ui.frame;

import android.os.Bundle;

import sollebex.nikunj.nikssmanager2.ui.ManagerTabsActivity;

/**
 * Frame packs: the online tab downloads a pack, the offline tab lists the downloaded ones. Choosing one returns RESULT_OK with "data" = its category name.
 */
public class FrameManagerActivity extends ManagerTabsActivity {

    private final OfflineFrameFragment offlineFragment = new OfflineFrameFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTabs(new OnlineFrameFragment(), offlineFragment, "New Frame", "Offline Frame");
    }

    public void refreshOfflineTab() {
        offlineFragment.refresh();
    }
}
