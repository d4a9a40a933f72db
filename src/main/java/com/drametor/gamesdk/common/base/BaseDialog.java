/*
 * A dialog whose subclasses can act in preDismiss, which runs ahead of every dismiss call,
 * including the one that cancel makes.
 */
package com.drametor.gamesdk.common.base;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Runs before the dialog is dismissed.
     */
    public void preDismiss() {
    }

    @Override
    public void dismiss() {
        preDismiss();
        super.dismiss();
    }
}
