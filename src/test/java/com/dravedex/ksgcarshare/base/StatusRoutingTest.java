/*
 * Checks that BaseAppFragment sends a member to the right screen, working through a Session whose
 * server is set up by each test. Before each test a session starts and logs in with Session.ID and
 * Session.PASSWORD, and tearDown stops that session. The first test runs each status code through
 * statusCheck from a fresh UserRegister screen and waits for the expected screen class. The second
 * test builds a rental that is picked up and closed but not paid, using ApiTool calls made through
 * ActiveMember.call. It then has UserStateTools.UserInformationStep route the member, and expects
 * the order detail screen and a toast.
 */
package com.dravedex.ksgcarshare.base;

import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarPickUp;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkingNotify;
import com.dravedex.ksgcarshare.screen.login.UserLogin;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.screen.register.UserEmailVerification;
import com.dravedex.ksgcarshare.screen.register.UserPhoneVerification;
import com.dravedex.ksgcarshare.screen.register.UserRegister;
import com.dravedex.ksgcarshare.screen.register.UserSelectPayment;
import com.dravedex.ksgcarshare.screen.register.UserUploadIdPhoto;
import com.dravedex.ksgcarshare.screen.register.UserVerificationLoad;
import com.dravedex.ksgcarshare.screen.user.ActiveMember;
import com.dravedex.ksgcarshare.screen.user.order.UserOrderDetail;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** BaseAppFragment's routers: member status C0 to C7 to its screen, and a rental step to its screen. */
@RunWith(RobolectricTestRunner.class)
public class StatusRoutingTest {
    private Session session;

    @Before
    public void setUp() throws Exception {
        session = Session.start(true);
        // Each test starts logged in, so the logout asserts at the end of the first test can only
        // pass if a route ends the login.
        UserStateTools.UserLogin(Session.ID, Session.PASSWORD);
    }

    @After
    public void tearDown() {
        session.stop();
    }

    @Test
    public void everyStatusHasItsScreen() throws Exception {
        // Pairs of status code and expected screen class: C30 and C31 share UserVerificationLoad,
        // C32 goes back to UserUploadIdPhoto, and C5 and C7 both reach CarMap. C6 is last because
        // the asserts after the loop see only the state the last route leaves.
        Object[][] routes = {{"C0", UserPhoneVerification.class}, {"C1", UserEmailVerification.class},
                {"C2", UserUploadIdPhoto.class}, {"C3", UserSelectPayment.class}, {"C30", UserVerificationLoad.class},
                {"C31", UserVerificationLoad.class}, {"C32", UserUploadIdPhoto.class}, {"C4", UserSelectPayment.class},
                {"C5", CarMap.class}, {"C7", CarMap.class}, {"C6", UserLogin.class}};
        for (Object[] route : routes) {
            // the server agrees, so screens that ask it again stay
            session.server.setStatus(Session.ID, (String) route[0]);
            // A fresh UserRegister screen for each route means statusCheck always starts from the
            // same screen, wherever the previous route ended.
            session.open(new UserRegister());
            ((BaseAppFragment) session.screen()).statusCheck((String) route[0]);
            // Waits until the shown screen is the class paired with this status, before the loop
            // moves on to the next code.
            session.waitFor((Class<?>) route[1]);
        }
        // a barred member is logged out
        assertFalse(EasyDB.isLogin());
        // The stored X_Token must be emptied as well as the login flag cleared.
        assertEquals("", EasyDB.getString(ApiTool.X_Token));
    }

    @Test
    public void anUnpaidRentalOpensItsOrder() throws Exception {
        // The member is put in status C5, the status that routes to CarMap, before a car is
        // ordered.
        session.server.setStatus(Session.ID, "C5");
        final ApiTool api = new ApiTool(session.activity);
        // ActiveMember.call runs the request and returns its reply; the order number and plate in
        // this reply feed the pick-up and parking calls below.
        final ResponseCarOrderChange order = ActiveMember.call(new ActiveMember.Call<ResponseCarOrderChange>() {
            public void run() {
                api.orderNewCarRequest("P001", this);
            }
        });
        ActiveMember.call(new ActiveMember.Call<ResponseCarPickUp>() {
            public void run() {
                api.carPickUpCall(new ArrayList<String>(), order.getOrdernum(), this);
            }
        });
        ActiveMember.call(new ActiveMember.Call<ResponseParkingNotify>() {
            public void run() {
                // Closes the rental at station P001, the same station the car was ordered from,
                // with an empty photo list.
                api.parkingNotifyClose(new ArrayList<String>(), order.getOrdernum(), order.getPlatenum1(), "P001", this);
            }
        });
        session.open(new UserRegister());
        // Reads the member's rental step; the unpaid order must route to UserOrderDetail, and the
        // check below expects the matching toast text.
        UserStateTools.UserInformationStep(session.activity, api);
        session.waitFor(UserOrderDetail.class);
        assertEquals("有尚未結帳的租車單", ShadowToast.getTextOfLatestToast());
    }
}
