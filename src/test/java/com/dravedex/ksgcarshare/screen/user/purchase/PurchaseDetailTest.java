/*
 * Checks a logged-in member's plan screen against the server's usage data, then tries to buy an
 * add-on and expects the card charge to fail. usage() reads the plan from the API, so the period
 * shown is compared with the server's own dates rather than fixed ones. After the failure the
 * member must still be on PurchaseSelect with no loading spinner, and the server's balance must
 * still be 0.
 */
package com.dravedex.ksgcarshare.screen.user.purchase;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravedex.ksgcarshare.Screen;
import com.dravedex.ksgcarshare.Idle;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponsePaymentGroupUsageReq;
import com.dravedex.ksgcarshare.screen.user.ActiveMember;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PurchaseDetailTest {
    private ActiveMember member;

    @After
    public void tearDown() {
        member.session.stop();
    }

    private ResponsePaymentGroupUsageReq usage() throws Exception {
        return ActiveMember.call(new ActiveMember.Call<ResponsePaymentGroupUsageReq>() {
            public void run() {
                member.api.getPaymentGroupUsage(this);
            }
        });
    }

    @Test
    public void showsThePlanInUseAndBuyingAnAddOnIsRefusedAsUnpaid() throws Exception {
        member = ActiveMember.start();
        member.home();
        member.open(R.id.tvPurchase, PurchaseDetail.class);
        // Waits for the remaining-balance text to appear, which shows the plan has loaded, before
        // the other fields are read.
        member.shown("剩餘:0");
        ResponsePaymentGroupUsageReq plan = usage();
        assertEquals("每半小時:80元", member.text(R.id.tvRate));
        // The period text is the server's start date and expiry date joined by " ~ ".
        assertEquals("使用期間:" + plan.getStartdate() + " ~ " + plan.getExpiredate(), member.text(R.id.tvPeriodOfUse));
        assertEquals("費用:3000元", member.text(R.id.tvPaymentDeposit));
        LinearLayout groups = member.session.activity.findViewById(R.id.llGroup);
        // The first child of llGroup is the group plan line, showing 0.5 hours used.
        assertEquals("團體會員方案 已使用:0.5小時", ((TextView) groups.getChildAt(0)).getText().toString());

        member.open(R.id.btAdd, PurchaseSelect.class);
        ActiveMember.click(member.row("群組:P01"));
        // Picking the group first asks the member to confirm a card charge; continuing then leads
        // to the charge-failed message.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ActiveMember.message().equals("將會從您的信用卡進行扣款，確定要繼續？");
            }
        });
        ActiveMember.choose(-1, "繼續");
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ActiveMember.message().equals("付款未完成，信用卡未能扣款");
            }
        });
        // the member is left on the plans, with no spinner over them
        Idle.now();
        assertTrue(member.session.screen() instanceof PurchaseSelect);
        assertFalse(Screen.loading(member.session.activity));
        // The refused charge changed nothing on the server: the balance is still 0.
        assertEquals("0", usage().getBalance());
    }
}
