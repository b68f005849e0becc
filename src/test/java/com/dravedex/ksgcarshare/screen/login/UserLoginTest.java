/*
 * Robolectric tests of the login screen, using a Session started with no logged-in member. setUp
 * waits for UserLogin, stores the session's account and password as the remembered history, and
 * then opens a fresh UserLogin. tearDown stops the session. The click helper calls Idle.now after
 * each click, so the tests check results only after it returns.
 */
package com.dravedex.ksgcarshare.screen.login;

import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.Idle;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.screen.register.RegisterPrivacyPolicy;
import com.dravedex.ksgcarshare.screen.register.UserEmailVerification;
import com.dravedex.ksgcarshare.screen.register.UserForgetPassword;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {
    private Session session;

    @Before
    public void setUp() throws Exception {
        // MainActivity opens with it when no one is logged in
        session = Session.start(false);
        // The first login screen is awaited before the history keys are written. The UserLogin
        // opened afterwards is the one the tests work on.
        session.waitFor(UserLogin.class);
        // a session that ended earlier: the last account and password are remembered
        EasyDB.putString("historyAccount", Session.ID);
        EasyDB.putString("historyPassword", Session.PASSWORD);
        session.open(new UserLogin());
    }

    @After
    public void tearDown() {
        session.stop();
    }

    /**
     * Looks the view up in the activity, performs its click and calls Idle.now before returning.
     */
    private void click(int id) {
        session.activity.findViewById(id).performClick();
        Idle.now();
    }

    /**
     * With server status C1, the remembered account is already filled in. Logging in then opens
     * UserEmailVerification, with EasyDB logged in and holding a non-empty x-token.
     */
    @Test
    public void logsInWithTheRememberedAccountAndFollowsTheMemberStatus() throws Exception {
        session.server.setStatus(Session.ID, "C1");
        assertEquals(Session.ID, ((EditText) session.activity.findViewById(R.id.editAccount)).getText().toString());
        click(R.id.btLogin);
        session.waitFor(UserEmailVerification.class);
        assertTrue(EasyDB.isLogin());
        assertFalse(EasyDB.getString("x-token").isEmpty());
    }

    @Test
    public void wrongPasswordOrEmptyFieldKeepsTheMemberOut() throws Exception {
        EditText password = (EditText) session.activity.findViewById(R.id.editPassword);
        password.setText("");
        click(R.id.btLogin);
        assertEquals("請輸入密碼", ShadowToast.getTextOfLatestToast());

        password.setText("wrong-password");
        click(R.id.btLogin);
        // the server's refusal is shown in an error dialog
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        // Once the error dialog has appeared, the login screen remains and EasyDB still reports no
        // login.
        assertTrue(session.screen() instanceof UserLogin);
        assertFalse(EasyDB.isLogin());
    }

    @Test
    public void opensSignUpAndForgottenPassword() throws Exception {
        click(R.id.tvRegister);
        session.waitFor(RegisterPrivacyPolicy.class);
        session.activity.onBackPressed();
        session.waitFor(UserLogin.class);
        click(R.id.tvForgetPassword);
        session.waitFor(UserForgetPassword.class);
    }
}
