package com.telnevel.alarmclock.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Small helpers: SharedPreferences access and system bar styling.
 */
public class Utils {

    /**
     * Key-value storage in one SharedPreferences file. The stored type follows the value's type.
     */
    public static class SPUtils {
        private static final String FILE_NAME = "alarm_clock";

        private static SharedPreferences sp(Context context) {
            return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }

        /**
         * Stores the String, Long and Boolean values that the app keeps as themselves.
         */
        public static void put(Context context, String key, Object value) {
            SharedPreferences.Editor editor = sp(context).edit();
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (Long) value);
            } else {
                editor.putBoolean(key, (Boolean) value);
            }
            editor.apply();
        }

        /**
         * Reads the key as the default value's type, or returns the default when the key is absent.
         */
        @SuppressWarnings("unchecked")
        public static <T> T get(Context context, String key, T defaultValue) {
            SharedPreferences sp = sp(context);
            Object value;
            if (defaultValue instanceof String) {
                value = sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Long) {
                value = sp.getLong(key, (Long) defaultValue);
            } else {
                value = sp.getBoolean(key, (Boolean) defaultValue);
            }
            return (T) value;
        }
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void transparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Lets the content draw under a fully transparent navigation bar.
     */
    public static void transparentNavBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * Light mode draws dark navigation bar buttons, for light backgrounds.
     */
    public static void setNavBarLightMode(Activity activity, boolean isLightMode) {
        View decorView = activity.getWindow().getDecorView();
        int vis = decorView.getSystemUiVisibility();
        if (isLightMode) {
            vis |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        } else {
            vis &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        decorView.setSystemUiVisibility(vis);
    }
}
