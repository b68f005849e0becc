package com.dravedex.ksgcarshare.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import com.dravedex.database.EasyDB;
import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.http.model.ResponseBase;
import com.dravedex.ksgcarshare.Idle;
import com.dravedex.ksgcarshare.LaunchActivity;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseMemberInformation;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * How ApiTool (initCallback) sorts the server's replies, with canned replies from a local server.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiToolRepliesTest {
    /** path -> {HTTP code, body, x-token header or null} */
    private final Map<String, String[]> replies = new ConcurrentHashMap<>();
    /**
     * Maps a path to the x-user header of the last request to it, stored as an empty string when
     * the header is missing.
     */
    private final Map<String, String> xUser = new ConcurrentHashMap<>();
    private HttpServer server;
    private LaunchActivity activity;
    private ApiTool apiTool;

    /** Writes down the steps a caller sees. */
    static class Steps<T> extends EasyApiCallback<T> {
        /**
         * The callbacks in the order they arrived; await returns this list.
         */
        final List<String> steps = new ArrayList<>();

        @Override public void initial() { steps.add("initial"); }
        @Override public void onCallback(T data) { steps.add("callback"); }
        /**
         * "fail null" marks a failure with no parsed body, such as the 500 reply with body "oops",
         * apart from a refusal that has a body.
         */
        @Override public void onFail(T body) { steps.add(body == null ? "fail null" : "fail"); }
        @Override public void onFail(Throwable t) { steps.add("error"); }
        @Override public void onComplete() { steps.add("complete"); }

        /**
         * Idles the main looper until onComplete has been recorded, giving up after 10000 ms, so
         * the callbacks posted from the HTTP thread get to run.
         */
        List<String> await() throws InterruptedException {
            Idle.until(new BooleanSupplier() {
                @Override
                public boolean getAsBoolean() {
                    return steps.contains("complete");
                }
            }, 10000);
            return steps;
        }
    }

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which setUp then reads back from getAddress for
        // the base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                // A test must put a reply for every path it calls; the handler looks up only the
                // exact request path.
                String[] reply = replies.get(path);
                String user = exchange.getRequestHeaders().getFirst("x-user");
                // Recorded so the login test can check that the account typed as "a123456789" is
                // sent as "A123456789".
                xUser.put(path, user == null ? "" : user);
                byte[] body = reply[1].getBytes(StandardCharsets.UTF_8);
                if (reply[2] != null) {
                    // The x-token header is added only when the reply gives one, as the login
                    // reply "T-9" does.
                    exchange.getResponseHeaders().add("x-token", reply[2]);
                }
                exchange.getResponseHeaders().add("Content-Type", "application/json");
                // Response headers must all be added before this call, because sendResponseHeaders
                // sends them together with the fixed body length.
                exchange.sendResponseHeaders(Integer.parseInt(reply[0]), body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                // Closing the body stream ends the exchange, so the client sees the full response.
                out.close();
            }
        });
        server.start();
        // The base URL carries the port the system chose and ends with a slash.
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        activity = Robolectric.buildActivity(LaunchActivity.class).create().get();
        apiTool = new ApiTool(activity);
    }

    @After
    public void tearDown() {
        server.stop(0);
        // Cleared so that no later test finds the address of a server that has been stopped.
        System.clearProperty(ServerAddress.PROPERTY);
    }

    /**
     * Returns the text in android.R.id.message of the latest dialog, or null when no dialog has
     * been shown.
     */
    private static String shownMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void successReachesOnCallbackAndKeepsTheLoginToken() throws Exception {
        replies.put("/restful/api/memberLoginReq", new String[]{"200", "{\"rc\":\"0\",\"reason\":\"\"}", "T-9"});
        Steps<ResponseKsgBase> login = new Steps<>();
        UserStateTools.UserLogin(apiTool, "a123456789", "secret99", login);
        assertEquals(Arrays.asList("initial", "callback", "complete"), login.await());
        // The token from the login reply's x-token header is kept in EasyDB under ApiTool.X_Token.
        assertEquals("T-9", EasyDB.getString(ApiTool.X_Token));
        assertEquals("A123456789", xUser.get("/restful/api/memberLoginReq"));

        // The card API uses a status and message body instead of rc and reason; status 200 still
        // counts as success and shows no dialog.
        replies.put("/CreditTrade/api/v1/index.php/setupDefaultCard", new String[]{"200", "{\"status\":200,\"message\":\"ok\"}", null});
        Steps<ResponseBase> card = new Steps<>();
        apiTool.setDefaultCard("C-1", card);
        assertEquals(Arrays.asList("initial", "callback", "complete"), card.await());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void refusalsShowTheReasonAndReachOnFail() throws Exception {
        // rc "1" is a refusal: the reason is shown in a dialog and onFail gets the parsed body.
        replies.put("/restful/api/memberDataReq", new String[]{"200", "{\"rc\":\"1\",\"reason\":\"查無此會員\"}", null});
        Steps<ResponseMemberInformation> member = new Steps<>();
        apiTool.getMemberInformation(member);
        assertEquals(Arrays.asList("initial", "fail", "complete"), member.await());
        assertEquals("查無此會員", shownMessage());

        // For the card API, status 400 is a refusal, and its message is the text shown.
        replies.put("/CreditTrade/api/v1/index.php/DeleteCard", new String[]{"200", "{\"status\":400,\"message\":\"卡片不存在\"}", null});
        Steps<ResponseBase> card = new Steps<>();
        apiTool.deleteCard("C-1", card);
        assertEquals(Arrays.asList("initial", "fail", "complete"), card.await());
        assertEquals("卡片不存在", shownMessage());

        // The dialogs are reset so that the null check below sees only what the 500 reply does.
        ShadowDialog.reset();
        replies.put("/restful/api/memberDataReq", new String[]{"500", "oops", null});
        Steps<ResponseMemberInformation> broken = new Steps<>();
        apiTool.getMemberInformation(broken);
        assertEquals(Arrays.asList("initial", "fail null", "complete"), broken.await());
        assertNull(ShadowDialog.getLatestDialog());

        // With the server stopped, the request fails at connection, and ApiTool hands the error to
        // onFail(Throwable).
        server.stop(0);
        Steps<ResponseMemberInformation> unreachable = new Steps<>();
        apiTool.getMemberInformation(unreachable);
        assertEquals(Arrays.asList("initial", "error", "complete"), unreachable.await());
    }

    @Test
    public void aTokenErrorLogsTheMemberOut() throws Exception {
        // Logging in first gives the token error a login to end.
        UserStateTools.UserLogin("a123456789", "secret99");
        // The reason "token[null]" is treated as a token error, not as an ordinary refusal.
        replies.put("/restful/api/memberDataReq", new String[]{"200", "{\"rc\":\"1\",\"reason\":\"token[null]\"}", null});
        apiTool.getMemberInformation(new Steps<ResponseMemberInformation>());
        // The activity finishing marks the logout path as done; only then are the login flag and
        // the next started activity checked.
        Idle.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return activity.isFinishing();
            }
        }, 10000);
        assertFalse(EasyDB.isLogin());
        assertEquals(LaunchActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
