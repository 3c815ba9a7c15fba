/*
 * Application subclass that records itself as a static singleton and sets up the database,
 * preferences and analytics at start. Database and preference setup run only in the app's main
 * process, found by matching the current process name to the package name. The metrics library is
 * activated in every process.
 */
package com.example.intex_pc.galleryapp.other;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import com.example.intex_pc.galleryapp.drawingview.PreferenceManager;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.config.nikssmanagerGeneratedDatabaseHolder;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import sollebex.nikunj.nikssmanager2.NikApp;

public class ApplicationUtils extends NikApp {

    static ApplicationUtils applicationUtils;

    /**
     * Returns null until onCreate has run.
     */
    public static ApplicationUtils getInstance() {
        return applicationUtils;
    }

    private boolean isMainProcess() {
        return getPackageName().equals(getProcessNames());
    }

    /**
     * Looks among the running app processes for the one whose pid equals this process's. Returns
     * null if none matches, which makes isMainProcess false.
     */
    public String getProcessNames() {
        int mPid = Process.myPid();
        ActivityManager manager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        for ( RunningAppProcessInfo runningAppProcessInfo : manager.getRunningAppProcesses()) {
            if (runningAppProcessInfo.pid == mPid) {
                return runningAppProcessInfo.processName;
            }
        }
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationUtils = this;
        Log.e("TAG", "onCreate: init sasasasa");
        if (isMainProcess()) {
            Log.e("TAG", "onCreate: init");
            FlowManager.init(this);
            FlowManager.init(new FlowConfig.Builder(this)
                    .addDatabaseHolder(nikssmanagerGeneratedDatabaseHolder.class)
                    .build());
            PreferenceManager.init(this);
        }
        // This sits outside the main-process check, so each process of the app activates metrics
        // with logs and crash reporting.
        YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
                .withLogs()
                .withCrashReporting(true)
                .withAppVersion("23.0")
                .build();
        YandexMetrica.activate(this, config);
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
