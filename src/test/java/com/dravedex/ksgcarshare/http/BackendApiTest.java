/*
 * Runs ApiTool against BackendServer, started on a free port, with ServerAddress.PROPERTY set to
 * its URL. ApiTool here is built on the application. Session.Reply is used for calls expected to
 * succeed, and Outcome for calls expected to be refused, where it keeps the refused body. Each
 * test registers its own id number. The tests then drive the server's state through its hooks:
 * setStatus, getCode and billing.paid. They cover registration and phone verification, login
 * tokens, station search and ordering, payment, and how ServerAddress.of rewrites fixed addresses.
 */
package com.dravedex.ksgcarshare.http;

import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkInfo;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponsePayment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** ApiTool's calls answered by the backend stand-in, which the ksg.server setting points at. */
@RunWith(RobolectricTestRunner.class)
public class BackendApiTest {
    private BackendServer server;
    private ApiTool api;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        System.setProperty(ServerAddress.PROPERTY, server.getUrl());
        api = new ApiTool(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /** Also keeps the body of a refused reply. */
    static class Outcome<T> extends Session.Reply<T> {
        /**
         * Null until onFail(T) runs, then the body of the refused reply.
         */
        T refused;

        @Override
        public void onFail(T body) {
            refused = body;
        }
    }

    /**
     * Returns the Outcome itself, so the caller can read body when registration succeeds or
     * refused when it is refused.
     */
    private Outcome<ResponseKsgBase> register(String id, String mobile, String email) throws Exception {
        Outcome<ResponseKsgBase> r = new Outcome<>();
        api.userRegister(email, "password1", "王小明", mobile, id, "", "1", r);
        r.await();
        return r;
    }

    /**
     * Uses whatever X_User and X_Token are stored in EasyDB at the time, so the callers set these
     * before calling.
     */
    private ResponseMemberInformation.MemberdataBean member() throws Exception {
        Session.Reply<ResponseMemberInformation> r = new Session.Reply<>();
        api.getMemberInformation(r);
        return r.await().getMemberdata();
    }

    @Test
    public void signUpGoesOnWithTheAccountAloneAndRefusesATakenId() throws Exception {
        assertEquals("註冊成功", register("b123456789", "0922222222", "hua@example.com").body.getReason());
        // The id matches regardless of case: "B123456789" is refused after "b123456789" has been
        // registered.
        assertEquals("此身分證字號已註冊", register("B123456789", "0933333333", "x@example.com").refused.getReason());
        // UserRegister keeps the account as typed, and no token exists yet
        EasyDB.putString(ApiTool.X_User, "b123456789");
        // No login has happened yet, so this request carries only the stored account.
        ResponseMemberInformation.MemberdataBean m = member();
        assertEquals("C0", m.getStatus());
        assertEquals("0922222222", m.getMobile());
        assertNull(m.getStep());

        Session.Reply<ResponseKsgBase> sent = new Session.Reply<>();
        api.userRequestPhoneCode(sent);
        sent.await();
        Outcome<ResponseKsgBase> wrong = new Outcome<>();
        // "abcdef" is not the code the server issued, so it must be refused with a reason.
        api.userPhoneCodeVerify("abcdef", wrong);
        wrong.await();
        assertEquals("驗證碼錯誤", wrong.refused.getReason());
        Session.Reply<ResponseKsgBase> right = new Session.Reply<>();
        // getCode is looked up by the upper-case id, even though registration used lower case.
        api.userPhoneCodeVerify(server.getCode("B123456789", "R1"), right);
        assertEquals("0", right.await().getRc());
        assertEquals("C1", member().getStatus());

        // staff's review decides after the documents
        server.setStatus("B123456789", "C4");
        // setStatus moves the member straight to C4 without the document steps in between.
        assertEquals("C4", member().getStatus());
    }

    @Test
    public void logInTokenIsTheOnlyOneAcceptedUntilTheNext() throws Exception {
        register("C123456789", "0944444444", "c@example.com");
        Session.Reply<ResponseKsgBase> login = new Session.Reply<>();
        api.userLogin("c123456789", "password1", login);
        assertEquals("0", login.await().getRc());
        String token = EasyDB.getString(ApiTool.X_Token);
        assertEquals("C123456789", member().getMembernum());

        // Any token other than the one issued at login is refused, which is checked against the
        // reason text below.
        EasyDB.putString(ApiTool.X_Token, "0123456789abcdef");
        Outcome<ResponseMemberInformation> stale = new Outcome<>();
        api.getMemberInformation(stale);
        stale.await();
        assertEquals("存取代碼錯誤, 請重新登入!", stale.refused.getReason());

        // A fresh Reply is used for the second login, and the token it stores must differ from the
        // first one.
        api.userLogin("C123456789", "password1", login = new Session.Reply<>());
        login.await();
        assertNotEquals(token, EasyDB.getString(ApiTool.X_Token));
        assertEquals("C123456789", member().getMembernum());
    }

    /**
     * Each station becomes "parknum type availcars/availlots", so one string comparison checks a
     * whole result list.
     */
    private List<String> parks(String county, String keyword, LatLngBounds bounds) throws Exception {
        Session.Reply<ResponseParkInfo> r = new Session.Reply<>();
        api.getParkInfo(county, keyword, bounds, r);
        List<String> found = new ArrayList<>();
        for (ResponseParkInfo.ParkListBean p : r.await().getParkList()) {
            found.add(p.getParknum() + " " + p.getParktype() + " " + p.getAvailcars() + "/" + p.getAvaillots());
        }
        return found;
    }

    @Test
    public void stationsByMapBoundsCountyAndKeywordWithTheCarsLeft() throws Exception {
        register("D123456789", "0955555555", "d@example.com");
        EasyDB.putString(ApiTool.X_User, "D123456789");
        // The southwest and northeast corners span 25.0 to 25.06 latitude and 121.5 to 121.6
        // longitude; P001 and P002 fall inside. With county and keyword empty, only the bounds
        // select stations.
        LatLngBounds taipei = new LatLngBounds(new LatLng(25.0, 121.5), new LatLng(25.06, 121.6));
        assertEquals("[P001 一般站點 2/4, P002 固定站點 1/3]", parks("", "", taipei).toString());
        assertEquals("[P003 預約站點 2/3, P004 一般站點 0/3]", parks("新北市", "", null).toString());
        assertEquals("[P003 預約站點 2/3]", parks("", "板橋", null).toString());
        // A county and a keyword together both have to match, so this pair finds nothing.
        assertEquals("[]", parks("臺中市", "板橋", null).toString());

        // The member is set to C5 before ordering a car.
        server.setStatus("D123456789", "C5");
        Session.Reply<ResponseCarOrderChange> order = new Session.Reply<>();
        api.orderNewCarRequest("P001", order);
        assertEquals("EAA-1001", order.await().getPlatenum1());
        // The order at P001 lowers its available cars from 2 to 1, while its lots stay at 4.
        assertEquals("[P001 一般站點 1/4, P002 固定站點 1/3]", parks("", "", taipei).toString());
        assertEquals("1.3.1.8", member().getStep());
    }

    @Test
    public void everyPaymentIsUnpaidUnlessATestSetsTheBillingPaid() throws Exception {
        register("E123456789", "0966666666", "e@example.com");
        EasyDB.putString(ApiTool.X_User, "E123456789");
        server.setStatus("E123456789", "C4");
        // Binds a card by posting straight to the server over OkHttp, with mid given as the
        // lower-case id. The response is closed so the connection is released.
        new OkHttpClient().newCall(new Request.Builder().url(server.getUrl() + "CreditTrade/api/v1/BindCardID.php")
                .post(new FormBody.Builder().add("mid", "e123456789").add("cardno", "4111111111111111")
                        .add("expiry", "12/30").add("cvc", "123").build()).build()).execute().close();

        Outcome<ResponsePayment> unpaid = new Outcome<>();
        api.payByCard("e@example.com", "臺北市", "王小明", "500", "T1", "會員方案進行付款", "", unpaid);
        unpaid.await();
        // Until billing.paid is set, a charge comes back refused with status "402".
        assertEquals("402", unpaid.refused.getStatus());

        server.billing.paid = true;
        Session.Reply<ResponsePayment> paid = new Session.Reply<>();
        api.payByCard("e@example.com", "臺北市", "王小明", "500", "T2", "會員方案進行付款", "", paid);
        assertEquals("200", paid.await().getStatus());
        Session.Reply<ResponseKsgBase> notify = new Session.Reply<>();
        // Reporting the paid charge for plan M01 moves the member from C4 to C5.
        api.paymentNotify("register", "M01", "", "500", notify);
        assertEquals("0", notify.await().getRc());
        assertEquals("C5", member().getStatus());
        // one charge pays for one plan
        Outcome<ResponseKsgBase> again = new Outcome<>();
        // The same notify sent a second time is refused, because the payment record can only be
        // used once.
        api.paymentNotify("register", "M01", "", "500", again);
        again.await();
        assertEquals("查無此筆付款紀錄", again.refused.getReason());
    }

    @Test
    public void fixedAddressStaysWithoutTheSetting() {
        // While the property is set, the fixed address is rewritten to start with the server URL;
        // once it is cleared, the address comes back unchanged.
        assertTrue(ServerAddress.of("https://203.0.113.10/car/detail").startsWith(server.getUrl()));
        System.clearProperty(ServerAddress.PROPERTY);
        assertEquals("https://203.0.113.10/car/detail", ServerAddress.of("https://203.0.113.10/car/detail"));
        // the app's own server is reached over TLS
        assertTrue(api.initUrl().startsWith("https://"));
    }
}
