/*
 * A Robolectric test of the plate dialog that the map shows for an order not yet picked up. The
 * dialog names the car, sends a navigation intent, and cancels the order; the MapUser each test
 * creates is stopped in tearDown.
 */
package com.dravedex.ksgcarshare.screen.dialog;

import android.app.Dialog;
import android.support.v4.app.DialogFragment;

import com.dravedex.ksgcarshare.MapUser;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.screen.map.CarMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class CarPlateNumberDialogTest {
    private MapUser user;

    @After
    public void tearDown() {
        user.stop();
    }

    /**
     * An order at P002, made from the city hall, gives car EAA-1003. Cancelling must close the
     * dialog, show the cancelled-order toast and leave the member with a null step on the server.
     */
    @Test
    public void navigatesToTheCarOrCancelsTheOrder() throws Exception {
        user = MapUser.start(MapUser.CITY_HALL);
        user.api().orderNewCarRequest("P002", new Session.Reply<ResponseCarOrderChange>());
        user.session.open(new CarMap());
        final DialogFragment plate = user.dialog(user.map());
        Dialog dialog = plate.getDialog();
        assertEquals("EAA-1003", user.text(dialog.getWindow().getDecorView(), R.id.tvCarNumber));

        user.installNavigation();
        user.click(dialog.findViewById(R.id.btNavigation));
        assertEquals("google.navigation:q=25.037531,121.56368", user.navigation());

        user.click(dialog.findViewById(R.id.btCancel));
        // The dialog fragment is awaited until it is no longer added, and only then is the toast
        // read.
        user.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !plate.isAdded();
            }
        });
        assertEquals("訂單已取消", ShadowToast.getTextOfLatestToast());
        // no order left
        Session.Reply<ResponseMemberInformation> member = new Session.Reply<>();
        user.api().getMemberInformation(member);
        assertNull(member.await().getMemberdata().getStep());
    }
}
