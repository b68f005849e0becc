/*
 * Logs in a full member, opens the member screen, checks the status, account and name shown, then
 * dials support and logs out. Logging out must finish the activity, clear the saved log-in and
 * start a new MainActivity that opens the log-in screen.
 */
package com.dravedex.ksgcarshare.screen.user;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.MainActivity;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.screen.login.UserLogin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserDetailTest {
    private ActiveMember member;

    @After
    public void tearDown() {
        member.session.stop();
    }

    private String text(int id) {
        return ((TextView) member.session.activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheMemberDialsSupportAndLogsOut() throws Exception {
        member = ActiveMember.start();
        member.home();
        // The status text comes from the server after the screen opens, so the test waits for it.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return text(R.id.tvStatus).equals("通過");
            }
        });
        assertEquals("帳號：A123456789", text(R.id.tvAccount));
        assertEquals("王小明", text(R.id.tvName));

        // The contact entry starts a dial intent for the support number instead of placing the
        // call.
        member.click(R.id.tvContact);
        Intent dial = shadowOf(member.session.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0212345678", dial.getDataString());

        ViewGroup right = member.session.activity.findViewById(R.id.libRight);
        // The first entry of the right-hand menu must be the log-out item before it is clicked.
        assertEquals("登出", ((TextView) right.getChildAt(0).findViewById(R.id.libMenuText)).getText().toString());
        ActiveMember.click(right.getChildAt(0));
        assertTrue(member.session.activity.isFinishing());
        // The saved log-in is cleared as well as the activity being finished.
        assertFalse(EasyDB.isLogin());
        Intent next = shadowOf(member.session.activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Builds the next activity from the started intent and makes it the session's activity, so
        // waitFor looks at the new screen and not the finished one.
        member.session.activity = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        member.session.waitFor(UserLogin.class);
    }
}
