package sollebex.nikunj.nikssmanager2.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;

/**
 * Checks off the UI thread whether the device has a connected network, then tells the listener on
 * the UI thread. Run it with execute().
 */
public class Isonline extends AsyncTask<Void, Void, Boolean> {

    public interface NetworkAvailable {
        void isAvailable(boolean available);
    }

    private final Context context;
    private final NetworkAvailable listener;

    public Isonline(Context context, NetworkAvailable listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    @Override
    protected void onPostExecute(Boolean available) {
        listener.isAvailable(available);
    }
}
