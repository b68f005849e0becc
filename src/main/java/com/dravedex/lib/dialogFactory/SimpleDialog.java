package com.dravedex.lib.dialogFactory;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AlertDialog;

public class SimpleDialog {

    /**
     * A message with one button. Shown only over a live activity; with any other context, or if
     * the dialog can't be shown, nothing happens.
     */
    public static void Description(Context context, String title, String message) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        try {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .setPositiveButton("確定", null)
                    .show();
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }
}
