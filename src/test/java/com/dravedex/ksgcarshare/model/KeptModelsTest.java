package com.dravedex.ksgcarshare.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Bundle;

import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's single models kept by SingleModel in EasyDB.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeptModelsTest {

    @Before
    public void setUp() {
        EasyDB.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void keptCopySurvivesAndClearForgetsIt() {
        assertNull(ResponseMemberInformation.instance());

        Keep keep = Keep.instance();
        keep.setPlatenumNew("ABC-1234");
        keep.setPickuptimeout(15);
        keep.update();
        CarDevice device = CarDevice.instance();
        device.setLockCommmand("AA01");
        device.save();

        // a new store over the same preferences, as after a restart
        EasyDB.init(RuntimeEnvironment.getApplication());
        assertEquals("ABC-1234", Keep.instance().getPlatenumNew());
        assertEquals(15, Keep.instance().getPickuptimeout());
        assertEquals("AA01", CarDevice.instance().getLockCommmand());

        Keep.remove();
        CarDevice.remove();
        assertEquals("", Keep.instance().getPlatenumNew());
        assertEquals("", CarDevice.instance().getLockCommmand());
    }

    @Test
    public void keptOrderStillTravelsInABundle() {
        ResponseOrderList.OrderListBean order = new ResponseOrderList.OrderListBean();
        order.setOrdernum("O-1");
        order.save();
        Bundle bundle = new Bundle();
        bundle.putSerializable("order", ResponseOrderList.OrderListBean.instance());
        Bundle copy = new Bundle();
        copy.readFromParcel(parcelOf(bundle));
        assertEquals("O-1", ((ResponseOrderList.OrderListBean) copy.getSerializable("order")).getOrdernum());
    }

    private static android.os.Parcel parcelOf(Bundle bundle) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return parcel;
    }
}
