package sollebex.nikunj.nikads.view.Loge;

import android.content.Context;
import android.util.Log;

/**
 * Records the app's analytics events. The build has no analytics service, so each event goes to
 * the local log under the tag "EventLog", with the package that sent it.
 */
public class EventFIrebaseLog {
    private final String packageName;

    public EventFIrebaseLog(Context context) {
        this.packageName = context.getPackageName();
    }

    public void setLog(String eventName) {
        Log.i("EventLog", packageName + ": " + eventName);
    }
}
