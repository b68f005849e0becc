/*
 * Opens UserReservationDetail directly on a reservation built from JSON, with a fresh MainActivity
 * and a Recorder that supplies server replies. It checks which statuses show the cancel button and
 * how a cancel behaves. cancelButton is the shared step: it swaps in the detail fragment, runs
 * pending work and returns the button. One test has the server refuse the cancel; another leaves
 * the screen while the cancel is loading, then comes back to find the reservation cancelled.
 */
package com.dravedex.ksgcarshare.screen.user.reservation;

import android.view.View;

import com.dravedex.ksgcarshare.Screen;
import com.dravedex.ksgcarshare.Idle;
import com.dravedex.ksgcarshare.MainActivity;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Recorder;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationList;
import com.dravedex.ksgcarshare.screen.user.ActiveMember;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;

/** The reservation states that allow cancelling. */
@RunWith(RobolectricTestRunner.class)
public class UserReservationDetailTest {
    private Recorder recorder;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new Recorder and a new activity; tearDown stops the recorder.
        recorder = new Recorder();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        recorder.stop();
    }

    private View cancelButton(String status) {
        // Gson's fromJson parses leniently, so the unquoted keys and single quotes are accepted;
        // only reservationnum, status and orderlengthtype are set.
        UserReservationDetail detail = UserReservationDetail.instance(new Gson().fromJson("{reservationnum:'R1',status:'"
                + status + "',orderlengthtype:'H'}", ResponseReservationList.ReservationListBean.class));
        activity.ReplaceFragment(detail);
        // Idle.now runs the fragment transaction, so getView() returns the detail's view on the
        // next line.
        Idle.now();
        return detail.getView().findViewById(R.id.btCancelReservation);
    }

    @Test
    public void onlyAReservationNotYetTakenUpCanBeCancelled() {
        // The status for a reservation not yet turned into an order shows the button; each of the
        // other three statuses hides it.
        assertEquals(View.VISIBLE, cancelButton("尚未轉訂單").getVisibility());
        for (String status : new String[]{"已轉訂單", "取消", "逾時未取車"}) {
            assertEquals(status, View.GONE, cancelButton(status).getVisibility());
        }
    }

    @Test
    public void aCancelTheServerRefusesKeepsTheReservation() throws Exception {
        // The server answers the change request with rc 1 and a reason, and the test expects that
        // reason as the message shown.
        recorder.reply("/restful/api/reservationChangeReq", "{\"rc\":\"1\",\"reason\":\"此預約無法取消\"}");
        final View cancel = cancelButton("尚未轉訂單");
        ActiveMember.click(cancel);
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return ActiveMember.message().equals("此預約無法取消");
            }
        });
        // The cancel is sent as changetype D.
        assertEquals("D", recorder.last("/restful/api/reservationChangeReq").get("changetype").getAsString());
        // A refused cancel leaves the button visible.
        assertEquals(View.VISIBLE, cancel.getVisibility());
    }

    @Test
    public void aCancelThatComesAfterTheMemberMovedOnLeavesNoSpinner() throws Exception {
        // performClick is called without waiting for a reply, because the test moves on while the
        // request is still pending.
        cancelButton("尚未轉訂單").performClick();
        Screen.moveOnWhileLoading(activity);
        assertEquals("D", recorder.last("/restful/api/reservationChangeReq").get("changetype").getAsString());
        // back on the reservation, it shows as cancelled
        activity.onBackPressed();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertEquals(View.GONE, activity.findViewById(R.id.btCancelReservation).getVisibility());
    }
}
