/*
 * Sends Android logcat output under the fixed tag "[myTracker]", but only while setDebug(true) is
 * in effect; when the flag is off every method returns without logging.
 */
package com.my.tracker.obfuscated;

import android.util.Log;

public final class TrackerLog {

    /**
     * Volatile so a value written by setDebug on one thread is seen by logging calls made on other
     * threads.
     */
    private static volatile boolean debug;

    public static void trace(String message) {
        if (debug && message != null) {
            Log.v("[myTracker]", message);
        }
    }

    public static void debug(String message) {
        if (debug && message != null) {
            Log.d("[myTracker]", message);
        }
    }

    public static void debug(String message, Throwable throwable) {
        if (debug) {
            // Unlike the one-argument variants, which drop a null message, these log the text
            // "null" so the throwable's stack trace is still written.
            Log.d("[myTracker]", message == null ? "null" : message, throwable);
        }
    }

    public static void error(String message) {
        if (debug && message != null) {
            Log.e("[myTracker]", message);
        }
    }

    public static void error(String message, Throwable throwable) {
        if (debug) {
            Log.e("[myTracker]", message == null ? "null" : message, throwable);
        }
    }

    public static void setDebug(boolean d) {
        debug = d;
    }

    public static boolean getDebug() {
        return debug;
    }
}
