package sollebex.nikunj.nikssmanager2.ui.lense;

import android.os.Bundle;

import sollebex.nikunj.nikssmanager2.ui.ManagerTabsActivity;

/**
 * Lenses: the online tab downloads a lens, the offline tab lists the downloaded ones. Choosing one returns RESULT_OK with "data" = the lens file path.
 */
public class LenseManagerActivity extends ManagerTabsActivity {

    private final LenseOfflineFragment offlineFragment = new LenseOfflineFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTabs(new LenseOnlineFragment(), offlineFragment, "New Lens", "Offline Lens");
    }

    public void refreshOfflineTab() {
        offlineFragment.refresh();
    }
}
