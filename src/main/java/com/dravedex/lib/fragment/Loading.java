/*
 * A loading dialog that can't be cancelled and shows the lib_loading layout in a window with no
 * title and a transparent background, so only the layout's content is seen. Get it from
 * newInstance. The show and dismiss methods share the showing flag, so extra show calls between a
 * show and its dismiss add it only once.
 */
package com.dravedex.lib.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.dravedex.ksgcarshare.R;

/**
 * The modal progress indicator: a spinner that the user can't dismiss.
 */
public class Loading extends DialogFragment {
    /**
     * True from a show call until the next dismiss call.
     */
    private boolean showing;

    public static Loading newInstance() {
        Loading loading = new Loading();
        // Back presses and outside touches can't close it, so a dismiss call is what hides it and
        // clears showing.
        loading.setCancelable(false);
        return loading;
    }

    /**
     * A second show before the first has been carried out is ignored (adding the same fragment
     * twice would throw).
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if (showing) {
            return;
        }
        showing = true;
        super.show(manager, tag);
    }

    @Override
    public void dismiss() {
        showing = false;
        super.dismiss();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // This must run before the dialog gets its content, which DialogFragment sets after
        // onCreateDialog returns.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lib_loading, container, false);
    }
}
