/*
 * Sends debug, warning and error messages to logcat.
 */
package logging;

import android.util.Log;

/** Stand-in for the ads SDK's logger. */
public final class AdLog {
    private static final String TAG = "Ads";

    public static void debug(String message) {
        Log.d(TAG, message);
    }

    public static void warn(String message, Throwable error) {
        Log.w(TAG, message, error);
    }

    public static void error(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
