/*
 * Base activity that gives subclasses one loading dialog fragment, a toast that replaces any
 * earlier one, and a keyboard-hiding helper. The dialog is created in onCreate, so showLoading and
 * cancelLoading must only be called after that.
 */
package com.dravedex.lib.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dravedex.lib.callback.iLoading;
import com.dravedex.lib.fragment.Loading;

public abstract class BaseLoadingActivity extends AppCompatActivity implements iLoading {
    protected Loading loading;

    protected Toast toast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loading = Loading.newInstance();
    }

    @Override
    public void showLoading() {
        // Skips showing the dialog when the fragment is already added, visible or being removed,
        // so repeated calls cannot add the same fragment twice.
        if (!loading.isAdded() && !loading.isVisible() && !loading.isRemoving()) {
            loading.show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void cancelLoading() {
        if (loading.isAdded()) {
            loading.dismiss();
        }
    }

    protected void showToast(CharSequence msg) {
        showToast(msg, false);
    }

    /**
     * Cancels the previous toast first, so quick successive messages replace each other instead of
     * queuing; the one-argument overload uses the long duration.
     */
    protected void showToast(CharSequence msg, boolean shortTime) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(this, msg, shortTime ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
        toast.show();
    }

    protected void hideKeyboard() {
        // Without a focused view there is no window token to hide the keyboard from.
        if (getCurrentFocus() == null) return;
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && imm.isActive())
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }
}
