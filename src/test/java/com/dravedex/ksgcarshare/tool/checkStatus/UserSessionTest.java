/*
 * Checks that a login survives a reload of the stored preferences and is cleared by logout, along
 * with the member data and the Keep and CarDevice models saved beside it. The flow is to log in,
 * save each model, re-init EasyDB to read everything back, then log out and check what is wiped
 * and what remains. A second test checks that a saved order can still go into a Bundle and be read
 * back after a Parcel round trip.
 */
package com.dravedex.ksgcarshare.tool.checkStatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Parcel;

import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.model.CarDevice;
import com.dravedex.ksgcarshare.model.Keep;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The member's session and the models kept with it (EasyDB, SingleModel), through UserStateTools.
 */
@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {

    @Test
    public void loginKeepsTheSessionAndLogoutForgetsIt() {
        assertFalse(EasyDB.isLogin());
        assertNull(ResponseMemberInformation.instance());

        // The account is kept both as the token and as x-user, and the password as
        // historyPassword.
        UserStateTools.UserLogin("a123456789", "secret99");
        // An x-token put after login must be cleared again by logout.
        EasyDB.putString("x-token", "T-1");
        ResponseMemberInformation member = new ResponseMemberInformation();
        member.setRc("0");
        member.save();
        Keep keep = Keep.instance();
        keep.setPlatenumNew("ABC-1234");
        keep.update();
        CarDevice device = CarDevice.instance();
        device.setLockCommmand("AA01");
        device.save();

        // a new store over the same preferences, as after a restart
        EasyDB.init(RuntimeEnvironment.getApplication());
        assertTrue(EasyDB.isLogin());
        assertEquals("a123456789", EasyDB.getToken());
        assertEquals("a123456789", EasyDB.getString("x-user"));
        assertEquals("secret99", EasyDB.getString("historyPassword"));
        assertEquals("0", ResponseMemberInformation.instance().getRc());
        assertEquals("ABC-1234", Keep.instance().getPlatenumNew());
        assertEquals("AA01", CarDevice.instance().getLockCommmand());

        // Logout resets the login, the token, x-token, the member data and both models to empty
        // strings or null, but keeps the account as historyAccount.
        UserStateTools.UserLogout();
        assertFalse(EasyDB.isLogin());
        assertEquals("", EasyDB.getToken());
        assertEquals("", EasyDB.getString("x-token"));
        assertNull(ResponseMemberInformation.instance());
        assertEquals("", Keep.instance().getPlatenumNew());
        assertEquals("", CarDevice.instance().getLockCommmand());
        assertEquals("a123456789", EasyDB.getString("historyAccount"));
    }

    /** A kept order still travels in a Bundle (UserOrderDetail's argument). */
    @Test
    public void keptOrderIsSerializable() {
        ResponseOrderList.OrderListBean order = new ResponseOrderList.OrderListBean();
        order.setOrdernum("O-1");
        // The Bundle takes the order from instance(), after save() has stored it.
        order.save();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", ResponseOrderList.OrderListBean.instance());
        Parcel parcel = Parcel.obtain();
        // Writing the Bundle to a Parcel and reading it back makes the order go through real
        // serialization; before parceling, a Bundle only holds a reference to the object.
        bundle.writeToParcel(parcel, 0);
        // Rewinds the Parcel so that reading starts from the beginning.
        parcel.setDataPosition(0);
        Bundle copy = new Bundle();
        copy.readFromParcel(parcel);
        assertEquals("O-1", ((ResponseOrderList.OrderListBean) copy.getSerializable("order")).getOrdernum());
    }
}
