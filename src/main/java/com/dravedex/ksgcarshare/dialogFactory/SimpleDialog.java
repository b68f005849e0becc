/*
 * Shows one-off AlertDialogs from a title and message, with overloads that differ only in their
 * buttons and in whether the dialog can be cancelled. Each method builds and shows the dialog in a
 * single chain and catches any exception itself, so the caller gets no return value and no sign of
 * failure.
 */
package com.dravedex.ksgcarshare.dialogFactory;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class SimpleDialog {

    /**
     * The dialog stays cancelable, which is the builder's default, so the back key closes it as
     * well as the 了解 button; that button's null listener just dismisses.
     */
    public static void Description(Context context, String title, String message){
        try{
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton("了解", null)
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * setCancelable(false) stops the back key from closing it, so pressing 了解 is the only way out
     * and runs ok; a null ok gives a plain dismiss.
     */
    public static void Description(Context context, String title, String message, DialogInterface.OnClickListener ok){
        try{
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog
                    .setTitle(title)
                    .setMessage(message)
                    .setCancelable(false)
                    .setNegativeButton("了解", ok)
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 繼續 fills the negative slot and 取消 the neutral one. The dialog stays cancelable, so closing
     * it with back runs neither listener.
     */
    public static void Description(Context context, String title, String message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel){
        try{
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton("繼續", ok)
                    .setNeutralButton("取消", cancel)
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Works like the two-listener form, but the caller supplies both button labels.
     */
    public static void Description(Context context, String title, String message, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel, String okString, String cancelString){
        try{
            AlertDialog.Builder dialog = new AlertDialog.Builder(context);
            dialog
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(okString, ok)
                    .setNeutralButton(cancelString, cancel)
                    .show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
