package com.dravedex.ksgcarshare.screen.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dravedex.database.EasyDB;
import com.dravedex.ksgcarshare.Idle;
import com.dravedex.ksgcarshare.MainActivity;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.Recorder;
import com.dravedex.ksgcarshare.Session;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkInfo;
import com.dravedex.ksgcarshare.screen.map.controller.RentCar;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ReservationCreateDialogTest {
    private static final String CHANGE = "/restful/api/reservationChangeReq";
    private Recorder recorder;
    private DialogFragment dialog;
    private final Calendar day = Calendar.getInstance();

    @Before
    public void setUp() throws Exception {
        recorder = new Recorder();
        recorder.reply("/restful/api/reservationEstimateFeeReq", "{\"rc\":\"0\",\"fee\":\"400\"}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        EasyDB.putString("x-user", Session.ID);
        day.add(Calendar.DAY_OF_MONTH, 1);

        // the reserve button of the rent panel, for a park that takes reservations
        ResponseParkInfo.ParkListBean park = new ResponseParkInfo.ParkListBean();
        park.setParknum("P01");
        park.setParkname("臺北車站");
        park.setParktype("固定站點");
        View map = LayoutInflater.from(activity).inflate(R.layout.fragment_car_map, null);
        RentCar rentCar = new RentCar(activity);
        rentCar.setRentCar(map.findViewById(R.id.rentCarView));
        rentCar.setParkListBean(park);
        rentCar.setApiTool(new ApiTool(activity));
        rentCar.initRentBottomDetail();
        map.findViewById(R.id.btReservation).performClick();
        Idle.now();
        dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DialogFragmentTag");
    }

    @After
    public void tearDown() {
        recorder.stop();
    }

    private void click(int id) {
        dialog.getDialog().findViewById(id).performClick();
        Idle.now();
    }

    private void pick(int button, int hour, int minute) {
        click(button);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.now();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(hour, minute);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Idle.now();
    }

    private String at(String hhmm) {
        return String.format("%tY%<tm%<td%s", day, hhmm);
    }

    @Test
    public void estimatesThenReservesAtThePark() throws Exception {
        pick(R.id.btStartTime, 10, 0);
        pick(R.id.btEndTime, 12, 30);
        final TextView tvFee = (TextView) dialog.getDialog().findViewById(R.id.tvFee);
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return tvFee.getText().toString().equals("預估費用:400元");
            }
        });

        click(R.id.btSend);
        // booked: the dialog closes and the member's step is read again
        Session.until(new BooleanSupplier() {
            @Override
            public boolean getAsBoolean() {
                return !dialog.isAdded() && recorder.last("/restful/api/memberDataReq") != null;
            }
        });
        assertEquals("預約成功", ShadowToast.getTextOfLatestToast());
        JsonObject sent = recorder.last(CHANGE);
        assertEquals(at("1000"), sent.get("starttime").getAsString());
        assertEquals(at("1230"), sent.get("endtime").getAsString());
        assertEquals("P01", sent.get("parkstart").getAsString());
        assertEquals("P01", sent.get("parkend").getAsString());
        assertEquals("臺北車站", sent.get("parkstartname").getAsString());
    }
}
