/*
 * Stores the application context in a static field and initialises HttpManager when the process
 * starts; getAppContext returns null until onCreate has run.
 */
package com.telnevel.alarmclock;

import android.app.Application;
import android.content.Context;

import com.telnevel.alarmclock.net.HttpManager;

public class AlarmApplication extends Application {
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        // HttpManager's apiService must exist before the first request.
        HttpManager.getManager().init();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
