/*
 * Debug and error logging that accepts optional String.format arguments.
 */
package com.drametor.gamesdk.common.utils;

import android.util.Log;

public class LogUtil {

    public static void dTag(String tag, String message, Object... args) {
        Log.d(tag, format(message, args));
    }

    public static void eTag(String tag, String message, Object... args) {
        Log.e(tag, format(message, args));
    }

    private static String format(String message, Object... args) {
        // With no arguments the text is logged as it is, so a lone '%' cannot make String.format
        // throw.
        return args.length == 0 ? message : String.format(message, args);
    }
}
