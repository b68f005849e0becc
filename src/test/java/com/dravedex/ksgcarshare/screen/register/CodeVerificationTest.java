/*
 * Checks the phone and e-mail code screens of a registering member against the session's server,
 * reading back from the server the codes it sent. setUp stores the account id as current user
 * without logging in; each test opens a verification screen. Helpers type a code into the six
 * boxes, request a code and wait for its toast, or change the number or address through its
 * editor. A code is accepted only when complete and correct, and acceptance moves on to the next
 * registration screen.
 */
package com.dravedex.ksgcarshare.screen.register;

import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.Idle;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Screen;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.ApiTool;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The phone and e-mail codes the server sends (its log shows them), and changing the number or address. */
@RunWith(RobolectricTestRunner.class)
public class CodeVerificationTest {
    /**
     * One id per code digit box, in order; code() fills them by index.
     */
    private static final int[] BOXES = {R.id.edit1, R.id.edit2, R.id.edit3, R.id.edit4, R.id.edit5, R.id.edit6};
    private Session session;

    @Before
    public void setUp() throws Exception {
        session = Session.start(false);
        // as UserRegister leaves it: the account, no log-in
        EasyDB.putString(ApiTool.X_User, Session.ID);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private void code(String code) {
        for (int i = 0; i < BOXES.length; i++) {
            // Each box gets one character of the code, or empty past its end, so a five-digit code
            // leaves the sixth box blank.
            Screen.type(session.activity, BOXES[i], i < code.length() ? code.substring(i, i + 1) : "");
        }
        // Idle.now runs pending work so the screen has reacted to the typing before btAccept is
        // checked.
        Idle.now();
    }

    /** Asks for a code and waits for the screen's toast. */
    private String request(int button) throws Exception {
        // Reset first, so a toast from an earlier step cannot end the wait.
        ShadowToast.reset();
        Screen.click(session.activity, button);
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        return ShadowToast.getTextOfLatestToast();
    }

    private void change(int button, Class<?> editor, int field, String value) throws Exception {
        Screen.click(session.activity, button);
        session.waitFor(editor);
        // The value without its last four characters, e.g. 098765 from 0987654321, must leave
        // btAccept disabled before the full value is typed.
        Screen.type(session.activity, field, value.substring(0, value.length() - 4));
        assertFalse(session.activity.findViewById(R.id.btAccept).isEnabled());
        Screen.type(session.activity, field, value);
        Screen.click(session.activity, R.id.btAccept);
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The change counts as done only when the success toast appears.
                return "修改成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void thePhoneCodeMovesOnToTheEmailAndAWrongOneIsRefused() throws Exception {
        session.open(new UserPhoneVerification());
        assertEquals("驗證碼已傳送至 0912345678", request(R.id.btRequestPhoneVerify));
        String sent = session.server.getCode(Session.ID, "R1");
        // Five digits only, so btAccept stays disabled.
        code(sent.substring(1));
        assertFalse(session.activity.findViewById(R.id.btAccept).isEnabled());
        // The first digit becomes 2 if it is 1 and 1 otherwise, so this code always differs from
        // the sent one; the refusal keeps the screen.
        code((sent.charAt(0) == '1' ? "2" : "1") + sent.substring(1));
        Screen.click(session.activity, R.id.btAccept);
        assertEquals("驗證碼錯誤", Screen.alertMessage());
        assertTrue(session.screen() instanceof UserPhoneVerification);
        code(sent);
        Screen.click(session.activity, R.id.btAccept);
        session.waitFor(UserEmailVerification.class);
        assertEquals("手機驗證成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChangedNumberGetsTheNextCode() throws Exception {
        session.open(new UserPhoneVerification());
        change(R.id.btChangeMobile, UserPhoneModify.class, R.id.editNumber, "0987654321");
        session.waitFor(UserPhoneVerification.class);
        assertEquals("驗證碼已傳送至 0987654321", request(R.id.btRequestPhoneVerify));
    }

    @Test
    public void theEmailCodeToAChangedAddressMovesOnToThePhotos() throws Exception {
        session.server.setStatus(Session.ID, "C1");
        session.open(new UserEmailVerification());
        change(R.id.btChangeMobile, UserEmailModify.class, R.id.editEmail, "new@example.com");
        session.waitFor(UserEmailVerification.class);
        assertEquals("驗證碼已寄至 new@example.com", request(R.id.btRequestEmailVerify));
        code(session.server.getCode(Session.ID, "R2"));
        Screen.click(session.activity, R.id.btAccept);
        session.waitFor(UserUploadIdPhoto.class);
        assertEquals("電子郵件驗證成功", ShadowToast.getTextOfLatestToast());
    }
}
