/*
 * Robolectric tests of how MainActivity handles a session against the Session backend, and of
 * LogoutTools.isLogout on server replies. The first test logs in a member with status C5 and waits
 * for CarMap. It then logs the same member in again through the API and writes back the earlier
 * token. A second MainActivity using that stale token must finish, clear the login and the token,
 * and start LaunchActivity.
 */
package com.dravedex.ksgcarshare;

import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.tool.checkStatus.LogoutTools;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Session routing: the map for a member logged in, and the forced log-out when the server ends the session. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Session session;

    @After
    public void tearDown() {
        // theServersLogOutPhrases never starts a session, so session can be null here.
        if (session != null) session.stop();
    }

    @Test
    public void aLoggedInMemberOpensOnTheMapUntilALogInElsewhereEndsTheSession() throws Exception {
        session = Session.start(true);
        session.server.setStatus(Session.ID, "C5");
        UserStateTools.UserLogin(Session.ID, Session.PASSWORD);
        session.activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        session.waitFor(CarMap.class);

        // the member logs in on another phone; this one keeps the token it had
        String token = EasyDB.getString(ApiTool.X_Token);
        Session.Reply<ResponseKsgBase> other = new Session.Reply<>();
        new ApiTool(session.activity).userLogin(Session.ID, Session.PASSWORD, other);
        other.await();
        // The token saved before the second login is written back, so the next MainActivity sends
        // the one the new login has replaced.
        EasyDB.putString(ApiTool.X_Token, token);

        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The looper is idled until the activity finishes, because the rejection comes in an HTTP
        // reply.
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return main.isFinishing();
            }
        });
        assertFalse(EasyDB.isLogin());
        assertEquals("", EasyDB.getString(ApiTool.X_Token));
        assertEquals(LaunchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theServersLogOutPhrases() {
        // The first three reasons should count as a log-out and the fourth should not; a null body
        // is no log-out either.
        assertTrue(LogoutTools.isLogout("{\"rc\":\"1\",\"reason\":\"存取代碼檢覈錯誤\"}"));
        assertTrue(LogoutTools.isLogout("{\"rc\":\"1\",\"reason\":\"存取代碼錯誤, 請重新登入!\"}"));
        assertTrue(LogoutTools.isLogout("{\"rc\":\"1\",\"reason\":\"token[null]\"}"));
        assertFalse(LogoutTools.isLogout("{\"rc\":\"1\",\"reason\":\"帳號或密碼錯誤\"}"));
        assertFalse(LogoutTools.isLogout(null));
    }
}
