package com.dravedex.lib.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravedex.ksgcarshare.R;
import com.dravedex.lib.callback.IToolbarCallback;

/**
 * An activity with a toolbar row (back button, left menu, title image and title, right menu) in
 * its action bar, and one container in which the screens, support fragments, follow each other.
 * <p>
 * ReplaceFragment empties the back stack and shows the fragment as the first screen.
 * AddFragment shows the fragment over the current one, which goes onto the back stack with its
 * view destroyed: it stops listening (its broadcast receivers are tied to its view) until back
 * brings it again, with a new view. The toolbar menus belong to the screen on show: they are
 * emptied at every change, and the screen that comes puts its own.
 * <p>
 * Animations: none for "", a fade for "FADE", a slide for the one-argument forms.
 */
public abstract class BaseToolbarActivity extends BaseLoadingActivity implements IToolbarCallback {
    private static final String SLIDE = "SLIDE";
    private static final String FADE = "FADE";

    protected TextView tvTitle;
    protected ImageView ivTitle;
    protected FrameLayout flLeft;
    protected FrameLayout flRight;
    private ImageView ivBack;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lib_activity_toolbar);
        ActionBar actionBar = getSupportActionBar();
        View bar;
        if (actionBar != null) {
            bar = LayoutInflater.from(actionBar.getThemedContext()).inflate(R.layout.lib_toolbar, null);
            actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
            actionBar.setCustomView(bar, new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (bar.getParent() instanceof Toolbar) {
                ((Toolbar) bar.getParent()).setContentInsetsAbsolute(0, 0);
            }
        } else {
            ViewGroup root = findViewById(R.id.libRoot);
            bar = getLayoutInflater().inflate(R.layout.lib_toolbar, root, false);
            root.addView(bar, 0);
        }
        tvTitle = bar.findViewById(R.id.libTitle);
        ivTitle = bar.findViewById(R.id.libTitleImage);
        flLeft = bar.findViewById(R.id.libLeft);
        flRight = bar.findViewById(R.id.libRight);
        ivBack = bar.findViewById(R.id.libBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initial();
    }

    /**
     * Called once from onCreate, when the toolbar and the container exist: the place to show the
     * first screen.
     */
    protected abstract void initial();

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    @Override
    public void setTitleImageResource(int resId) {
        if (resId == 0) {
            ivTitle.setVisibility(View.GONE);
        } else {
            ivTitle.setVisibility(View.VISIBLE);
            ivTitle.setImageResource(resId);
        }
    }

    @Override
    public ViewGroup getLeftMenu() {
        return flLeft;
    }

    @Override
    public ViewGroup getRightMenu() {
        return flRight;
    }

    @Override
    public void clearLeftMenu() {
        flLeft.removeAllViews();
    }

    @Override
    public void clearRightMenu() {
        flRight.removeAllViews();
    }

    @Override
    public void showBack(boolean show) {
        ivBack.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void ReplaceFragment(Fragment fragment) {
        ReplaceFragment(fragment, SLIDE);
    }

    @Override
    public void ReplaceFragment(Fragment fragment, String animation) {
        FragmentManager manager = getSupportFragmentManager();
        clearMenus();
        if (manager.getBackStackEntryCount() > 0 && !manager.isStateSaved()) {
            // Runs in one batch with the replace below (reordering allowed), so the screens under
            // the current one are dropped without being shown again on the way.
            manager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
        transaction(animation).replace(R.id.libContainer, fragment).commitAllowingStateLoss();
        OnReplaceFragment();
    }

    @Override
    public void AddFragment(Fragment fragment) {
        AddFragment(fragment, SLIDE);
    }

    public void AddFragment(Fragment fragment, String animation) {
        clearMenus();
        transaction(animation).replace(R.id.libContainer, fragment).addToBackStack(null)
                .commitAllowingStateLoss();
        OnAddFragment();
    }

    /**
     * Called after ReplaceFragment.
     */
    public void OnReplaceFragment() {
    }

    /**
     * Called after AddFragment.
     */
    public void OnAddFragment() {
    }

    /**
     * Going back to the screen under the current one gives the toolbar menus to it.
     */
    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            clearMenus();
        }
        super.onBackPressed();
    }

    private void clearMenus() {
        clearLeftMenu();
        clearRightMenu();
    }

    private FragmentTransaction transaction(String animation) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction()
                .setReorderingAllowed(true);
        if (FADE.equals(animation)) {
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                    android.R.anim.fade_in, android.R.anim.fade_out);
        } else if (SLIDE.equals(animation)) {
            transaction.setCustomAnimations(R.anim.lib_slide_in_right, R.anim.lib_slide_out_left,
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
        return transaction;
    }
}
