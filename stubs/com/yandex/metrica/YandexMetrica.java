// Stand-in for com.yandex.metrica.YandexMetrica (mobmetricalib 3.16.2). The served library throws
// on the placeholder key that ApplicationUtils passes, so only the members ApplicationUtils calls
// are written here. Nothing is sent anywhere: events go to the local log (tag "AppMetrica").
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class YandexMetrica {
    private static final String TAG = "AppMetrica";

    private static YandexMetricaConfig config;

    private YandexMetrica() {
    }

    /**
     * Keeps the settings. With crash reporting on, an uncaught exception is logged before the
     * previous handler gets it.
     */
    public static synchronized void activate(Context context, YandexMetricaConfig newConfig) {
        boolean first = config == null;
        config = newConfig;
        if (newConfig.logs) {
            Log.i(TAG, "activated for " + context.getPackageName() + " " + newConfig.appVersion);
        }
        if (first && newConfig.crashReporting) {
            final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable error) {
                    Log.e(TAG, "crash in " + thread.getName(), error);
                    if (previous != null) {
                        previous.uncaughtException(thread, error);
                    }
                }
            });
        }
    }

    /** Logs each activity that comes to the front or leaves it, once activate has run. */
    public static void enableActivityAutoTracking(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                track("resumed", activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                track("paused", activity);
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private static synchronized void track(String what, Activity activity) {
        if (config != null && config.logs) {
            Log.i(TAG, what + " " + activity.getClass().getName());
        }
    }
}
