package com.dravedex.ksgcarshare.screen.user;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dravedex.ksgcarshare.Screen;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarPickUp;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseKsgBase;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkingNotify;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponsePayment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationChange;
import com.dravedex.ksgcarshare.screen.map.CarMap;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A member of a group plan with a card, a paid past rental (which took up a reservation) and a
 * reservation not yet taken up, all put in the server by its own operations; then logged in at
 * the app's log-in screen, which leaves the map on show.
 */
public final class ActiveMember {
    public static final String PARK = "P003";
    public final Session session;
    public final ApiTool api;
    /** The paid rental's order, the reservation it took up and the reservation still pending. */
    public String paidOrder, taken, pending;

    private ActiveMember(Session session) {
        this.session = session;
        api = new ApiTool(session.activity);
    }

    public static ActiveMember start() throws Exception {
        final ActiveMember m = new ActiveMember(Session.start(true));
        m.signUp();
        m.bindCard(m.session.server.getUrl() + "CreditTrade/api/v1/BindCardID.php?mid=" + Session.ID, "4111111111111111");
        m.session.server.billing.paid = true;
        m.pay(3000, "PLAN1");
        call(new Call<ResponseKsgBase>() {
            public void run() {
                m.api.paymentNotify("register", "G01", "", "3000", this);
            }
        });
        m.taken = m.reserve();
        m.paidOrder = m.rent(PARK, true);
        m.pending = m.reserve();
        m.session.server.billing.paid = false;
        m.logIn();
        return m;
    }

    /** Phone and e-mail codes as the server sent them, the documents with an address, then staff's approval. */
    private void signUp() throws Exception {
        call(new Call<ResponseKsgBase>() {
            public void run() {
                api.userRequestPhoneCode(this);
            }
        });
        call(new Call<ResponseKsgBase>() {
            public void run() {
                api.userPhoneCodeVerify(session.server.getCode(Session.ID, "R1"), this);
            }
        });
        call(new Call<ResponseKsgBase>() {
            public void run() {
                api.userRequestEmailCode(this);
            }
        });
        call(new Call<ResponseKsgBase>() {
            public void run() {
                api.userEmailCodeVerify(session.server.getCode(Session.ID, "R2"), this);
            }
        });
        final File photo = File.createTempFile("photo", ".jpg");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Files.write(photo.toPath(), jpeg.toByteArray());
        final String path = photo.getPath();
        call(new Call<ResponseKsgBase>() {
            public void run() {
                api.userVerifyUploadImage(path, path, path, path, "臺北市", "中正區", "忠孝西路一段49號",
                        "王大明", "0922333444", "父子", "1990/01/01", this);
            }
        });
        session.server.setStatus(Session.ID, "C4");
    }

    private void logIn() throws Exception {
        ((EditText) session.activity.findViewById(R.id.editAccount)).setText(Session.ID);
        ((EditText) session.activity.findViewById(R.id.editPassword)).setText(Session.PASSWORD);
        click(R.id.btLogin);
        session.waitFor(CarMap.class);
    }

    /** The map's home button, as the member taps it. */
    public void home() throws Exception {
        session.waitFor(CarMap.class);
        final ViewGroup left = session.activity.findViewById(R.id.libLeft);
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return left.getChildCount() > 0;
            }
        });
        left.getChildAt(0).performClick();
        session.waitFor(UserDetail.class);
    }

    /** Clicks, then lets the main looper run (ButterKnife takes one click per looper turn). */
    public void click(int id) {
        click(session.activity.findViewById(id));
    }

    public static void click(View view) {
        Screen.click(view);
    }

    public String text(int id) {
        return ((TextView) session.activity.findViewById(id)).getText().toString();
    }

    /** The view that shows the text, once the screen shows it. */
    public View shown(final String text) throws Exception {
        final ArrayList<View> views = new ArrayList<>();
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                session.screen().getView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
                return !views.isEmpty();
            }
        });
        return views.get(0);
    }

    /** The list row (its view "content") that shows the text. */
    public View row(String text) throws Exception {
        return rowOf(shown(text));
    }

    public static View rowOf(View v) {
        while (v.getId() != R.id.content) v = (View) v.getParent();
        return v;
    }

    /** The message of the last dialog shown, "" when it has none. */
    public static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** In the dialog on show, ticks the list item at the position (unless negative) and presses the button. */
    public static void choose(int position, String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (position >= 0) ((AlertDialog) dialog).getListView().setItemChecked(position, true);
        for (int id : new int[]{android.R.id.button1, android.R.id.button2, android.R.id.button3}) {
            TextView view = dialog.findViewById(id);
            if (view.isShown() && view.getText().toString().equals(button)) click(view);
        }
    }

    public <T extends Fragment> T open(int id, Class<T> type) throws Exception {
        click(id);
        session.waitFor(type);
        return type.cast(session.screen());
    }

    /** Drives the card page as the phone's browser would: loads the form, then posts it to the same url. */
    public void bindCard(String url, String number) throws Exception {
        assertTrue(read((HttpURLConnection) new URL(url).openConnection()).contains("<form method=\"post\">"));
        HttpURLConnection post = (HttpURLConnection) new URL(url).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        OutputStream out = post.getOutputStream();
        out.write(("cardno=" + number + "&expiry=12%2F30&cvc=123").getBytes("UTF-8"));
        out.close();
        assertTrue(read(post).contains("信用卡綁定成功"));
    }

    private static String read(HttpURLConnection connection) throws Exception {
        InputStream in = connection.getInputStream();
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    public void pay(final int amount, final String oid) throws Exception {
        ResponsePayment paid = call(new Call<ResponsePayment>() {
            public void run() {
                api.payByCard("a@example.com", "", "王小明", String.valueOf(amount), oid, "test", "", this);
            }
        });
        assertTrue("200".equals(paid.getStatus()));
    }

    /** A reservation at the park from an hour from now, for an hour. */
    public String reserve() throws Exception {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        long now = new Date().getTime();
        final String start = format.format(new Date(now + 3600000L));
        final String end = format.format(new Date(now + 7200000L));
        return call(new Call<ResponseReservationChange>() {
            public void run() {
                api.createReservation(start, end, PARK, PARK, "", "", this);
            }
        }).getReservationnum();
    }

    /** A rental at the park, picked up and returned there; paid when the billing service charges. */
    public String rent(final String park, boolean pay) throws Exception {
        final ResponseCarOrderChange order = call(new Call<ResponseCarOrderChange>() {
            public void run() {
                api.orderNewCarRequest(park, this);
            }
        });
        call(new Call<ResponseCarPickUp>() {
            public void run() {
                api.carPickUpCall(new ArrayList<String>(), order.getOrdernum(), this);
            }
        });
        final ResponseParkingNotify closed = call(new Call<ResponseParkingNotify>() {
            public void run() {
                api.parkingNotifyClose(new ArrayList<String>(), order.getOrdernum(), order.getPlatenum1(), park, this);
            }
        });
        if (pay) {
            pay(Integer.parseInt(closed.getFee()), order.getOrdernum());
            call(new Call<ResponseKsgBase>() {
                public void run() {
                    api.paymentNotify("car", "G01", order.getOrdernum(), closed.getFee(), this);
                }
            });
        }
        return order.getOrdernum();
    }

    /** One call to the server through the app's ApiTool; fails unless it succeeds. */
    public abstract static class Call<T> extends Session.Reply<T> {
        public abstract void run();
    }

    public static <T> T call(Call<T> call) throws Exception {
        call.run();
        T body = call.await();
        assertNotNull(body);
        return body;
    }
}
