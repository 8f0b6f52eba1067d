/*
 * Static logging helpers over android.util.Log that turn null messages into "null"; debug is only
 * another name for d.
 */
package kr.lorvelor.ppboard.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; null messages are logged as "null".
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void exception(String tag, Throwable t) {
        // Passing the throwable logs its stack trace under the toString() message.
        Log.e(tag, String.valueOf(t), t);
    }
}
