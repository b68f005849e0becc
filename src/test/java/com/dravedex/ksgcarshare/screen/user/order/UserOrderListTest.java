/*
 * Drives a logged-in member through the order list under Robolectric: it opens the list, picks an
 * order that was returned but not charged, checks its detail fields, tries to pay and expects the
 * refusal dialog. It then confirms over the API that the order is still unpaid, and that the paid
 * order shows its paid status with no pay button. ActiveMember supplies the session, the screen
 * navigation and the API calls. Each test creates member itself, and tearDown stops that member's
 * session.
 */
package com.dravedex.ksgcarshare.screen.user.order;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.screen.user.ActiveMember;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserOrderListTest {
    private ActiveMember member;

    /**
     * Stops the session the test started, so the next test begins without it.
     */
    @After
    public void tearDown() {
        member.session.stop();
    }

    /**
     * Polls through Session.until until the view with this id exists and shows exactly this text;
     * the null check comes first, so member.text is never asked for a view the reply has not built
     * yet.
     */
    private void waitForText(final int id, final String text) throws Exception {
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                // the view may come only with the reply
                return member.session.activity.findViewById(id) != null && member.text(id).equals(text);
            }
        });
    }

    @Test
    public void listsTheOrdersAndTheUnpaidOneIsRefusedByTheBillingService() throws Exception {
        member = ActiveMember.start();
        member.home();
        // a rental returned meanwhile, which the billing service has not charged
        final String unpaid = member.rent("P001", false);
        member.open(R.id.tvOrderList, UserOrderList.class);
        // Looks up the paid order's row as well, so the list must hold both orders before the
        // unpaid one is clicked.
        member.row(member.paidOrder);
        ActiveMember.click(member.row(unpaid));
        member.session.waitFor(UserOrderDetail.class);
        waitForText(R.id.tvCarNumber, "EAA-1001");
        // These values describe one half-hour rental: 0.5 hours billed at NT$ 80 in total, with a
        // fee of NT$ 72 shown on its own line.
        assertEquals("未付款", member.text(R.id.tvStatus));
        assertEquals("起始站點：臺北車站\n還車站點：臺北車站", member.text(R.id.tvPark));
        assertEquals("0.5小時(未滿半小時以半小時計)", member.text(R.id.tvUserHours));
        assertEquals("NT$ 80元", member.text(R.id.tvTotalPrice));
        assertEquals("NT$ 72元", member.text(R.id.tvFee));

        member.click(R.id.btPayment);
        // Paying must fail: the wait ends only once the latest dialog is an AlertDialog whose
        // message is the card-charge failure text.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ShadowDialog.getLatestDialog() instanceof AlertDialog && ((TextView) ShadowDialog.getLatestDialog()
                        .findViewById(android.R.id.message)).getText().toString().equals("付款未完成，信用卡未能扣款");
            }
        });
        ResponseOrderList orders = ActiveMember.call(new ActiveMember.Call<ResponseOrderList>() {
            public void run() {
                member.api.getOrderList(this);
            }
        });
        // Index 0 takes the unpaid order to be the first order the API lists.
        assertEquals(unpaid, orders.getOrderList().get(0).getOrdernum());
        assertEquals("未付款", orders.getOrderList().get(0).getPaymentstatus());

        // Going back must return to the list; the paid order's detail then shows its paid status
        // and hides btPayment.
        member.session.activity.onBackPressed();
        member.session.waitFor(UserOrderList.class);
        ActiveMember.click(member.row(member.paidOrder));
        member.session.waitFor(UserOrderDetail.class);
        waitForText(R.id.tvStatus, "已付款");
        assertEquals(View.GONE, member.session.activity.findViewById(R.id.btPayment).getVisibility());
    }
}
