/*
 * Tests the order-detail screen against a Recorder, which answers set request paths with fixed
 * JSON and keeps the bodies it receives. Each test first saves member information with payment
 * group G01 and builds a MainActivity. open builds an order with a chosen status, payment status
 * and fee, shows its detail and returns the pay button. One test checks when that button shows.
 * Another checks that a zero fee is only reported to the payment-notify path, without a card
 * charge. The last checks the screen once the member has moved on while it loads.
 */
package com.dravedex.ksgcarshare.screen.user.order;

import android.view.View;
import android.widget.TextView;

import com.dravedex.ksgcarshare.Screen;
import com.dravedex.ksgcarshare.Idle;
import com.dravedex.ksgcarshare.MainActivity;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Recorder;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;

/** The rule that shows the pay button: a finished order that is unpaid. */
@RunWith(RobolectricTestRunner.class)
public class UserOrderDetailTest {
    private static final String NOTIFY = "/restful/api/paymentNotify";
    private Recorder recorder;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        recorder = new Recorder();
        // The detail request always gets one detail line, so every opened order loads without a
        // server.
        recorder.reply("/restful/api/orderDetailReq", "{\"rc\":\"0\",\"details\":[{\"objectnumber\":\"EAB-2001\"}]}");
        // Saves member information with payment group G01; the zero-fee test expects the notify
        // body to carry that group.
        new Gson().fromJson("{memberdata:{membernum:'A123456789',paymentgroupid:'G01'}}", ResponseMemberInformation.class).save();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        recorder.stop();
    }

    private View open(String status, String paymentstatus, int fee) throws Exception {
        // Only status, payment status and fee vary; the order number is always O1, and open waits
        // for it on screen before returning the button.
        final UserOrderDetail detail = UserOrderDetail.instance(new Gson().fromJson("{ordernum:'O1',status:'" + status
                + "',paymentstatus:'" + paymentstatus + "',orderlengthtype:'H',fee:" + fee + "}", ResponseOrderList.OrderListBean.class));
        activity.ReplaceFragment(detail);
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return detail.getView() != null && ((TextView) detail.getView().findViewById(R.id.tvOrderId)).getText().toString().equals("O1");
            }
        });
        return detail.getView().findViewById(R.id.btPayment);
    }

    @Test
    public void onlyAFinishedUnpaidOrderShowsThePayButton() throws Exception {
        // Three cases: open and unpaid, closed and paid, closed and unpaid; only the last shows
        // the button.
        assertEquals(View.GONE, open("open", "未付款", 72).getVisibility());
        assertEquals(View.GONE, open("close", "已付款", 72).getVisibility());
        assertEquals(View.VISIBLE, open("close", "未付款", 72).getVisibility());
    }

    @Test
    public void aFeeOfNothingIsReportedPaidWithoutACharge() throws Exception {
        // A success reply for the notify path must be set before the click, or the payment call
        // has no answer.
        recorder.reply(NOTIFY, "{\"rc\":\"0\",\"reason\":\"付款成功\"}");
        open("close", "未付款", 0).performClick();
        Idle.now();
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // Success leaves the detail screen and shows the map in the main container.
                return activity.getSupportFragmentManager().findFragmentById(R.id.libContainer) instanceof CarMap;
            }
        });
        JsonObject sent = recorder.last(NOTIFY);
        assertEquals("car", sent.get("ordertype").getAsString());
        assertEquals("O1", sent.get("ordernum").getAsString());
        assertEquals("0", sent.get("paymentamount").getAsString());
        assertEquals("G01", sent.get("paymentgroup").getAsString());
        // No request reached the card-payment path, so the zero fee was reported without a charge.
        assertEquals(null, recorder.last("/CreditTrade/api/v1/index.php/Payment"));
    }

    @Test
    public void aDetailThatComesAfterTheMemberMovedOnLeavesNoSpinner() throws Exception {
        activity.ReplaceFragment(UserOrderDetail.instance(new Gson().fromJson("{ordernum:'O1',status:'close',paymentstatus:'未付款',orderlengthtype:'H',fee:72}",
                ResponseOrderList.OrderListBean.class)));
        // Runs the replacement now, so the detail fragment is in place when
        // Screen.moveOnWhileLoading runs its check.
        activity.getSupportFragmentManager().executePendingTransactions();
        Screen.moveOnWhileLoading(activity);
    }
}
