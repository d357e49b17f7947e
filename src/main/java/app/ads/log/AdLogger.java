/*
 * Debug and info lines share one tag, so a single logcat filter on it catches both.
 */
package app.ads.log;

import android.util.Log;

/**
 * The ad bridge's log lines, under one tag.
 */
public class AdLogger {

    private static final String TAG = "AdLogger";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void logInfo(String message) {
        Log.i(TAG, message);
    }
}
