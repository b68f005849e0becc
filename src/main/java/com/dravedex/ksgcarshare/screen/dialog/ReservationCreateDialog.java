/*
 * Lets a member book a car at one park. instance() packs the park into the arguments, and
 * onCreateView reads it back and shows its name. The start and end buttons each open a date
 * picker, then a time picker. Each picked time clears the fee and, once both times pass checkTime,
 * asks the server for an estimate. The send button checks the times again and posts the
 * reservation. The park, startTime and endTime are the state every step reads.
 */
package com.dravedex.ksgcarshare.screen.dialog;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseDialogFragment;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseParkInfo;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseReservationEstimateFee;
import com.dravedex.ksgcarshare.tool.CarApiTools;
import com.dravedex.ksgcarshare.tool.checkStatus.ResponseRcTools;
import com.dravedex.ksgcarshare.tool.checkStatus.UserStateTools;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 預約車輛: the user picks the start and end of a reservation at the park, sees the estimated
 * fee, and books it. The car is taken and returned at this park.
 */
public class ReservationCreateDialog extends BaseDialogFragment {
    /**
     * Bundle key shared by instance() and onCreateView; if the two differ, park comes back null.
     */
    private static final String ParkListBeanKey = "ParkListBeanKey";
    @BindView(R.id.tvParkName)
    TextView tvParkName;
    @BindView(R.id.btStartTime)
    Button btStartTime;
    @BindView(R.id.btEndTime)
    Button btEndTime;
    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.btSend)
    Button btSend;
    /**
     * Set in onCreateView and released in onDestroyView, after which the bound views are null. The
     * network callbacks check tvFee and btSend for that reason.
     */
    Unbinder unbinder;

    private ResponseParkInfo.ParkListBean park;
    /**
     * Both are null until picked. setTime replaces them, and checkTime refuses to go on while
     * either is null.
     */
    private Date startTime;
    private Date endTime;
    /**
     * Used only for the button labels; the request strings come from format(). Locale.US keeps the
     * digits Western whatever the device locale.
     */
    private final SimpleDateFormat showFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.US);

    /**
     * Passing the park through the arguments Bundle lets Android restore it when it recreates the
     * fragment. putSerializable needs ParkListBean to be Serializable.
     */
    public static ReservationCreateDialog instance(ResponseParkInfo.ParkListBean park) {
        ReservationCreateDialog dialog = new ReservationCreateDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ParkListBeanKey, park);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        // Widens the window to 80% of the screen width; for example, 1080 px gives (int)(1080 *
        // 0.8) = 864. It is set before super.onStart, where DialogFragment shows the dialog.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().getAttributes().width = (int) (metrics.widthPixels * 0.8);
        }
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reservation_create_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments park stays null, and park.getParkname() below would then throw; create
        // the dialog through instance().
        if (getArguments() != null) {
            park = (ResponseParkInfo.ParkListBean) getArguments().getSerializable(ParkListBeanKey);
        }
        getDialog().setTitle("預約車輛");
        tvParkName.setText(park.getParkname());
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.btStartTime, R.id.btEndTime, R.id.btSend, R.id.btCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btStartTime:
                pickTime(true);
                break;
            case R.id.btEndTime:
                pickTime(false);
                break;
            case R.id.btSend:
                createReservation();
                break;
            case R.id.btCancel:
                dismiss();
                break;
        }
    }

    /**
     * A date, then a time of that day.
     */
    private void pickTime(final boolean isStart) {
        // One Calendar, starting at now, is shared by both pickers. The date picker opens on today
        // and the time picker on the current hour and minute, and each step writes its part into
        // this Calendar.
        final Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // This call leaves the hour and minute as they were. The month is zero-based, as
                // DatePicker gives it.
                calendar.set(year, month, dayOfMonth);
                new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        calendar.set(Calendar.MINUTE, minute);
                        // Zeroing seconds and milliseconds makes a picked 14:30 exactly
                        // 14:30:00.000. The start and end then compare in whole minutes.
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);
                        setTime(isStart, calendar.getTime());
                    }
                }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Stores the time and relabels its button. It clears the old fee, which no longer matches the
     * times. A new estimate is asked for only when both times exist and checkTime passes.
     */
    private void setTime(boolean isStart, Date time) {
        if (isStart) {
            startTime = time;
            btStartTime.setText("開始:" + showFormat.format(time));
        } else {
            endTime = time;
            btEndTime.setText("結束:" + showFormat.format(time));
        }
        tvFee.setText("");
        // The null checks come first, so picking only the start does not make checkTime toast
        // about a missing end. A wrong order or a past start still toasts.
        if (startTime != null && endTime != null && checkTime()) {
            estimateFee();
        }
    }

    /**
     * Returns true only when both times are set, the start is later than this moment and the end
     * is later than the start. Equal times fail: start 10:00 with end 10:00 is refused. Each
     * failure shows its own toast.
     */
    private boolean checkTime() {
        if (startTime == null || endTime == null) {
            showToast("請選擇預約的開始與結束時間");
            return false;
        }
        // Compared with the clock on each call, so a start that was valid when picked can fail by
        // the time send is pressed.
        if (!startTime.after(new Date())) {
            showToast("開始時間需晚於現在");
            return false;
        }
        if (!endTime.after(startTime)) {
            showToast("結束時間需晚於開始時間");
            return false;
        }
        return true;
    }

    /**
     * Builds a fresh formatter for each call; the pattern HHmm turns 9:05 into "0905".
     */
    private String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    private void estimateFee() {
        // Shown while the request runs; the callback replaces it with the fee, the reason or the
        // failure text.
        tvFee.setText("預估費用計算中");
        // The estimate takes the start and end as single yyyyMMddHHmm strings, while
        // createReservation splits each into a date and a time. The park number and name are each
        // passed twice.
        apiTool.createReservationTest(format("yyyyMMddHHmm", startTime), format("yyyyMMddHHmm", endTime),
                park.getParknum(), park.getParknum(), park.getParkname(), park.getParkname(),
                new EasyApiCallback<ResponseReservationEstimateFee>() {
                    @Override
                    public void onCallback(ResponseReservationEstimateFee response) {
                        // The reply can arrive after the dialog's views are unbound; tvFee is null
                        // then, so the callback stops.
                        if (tvFee == null) {
                            return;
                        }
                        if (ResponseRcTools.isRcTrue(response.getRc())) {
                            tvFee.setText("預估費用:" + response.getFee() + "元");
                        } else {
                            tvFee.setText(response.getReason());
                        }
                    }

                    @Override
                    public void onFail(ResponseReservationEstimateFee response) {
                        // Both failure paths, a failed reply and a thrown error, show the same
                        // text.
                        if (tvFee != null) {
                            tvFee.setText("無法估算費用");
                        }
                    }

                    @Override
                    public void onFail(Throwable t) {
                        if (tvFee != null) {
                            tvFee.setText("無法估算費用");
                        }
                    }
                });
    }

    private void createReservation() {
        // Checked again here because send can be pressed before both times are picked, or after
        // the start has passed.
        if (!checkTime()) {
            return;
        }
        // The booking request takes dates as yyyyMMdd and times as HHmm, so a 14:30 start goes out
        // as "1430" next to its date. It goes through CarApiTools using the same apiTool.
        CarApiTools.createReservationRequest(apiTool, park.getParknum(),
                format("yyyyMMdd", startTime), format("HHmm", startTime),
                format("yyyyMMdd", endTime), format("HHmm", endTime), park.getParkname(),
                new EasyApiCallback<ResponseReservationChange>() {
                    @Override
                    public void initial() {
                        // Disabled while the request runs, so a second tap cannot send a second
                        // booking; onComplete enables it again.
                        btSend.setEnabled(false);
                    }

                    @Override
                    public void onComplete() {
                        // btSend is null once the views are unbound, for example after dismiss(),
                        // so it is checked first.
                        if (btSend != null) {
                            btSend.setEnabled(true);
                        }
                    }

                    @Override
                    public void onCallback(ResponseReservationChange response) {
                        // The new reservation shows on the map once the member step is read
                        // again.
                        if (ResponseRcTools.isRcTrue(response.getRc())) {
                            showToast("預約成功");
                            UserStateTools.UserInformationStep(getActivity(), apiTool);
                            dismiss();
                        } else {
                            // The server's reason is shown and the dialog stays open, so the
                            // member can change the times and send again.
                            showToast(response.getReason());
                        }
                    }
                });
    }
}
