/*
 * Opens a member's reservation list, checks the status shown on two rows, then opens the pending
 * reservation, checks its details and cancels it. The cancel is confirmed twice: on screen the
 * cancel button goes away, and over the API the reservation carries the cancelled status.
 */
package com.dravedex.ksgcarshare.screen.user.reservation;

import android.view.View;
import android.widget.TextView;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationList;
import com.dravedex.ksgcarshare.screen.user.ActiveMember;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserReservationListTest {
    private ActiveMember member;

    @After
    public void tearDown() {
        member.session.stop();
    }

    /**
     * Reads the status text from a list row's tvStatus view.
     */
    private String status(View row) {
        return ((TextView) row.findViewById(R.id.tvStatus)).getText().toString();
    }

    @Test
    public void listsTheReservationsAndCancelsThePendingOne() throws Exception {
        member = ActiveMember.start();
        member.home();
        member.open(R.id.tvReservationList, UserReservationList.class);
        // Rows are found by the reservation numbers ActiveMember keeps in taken and pending.
        assertEquals("已轉訂單", status(member.row(member.taken)));
        View pending = member.row(member.pending);
        assertEquals("尚未轉訂單", status(pending));

        ActiveMember.click(pending);
        member.session.waitFor(UserReservationDetail.class);
        assertEquals(member.pending, member.text(R.id.tvReservationId));
        // An hourly rental, and only a start station is shown for a reservation.
        assertEquals("時租", member.text(R.id.tvRentType));
        assertEquals("起始站點：板橋車站", member.text(R.id.tvPark));
        final View cancel = member.session.activity.findViewById(R.id.btCancelReservation);
        ActiveMember.click(cancel);
        // The button hides once the cancel succeeds, so polling waits for the server's reply.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return cancel.getVisibility() == View.GONE;
            }
        });
        ResponseReservationList list = ActiveMember.call(new ActiveMember.Call<ResponseReservationList>() {
            public void run() {
                member.api.getReservationList(this);
            }
        });
        // Index 1 takes the pending reservation to be the second entry in the server's list.
        assertEquals(member.pending, list.getReservationList().get(1).getReservationnum());
        assertEquals("取消", list.getReservationList().get(1).getStatus());
    }
}
