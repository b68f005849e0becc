/*
 * Checks the password form's rules (a length of at least 8, and a confirmation that must match)
 * and then that a saved change takes effect on the server. It does this by logging in with the new
 * and the old password.
 */
package com.dravedex.ksgcarshare.screen.user;

import android.widget.EditText;

import com.dravedex.ksgcarshare.Idle;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class UserModifyTest {
    private Session session;

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Sets both fields and clicks accept, then runs Idle.now() so the screen has handled the click
     * before the toast is read.
     */
    private void password(String password, String check) {
        ((EditText) session.activity.findViewById(R.id.editPassword)).setText(password);
        ((EditText) session.activity.findViewById(R.id.editPasswordCheck)).setText(check);
        session.activity.findViewById(R.id.btAccept).performClick();
        Idle.now();
    }

    /**
     * Logs in through ApiTool, leaving the screen alone; the reply body is null when the server
     * rejects the password.
     */
    private ResponseKsgBase logIn(String password) throws Exception {
        Session.Reply<ResponseKsgBase> reply = new Session.Reply<>();
        new ApiTool(session.activity).userLogin(Session.ID, password, reply);
        return reply.await();
    }

    @Test
    public void changesThePassword() throws Exception {
        session = Session.start(true);
        session.open(new UserModify());
        // "short" has 5 characters and is refused for length before the two entries are compared.
        password("short", "short");
        assertEquals("密碼需大於8位數", ShadowToast.getTextOfLatestToast());
        password("newpassword", "newpassword2");
        assertEquals("確認密碼不符，請重新輸入確認密碼", ShadowToast.getTextOfLatestToast());
        password("newpassword", "newpassword");
        // The change goes to the server, so the success toast appears only after its reply.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return "修改成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertNotNull(logIn("newpassword"));
        // The old password must now be rejected, so the change replaced it rather than adding a
        // second one.
        assertNull(logIn(Session.PASSWORD));
    }
}
