/*
 * Shows a short Toast message, either on a given Context or on the application context that
 * AlarmApplication supplies.
 */
package com.telnevel.alarmclock.utils;

import android.content.Context;
import android.widget.Toast;

import com.telnevel.alarmclock.AlarmApplication;

/**
 * Short messages shown as a Toast.
 */
public class AlertUtils {

    public static void showMessage(String message) {
        showMessage(AlarmApplication.getAppContext(), message);
    }

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
