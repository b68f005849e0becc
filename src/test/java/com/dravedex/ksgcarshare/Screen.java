package com.dravedex.ksgcarshare;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.dravedex.lib.fragment.Loading;

import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;

/**
 * What a user does on a screen: taps, types, reads the alert on show and presses its buttons.
 * The app shows both platform and support-library alerts.
 */
public final class Screen {
    private Screen() {
    }

    /** Taps, then lets the main looper run (ButterKnife takes one click per looper turn). */
    public static void click(View view) {
        view.performClick();
        Idle.now();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Whether the activity shows its loading spinner. */
    public static boolean loading(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (f instanceof Loading) return true;
        return false;
    }

    /** Opens another screen while this one waits on the server, then waits until its spinner goes. */
    public static void moveOnWhileLoading(final MainActivity activity) throws Exception {
        activity.AddFragment(new Fragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(loading(activity));
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !loading(activity);
            }
        });
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The alert on show, or null. */
    public static Dialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && (d instanceof android.app.AlertDialog || d instanceof android.support.v7.app.AlertDialog)) {
                return d;
            }
        }
        return null;
    }

    /** Waits for an alert and gives its message. */
    public static String alertMessage() throws Exception {
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return alert() != null;
            }
        });
        return ((TextView) alert().findViewById(android.R.id.message)).getText().toString();
    }

    /** Presses a button (DialogInterface.BUTTON_*) of the alert on show. */
    public static void press(int which) {
        Dialog d = alert();
        click(d instanceof android.app.AlertDialog ? ((android.app.AlertDialog) d).getButton(which)
                : ((android.support.v7.app.AlertDialog) d).getButton(which));
    }
}
