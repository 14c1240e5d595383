/*
 * Static shortcuts over android.util.Log; the one-argument forms use the EPD tag, the two-argument
 * forms the caller's tag. log, debug and print all write at debug level and trace and verbose at
 * verbose level, so picking among the debug three changes nothing but the tag.
 */
package com.velrifen.utils;

import android.util.Log;

/**
 * The driver's log, written to android.util.Log under the given tag (or "EPD").
 */
public class Logger {
    public static final String TAG = "EPD";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void trace(String msg) {
        Log.v(TAG, msg);
    }

    public static void print(String msg) {
        Log.d(TAG, msg);
    }
}
