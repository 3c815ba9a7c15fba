package sollebex.nikunj.nikssmanager2;

import android.app.Application;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * Application base of the app. It sets up FileDownloader, which the store adapters download
 * through, and reads the advertising id into AAID off the UI thread; AAID stays null until that
 * read succeeds, and for good when it fails (no Play services).
 */
public class NikApp extends Application {

    public static String AAID;

    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.setupOnApplicationOnCreate(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AAID = AdvertisingIdClient.getAdvertisingIdInfo(NikApp.this).getId();
                } catch (Exception e) {
                    // Stays null: BillingManager then sends no account id.
                }
            }
        }).start();
    }
}
