package com.dravedex.lib.callback;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

/**
 * What a BaseToolbarFragment asks of the activity that hosts it: the toolbar (title, title image,
 * left and right menus, back button) and the screen changes.
 */
public interface IToolbarCallback {
    void setTitle(CharSequence title);

    /**
     * 0 hides the title image.
     */
    void setTitleImageResource(int resId);

    ViewGroup getLeftMenu();

    ViewGroup getRightMenu();

    void clearLeftMenu();

    void clearRightMenu();

    void showBack(boolean show);

    void AddFragment(Fragment fragment);

    void ReplaceFragment(Fragment fragment);

    void ReplaceFragment(Fragment fragment, String animation);
}
