/*
 * Covers the forgotten-password screen reached from log-in: a matching account, e-mail and phone
 * get a new password mailed and make the old one fail, while a blank or mismatched field keeps the
 * screen with a toast or alert. setUp goes from UserLogin to UserForgetPassword, and send fills
 * the three fields and presses send.
 */
package com.dravedex.ksgcarshare.screen.register;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Screen;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;
import com.dravedex.ksgcarshare.screen.login.UserLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserForgetPasswordTest {
    private Session session;

    @Before
    public void setUp() throws Exception {
        session = Session.start(false);
        session.waitFor(UserLogin.class);
        Screen.click(session.activity, R.id.tvForgetPassword);
        session.waitFor(UserForgetPassword.class);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private void send(String account, String email, String phone) {
        Screen.type(session.activity, R.id.editAccount, account);
        Screen.type(session.activity, R.id.editEmail, email);
        Screen.type(session.activity, R.id.editPhone, phone);
        Screen.click(session.activity, R.id.btSend);
    }

    @Test
    public void aNewPasswordIsMailedAndTheOldOneNoLongerWorks() throws Exception {
        send(Session.ID, "a@example.com", "0912345678");
        session.waitFor(UserLogin.class);
        assertEquals("新密碼已寄至您的電子郵件", ShadowToast.getTextOfLatestToast());
        Session.Reply<ResponseKsgBase> login = new Session.Reply<>();
        // The old password afterwards yields no response and a wrong-account-or-password alert.
        new ApiTool(session.activity).userLogin(Session.ID, Session.PASSWORD, login);
        assertNull(login.await());
        assertEquals("帳號或密碼錯誤", Screen.alertMessage());
    }

    @Test
    public void emptyFieldsOrDataThatDoNotMatchKeepTheScreen() throws Exception {
        // Blank fields are caught on the screen with a toast each.
        send(Session.ID, "", "0912345678");
        assertEquals("請輸入Email", ShadowToast.getTextOfLatestToast());
        send(Session.ID, "a@example.com", "");
        assertEquals("請輸入電話", ShadowToast.getTextOfLatestToast());
        // A phone not matching the account passes the form's checks and is refused by the server
        // with an alert.
        send(Session.ID, "a@example.com", "0999999999");
        assertEquals("資料不符，請確認帳號、電子郵件與手機號碼", Screen.alertMessage());
        assertTrue(session.screen() instanceof UserForgetPassword);
    }
}
