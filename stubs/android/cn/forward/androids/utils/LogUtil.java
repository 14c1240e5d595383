/*
 * Stand-in for cn.forward.androids' LogUtil (not served on Maven Central): writes the message to
 * the Android log at error level.
 */
package cn.forward.androids.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
