/*
 * Tests how MainActivity stacks screens. A small test fragment, Screen, records each view it
 * creates and each broadcast it hears in two static lists, and sets its title and one right-menu
 * item from its name. The tests drive the stack through AddFragment, ReplaceFragment and back
 * presses. After each step they read the title, the back button, the right-menu children and which
 * screens received a broadcast.
 */
package com.dravedex.ksgcarshare.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.ksgcarshare.Idle;
import com.dravedex.ksgcarshare.MainActivity;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.receiver.BaseScreenReceiver;
import com.dravedex.ksgcarshare.receiver.action.ReceiverAction;
import com.dravedex.ksgcarshare.screen.login.UserLogin;
import com.dravedex.lib.menu.MenuView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Screens follow each other in MainActivity: Add puts one over the current screen, back returns,
 * Replace starts again from one screen. The screen left underneath hears no broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenStackTest {
    /**
     * These lists are static because the fragment manager creates and tracks the fragments, so the
     * test has no direct handle on each instance. setUp clears both lists.
     */
    static final List<String> heard = new ArrayList<>();
    static final List<String> created = new ArrayList<>();

    /**
     * The name lives in the arguments bundle, and the class is public static with a no-argument
     * constructor, so the fragment manager can build it again.
     */
    public static class Screen extends BaseAppFragment {
        static Screen named(String name) {
            Screen screen = new Screen();
            Bundle args = new Bundle();
            args.putString("name", name);
            screen.setArguments(args);
            return screen;
        }

        String name() {
            return getArguments().getString("name");
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            created.add(name());
            setTitle(name());
            MenuView menu = new MenuView(getContext());
            menu.setMenuText(name());
            // The tests expect exactly one right-menu child after both Add and back. The shown
            // screen's menu must therefore take the place of the one beneath, not add to it.
            getRightMenu().addView(menu.getMenu());
            return new TextView(getContext());
        }

        @Override
        public void onReceiver(String action, Intent intent) {
            heard.add(name());
        }
    }

    private MainActivity activity;

    @Before
    public void setUp() {
        // Points the server setting at a loopback address, so requests the first screen sends stay
        // on this machine.
        System.setProperty("ksg.server", "http://127.0.0.1:9/");
        heard.clear();
        created.clear();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the pending fragment transaction that shows the first screen, the log-in screen,
        // before any test looks at it.
        Idle.now();
    }

    @After
    public void tearDown() {
        System.clearProperty("ksg.server");
    }

    private boolean backShown() {
        return activity.findViewById(R.id.libBack).getVisibility() == View.VISIBLE;
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.libTitle)).getText().toString();
    }

    private int rightMenuItems() {
        return ((ViewGroup) activity.findViewById(R.id.libRight)).getChildCount();
    }

    /**
     * Clears the list, sends one broadcast and idles the looper. The returned list names the
     * screens that heard it, which the tests expect to be only the top screen.
     */
    private List<String> broadcast() {
        heard.clear();
        BaseScreenReceiver.sendBroadcast(activity, ReceiverAction.UserInformation);
        Idle.now();
        return heard;
    }

    @Test
    public void addGoesOverAndBackReturns() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.libContainer) instanceof UserLogin);
        assertFalse(backShown());

        activity.AddFragment(Screen.named("one"));
        Idle.now();
        Screen one = (Screen) activity.getSupportFragmentManager().findFragmentById(R.id.libContainer);
        one.AddFragment(Screen.named("two"));
        Idle.now();
        assertTrue(backShown());
        assertEquals("two", title());
        assertEquals(1, rightMenuItems());
        assertEquals(Arrays.asList("two"), broadcast());

        activity.onBackPressed();
        Idle.now();
        assertEquals("one", title());
        assertTrue(backShown());
        assertEquals(1, rightMenuItems());
        assertEquals(Arrays.asList("one"), broadcast());

        // Popping the last added screen returns to the log-in screen. The activity keeps running
        // because the back stack still held an entry.
        activity.onBackPressed();
        Idle.now();
        assertFalse(backShown());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.libContainer) instanceof UserLogin);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void replaceStartsAgainWithoutShowingThoseUnder() {
        activity.AddFragment(Screen.named("one"));
        Idle.now();
        activity.AddFragment(Screen.named("two"), "FADE");
        Idle.now();
        // Clearing the list here means only views created by the replace are counted. The screens
        // beneath must not be rebuilt on the way out.
        created.clear();

        activity.ReplaceFragment(Screen.named("three"), "");
        Idle.now();
        assertEquals(Arrays.asList("three"), created);
        // A replace empties the back stack, so no back button shows.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(backShown());
        assertEquals(Arrays.asList("three"), broadcast());

        // With nothing left on the back stack, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
