/*
 * Builds and shows a two-button alert dialog on the context given at construction. The positive
 * button calls the listener's onOk and the negative button calls its onCancel.
 */
package com.yy.live.helper;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Makes the live room's dialogs.
 */
public class DialogFactory {

    private final Context mContext;

    public DialogFactory(Context context) {
        mContext = context;
    }

    /**
     * When cancelable is true, back or a tap outside dismisses the dialog; no cancel listener is
     * set, so that dismissal calls neither listener method.
     */
    public void showOkCancelDialog(String message, String okLabel, String cancelLabel, boolean cancelable,
                                   final OkCancelDialogListener listener) {
        new AlertDialog.Builder(mContext)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okLabel, (dialog, which) -> listener.onOk())
                .setNegativeButton(cancelLabel, (dialog, which) -> listener.onCancel())
                .show();
    }

    public interface OkCancelDialogListener {
        void onCancel();

        void onOk();
    }
}
