/*
 * A base for screens shown inside a toolbar activity. The host is kept once it is known, and the
 * title, menu and screen-change calls go to it. Loading requests go to the current activity when
 * it implements iLoading. One toast field is shared by all messages, so a new message cancels the
 * one still showing. hideKeyboard uses the focused view's window, or the fragment's root view when
 * nothing has focus.
 */
package com.dravedex.lib.fragment;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dravedex.lib.callback.IToolbarCallback;
import com.dravedex.lib.callback.iLoading;

/**
 * A screen of a toolbar activity: it sets the activity's title and menus and changes screens
 * through the activity (IToolbarCallback). The host is taken on attach; setToolbarCallback sets it
 * explicitly. Calls made while no host is known do nothing.
 */
public abstract class BaseToolbarFragment extends Fragment {
    /**
     * Replaced only when an activity implementing IToolbarCallback is given; any other activity
     * leaves the earlier value in place.
     */
    private IToolbarCallback toolbarCallback;
    /**
     * The last toast shown; it is cancelled before the next one, so messages replace each other
     * instead of queueing.
     */
    private Toast toast;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // At attach, getActivity is the host that was just attached.
        setToolbarCallback(getActivity());
    }

    public void setToolbarCallback(Activity activity) {
        if (activity instanceof IToolbarCallback) {
            toolbarCallback = (IToolbarCallback) activity;
        }
    }

    protected void showToast(CharSequence text) {
        // Without a context, as when a server response arrives after the screen has left, no toast
        // is made.
        if (getContext() == null) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(getContext(), text, Toast.LENGTH_LONG);
        toast.show();
    }

    public void showLoading() {
        // Nothing happens when there is no activity or it does not implement iLoading; instanceof
        // is false for null.
        if (getActivity() instanceof iLoading) {
            ((iLoading) getActivity()).showLoading();
        }
    }

    public void cancelLoading() {
        if (getActivity() instanceof iLoading) {
            ((iLoading) getActivity()).cancelLoading();
        }
    }

    protected void hideKeyboard() {
        // The focused view is preferred, since the keyboard belongs to its window; the fragment's
        // root view is the fallback.
        View view = getActivity() == null ? null : getActivity().getCurrentFocus();
        if (view == null) {
            view = getView();
        }
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Flag 0 hides the keyboard however it was opened.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public void setTitle(CharSequence title) {
        if (toolbarCallback != null) {
            toolbarCallback.setTitle(title);
        }
    }

    /**
     * 0 hides the title image.
     */
    public void setTitleImageResource(int resId) {
        if (toolbarCallback != null) {
            toolbarCallback.setTitleImageResource(resId);
        }
    }

    public ViewGroup getLeftMenu() {
        // The host's menu container, which is emptied at each screen change; a screen puts its
        // views in it after it is shown.
        return toolbarCallback.getLeftMenu();
    }

    public ViewGroup getRightMenu() {
        return toolbarCallback.getRightMenu();
    }

    public void clearLeftMenu() {
        if (toolbarCallback != null) {
            toolbarCallback.clearLeftMenu();
        }
    }

    public void clearRightMenu() {
        if (toolbarCallback != null) {
            toolbarCallback.clearRightMenu();
        }
    }

    /**
     * Shows the fragment over this screen; back returns here.
     */
    public void AddFragment(Fragment fragment) {
        // The host puts this screen on its back stack and destroys its view, so onCreateView runs
        // again when back returns.
        if (toolbarCallback != null) {
            toolbarCallback.AddFragment(fragment);
        }
    }

    /**
     * Shows the fragment as the first screen, dropping this one and those under it.
     */
    public void ReplaceFragment(Fragment fragment) {
        // The host empties its back stack before showing the new fragment, so back no longer leads
        // to this screen.
        if (toolbarCallback != null) {
            toolbarCallback.ReplaceFragment(fragment);
        }
    }

    public void ReplaceFragment(Fragment fragment, String animation) {
        // The animation key is passed unchanged; the host animates "FADE" and "SLIDE" and uses
        // none for any other value.
        if (toolbarCallback != null) {
            toolbarCallback.ReplaceFragment(fragment, animation);
        }
    }
}
