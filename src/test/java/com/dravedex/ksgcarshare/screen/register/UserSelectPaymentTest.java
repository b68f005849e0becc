/*
 * Takes a member set to status C4 through choosing a plan: the plans come from the server, and
 * choosing one first demands a bound card and an invoice carrier. The card is bound by posting to
 * the page the app opens in a browser, the carrier through UserInvoiceConfig. With both present,
 * the charge confirmation fails while billing is unpaid and keeps the status, or, once the
 * server's billing is marked paid, succeeds, moves the member to C5 and opens the map.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravedex.database.EasyDB;
import com.dravedex.http.model.ResponseBase;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Screen;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.screen.user.payConfig.UserInvoiceConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The plan of an approved member: the server's rates, the card page, the invoice carrier, then Payment. */
@RunWith(RobolectricTestRunner.class)
public class UserSelectPaymentTest {
    /**
     * Alert shown while a card or an invoice carrier is missing.
     */
    private static final String NEEDS_SETUP = "請先添加信用卡及發票載具設定";
    private Session session;

    @Before
    public void setUp() throws Exception {
        session = Session.start(false);
        EasyDB.putString(ApiTool.X_User, Session.ID);
        session.server.setStatus(Session.ID, "C4");
        session.open(new UserSelectPayment());
    }

    @After
    public void tearDown() {
        session.stop();
    }

    private LinearLayout plans() throws Exception {
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Plans arrive from the server, so the wait lasts until llPayment has a child.
                return ((LinearLayout) session.activity.findViewById(R.id.llPayment)).getChildCount() > 0;
            }
        });
        return session.activity.findViewById(R.id.llPayment);
    }

    private void select(int plan) throws Exception {
        // Tapping a plan's content selects it, which enables btSelect.
        Screen.click(plans().getChildAt(plan).findViewById(R.id.content));
        Screen.click(session.activity, R.id.btSelect);
    }

    /** Fills in the card page as the phone's browser would. */
    private void bindCard(String page) throws Exception {
        // Posts the card form as url-encoded fields to the page; the reply body, read whole
        // through the \A delimiter, must report success.
        HttpURLConnection post = (HttpURLConnection) new URL(page).openConnection();
        post.setDoOutput(true);
        post.getOutputStream().write(("mid=" + Session.ID + "&cardno=4111111111111111&expiry=12%2F30&cvc=123").getBytes("UTF-8"));
        assertTrue(new Scanner(post.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("信用卡綁定成功"));
    }

    @Test
    public void ratesThenCardAndCarrierThenAPaymentRefusedAsUnpaid() throws Exception {
        LinearLayout plans = plans();
        // the member and group plans; add-on plans are not offered here
        assertEquals(2, plans.getChildCount());
        assertEquals("群組:一般會員方案", ((TextView) plans.getChildAt(0).findViewById(R.id.tvPaymentGroup)).getText().toString());
        assertEquals("費用:500元", ((TextView) plans.getChildAt(0).findViewById(R.id.tvPaymentDeposit)).getText().toString());
        assertEquals("方案種類:團體方案", ((TextView) plans.getChildAt(1).findViewById(R.id.tvType)).getText().toString());
        assertFalse(session.activity.findViewById(R.id.btSelect).isEnabled());

        select(0);
        assertEquals(NEEDS_SETUP, Screen.alertMessage());
        // The negative button proceeds in these alerts: here it opens the card page in a view
        // intent.
        Screen.press(DialogInterface.BUTTON_NEGATIVE);
        Intent browser = shadowOf(session.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith(session.server.getUrl() + "CreditTrade/api/v1/BindCardID.php?mid="));
        bindCard(browser.getDataString());
        // Coming back from the browser, even with RESULT_CANCELED, makes the screen check again,
        // now finding a card but no carrier.
        shadowOf(session.activity).receiveResult(browser, Activity.RESULT_CANCELED, null);

        // a card now, but no invoice carrier
        assertEquals(NEEDS_SETUP, Screen.alertMessage());
        Screen.press(DialogInterface.BUTTON_NEGATIVE);
        session.waitFor(UserInvoiceConfig.class);
        // Sending the invoice form as shown sets a carrier and returns to the plans.
        Screen.click(session.activity, R.id.btSend);
        session.waitFor(UserSelectPayment.class);

        select(0);
        assertEquals("將會從您的信用卡進行扣款，確定要繼續？", Screen.alertMessage());
        // The confirmed charge fails while billing is unpaid, and the status stays C4.
        Screen.press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("付款未完成，信用卡未能扣款", Screen.alertMessage());
        assertEquals("C4", ResponseMemberInformation.instance().getMemberdata().getStatus());
    }

    @Test
    public void aPaidPlanMakesAnActiveMemberOnTheMap() throws Exception {
        // Card and carrier are set up through the server and API, not the screens, before the plan
        // is chosen.
        bindCard(session.server.getUrl() + "CreditTrade/api/v1/BindCardID.php");
        Session.Reply<ResponseBase> carrier = new Session.Reply<>();
        new ApiTool(session.activity).invoiceSetting("0", "", carrier);
        carrier.await();
        // With billing marked paid the charge succeeds.
        session.server.billing.paid = true;
        select(1);
        // The confirmation alert is read only to wait for it before pressing.
        Screen.alertMessage();
        Screen.press(DialogInterface.BUTTON_NEGATIVE);
        session.waitFor(CarMap.class);
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        assertEquals("C5", ResponseMemberInformation.instance().getMemberdata().getStatus());
    }
}
