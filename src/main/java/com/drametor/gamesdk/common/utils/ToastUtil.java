/*
 * Shows short toasts from any thread.
 */
package com.drametor.gamesdk.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    /**
     * Shows the message on the main thread, whichever thread calls.
     */
    public static void show(Context context, String message) {
        // The toast is always posted, even from the main thread, so it appears only after the
        // current task ends.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }
}
