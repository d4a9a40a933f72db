/*
 * Shows and hides one shared ProgressDialog. Both paths read and write mLoadingDialog only on the
 * main thread.
 */
package com.drametor.gamesdk.common.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

/**
 * One loading dialog at a time.
 */
public class DialogManagePool {

    private static final DialogManagePool INSTANCE = new DialogManagePool();
    private ProgressDialog mLoadingDialog;

    public static DialogManagePool getInstance() {
        return INSTANCE;
    }

    public void showLoadingDialog(Activity activity) {
        activity.runOnUiThread(() -> {
            // Closes any dialog already showing first, so a second call replaces it instead of
            // stacking a new one on top.
            dismiss();
            mLoadingDialog = ProgressDialog.show(activity, null, "加载中...");
        });
    }

    /**
     * May be called from any thread; the dialog is dismissed on the main thread.
     */
    public void dismissLoadingDialog() {
        new Handler(Looper.getMainLooper()).post(this::dismiss);
    }

    private void dismiss() {
        if (mLoadingDialog != null) {
            // Clearing the field makes a repeated dismiss do nothing.
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }
}
