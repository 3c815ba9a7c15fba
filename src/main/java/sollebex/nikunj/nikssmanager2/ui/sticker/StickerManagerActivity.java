package sollebex.nikunj.nikssmanager2.ui.sticker;

import android.os.Bundle;

import sollebex.nikunj.nikssmanager2.ui.ManagerTabsActivity;

/**
 * Sticker packs: the online tab downloads a pack, the offline tab lists the downloaded ones. Choosing one returns RESULT_OK with "data" = its category name.
 */
public class StickerManagerActivity extends ManagerTabsActivity {

    private final OfflineStickerFragment offlineFragment = new OfflineStickerFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTabs(new OnlineStickerFragment(), offlineFragment, "New Sticker", "Offline Sticker");
    }

    public void refreshOfflineTab() {
        offlineFragment.refresh();
    }
}
