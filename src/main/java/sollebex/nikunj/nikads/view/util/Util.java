package sollebex.nikunj.nikads.view.util;

import android.content.Context;

/**
 * The module's premium switch. The billing code turns it on (MojKaro) or off (MojNoKaro) beside
 * the stored "purchased" flag; the ad loaders show nothing while either says premium.
 */
public class Util {
    private static volatile boolean premium = false;

    public static void MojKaro() {
        premium = true;
    }

    public static void MojNoKaro() {
        premium = false;
    }

    /** True when the user has paid and must see no ad. */
    public static boolean isAdFree(Context context) {
        return premium || new TinyDB(context).getBoolean("purchased");
    }
}
