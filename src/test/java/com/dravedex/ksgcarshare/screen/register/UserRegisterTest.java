/*
 * Walks a new member from log-in through the terms to the member form: the terms must load and be
 * agreed to, the form checks each field, the server refuses an id already registered, and a valid
 * form registers the member and opens phone verification. setUp opens RegisterPrivacyPolicy from
 * UserLogin. FIELDS and VALID match by index, so fill types valid or altered values into the form
 * in one pass.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.widget.TextView;

import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Recorder;
import com.dravedex.ksgcarshare.Screen;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.screen.login.UserLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Joining from the log-in screen: the terms, then the member form. */
@RunWith(RobolectricTestRunner.class)
public class UserRegisterTest {
    /**
     * Form fields in order; index 2 is the password and 3 its confirmation, as in VALID.
     */
    private static final int[] FIELDS = {R.id.editId, R.id.editName, R.id.editPassword, R.id.editPasswordCheck,
            R.id.editPhone, R.id.editMail};
    private static final String[] VALID = {"F131104093", "陳小華", "secret123", "secret123", "0911222333", "hua@example.com"};
    private Session session;

    @Before
    public void setUp() throws Exception {
        session = Session.start(false);
        session.waitFor(UserLogin.class);
        Screen.click(session.activity, R.id.tvRegister);
        session.waitFor(RegisterPrivacyPolicy.class);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private TextView text(int id) {
        return (TextView) session.activity.findViewById(id);
    }

    @Test
    public void theServersTermsMustBeAgreedToReachTheForm() throws Exception {
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // The terms are fetched, so both texts are awaited before their content and link
                // are checked.
                return text(R.id.tvInfo).length() > 0 && text(R.id.tvPrivacyPolicy).length() > 0;
            }
        });
        assertTrue(text(R.id.tvInfo).getText().toString().contains("個人資料"));
        assertTrue(text(R.id.tvPrivacyPolicy).getText().toString().startsWith("一、會員須年滿十八歲"));
        assertEquals("mailto:service@example.com", text(R.id.tvInfo).getUrls()[0].getURL());
        // Accepting without ticking llAgree leaves the terms screen in place.
        Screen.click(session.activity, R.id.btAccept);
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return true;
            }
        });
        assertTrue(session.screen() instanceof RegisterPrivacyPolicy);
        Screen.click(session.activity, R.id.llAgree);
        Screen.click(session.activity, R.id.btAccept);
        session.waitFor(UserRegister.class);
    }

    @Test
    public void termsTheServerHasNoneOfLeaveTheScreenUsable() throws Exception {
        // The first screen's load is finished before the Recorder takes over simpleInfoReq.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return text(R.id.tvInfo).length() > 0 && text(R.id.tvPrivacyPolicy).length() > 0;
            }
        });
        Recorder recorder = new Recorder();
        try {
            // An empty news list must leave tvInfo empty while the screen still finishes loading.
            recorder.reply("/restful/api/simpleInfoReq", "{\"rc\":\"0\",\"news\":[]}");
            session.activity.AddFragment(new RegisterPrivacyPolicy());
            session.waitFor(RegisterPrivacyPolicy.class);
            Session.until(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    // Both the end of loading and a recorded request are required, so the check
                    // cannot pass before the new screen has asked.
                    return !Screen.loading(session.activity) && recorder.last("/restful/api/simpleInfoReq") != null;
                }
            });
            assertEquals("", text(R.id.tvInfo).getText().toString());
        } finally {
            recorder.stop();
        }
    }

    private void fill(String... values) {
        for (int i = 0; i < FIELDS.length; i++) {
            Screen.type(session.activity, FIELDS[i], values[i]);
        }
    }

    @Test
    public void aNewMemberIsRegisteredAndAskedForThePhoneCode() throws Exception {
        Screen.click(session.activity, R.id.llAgree);
        Screen.click(session.activity, R.id.btAccept);
        session.waitFor(UserRegister.class);
        fill(VALID);
        Screen.click(session.activity, R.id.btAccept);
        session.waitFor(UserPhoneVerification.class);
        // On success the new id is stored as the current user.
        assertEquals("F131104093", EasyDB.getString(ApiTool.X_User));
        Session.Reply<ResponseMemberInformation> member = new Session.Reply<>();
        new ApiTool(session.activity).getMemberInformation(member);
        ResponseMemberInformation.MemberdataBean data = member.await().getMemberdata();
        assertEquals("C0 陳小華 0911222333 hua@example.com",
                data.getStatus() + " " + data.getName() + " " + data.getMobile() + " " + data.getEmail());
    }

    @Test
    public void theFormsChecksThenTheServersRefusal() throws Exception {
        // UserRegister is added directly, skipping the terms.
        session.activity.AddFragment(new UserRegister());
        session.waitFor(UserRegister.class);
        // Each row: the FIELDS index to spoil, the bad value and the toast expected.
        String[][] faults = {
                {"0", "F13110409", "請輸入正確的身分證"},
                {"0", "1131104093", "請輸入正確的身分證"},
                {"1", "陳", "請輸入姓名"},
                {"2", "", "請輸入密碼"},
                {"2", "secret1", "密碼需大於8位數"},
                {"3", "secret124", "確認密碼不符，請重新輸入確認密碼"},
                {"4", "0811222333", "請輸入正確的電話進行驗證"},
                {"5", "hua@", "請輸入正確的Email格式"}};
        for (String[] fault : faults) {
            // A fresh copy of VALID per row, so only one field is wrong at a time.
            String[] values = VALID.clone();
            values[Integer.parseInt(fault[0])] = fault[1];
            // For password rows the confirmation gets the same value, so the empty or length rule
            // fails rather than the match rule; e.g. secret1 has seven characters.
            if (fault[0].equals("2")) values[3] = fault[1];
            fill(values);
            // The reset makes the assertion read this click's toast only.
            ShadowToast.reset();
            Screen.click(session.activity, R.id.btAccept);
            assertEquals(fault[2], ShadowToast.getTextOfLatestToast());
        }
        // the ID is someone's already
        String[] taken = VALID.clone();
        // Session.ID is an id the server already has; its alert keeps the form and no user is
        // stored.
        taken[0] = Session.ID;
        fill(taken);
        Screen.click(session.activity, R.id.btAccept);
        assertEquals("此身分證字號已註冊", Screen.alertMessage());
        assertTrue(session.screen() instanceof UserRegister);
        assertEquals("", EasyDB.getString(ApiTool.X_User));
    }
}
