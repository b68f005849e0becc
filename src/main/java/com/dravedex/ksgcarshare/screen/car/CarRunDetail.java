/*
 * Shows the state of the car in use: battery level, distance, time in use, an estimated remaining
 * range and an animated ring chart. It also offers buttons to cancel, change car or stop halfway.
 * initView reads the shared ResponseCarData and order singletons once, when the view is created,
 * so the figures do not refresh while the screen stays open. Stopping halfway sends the rent
 * command over Bluetooth and opens CarOperating only after the send reports success. With no
 * connection it only starts a reconnect.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.bluetooth.BluetoothListener;
import com.dravedex.ksgcarshare.bluetooth.ClientManager;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarData;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.model.CarDevice;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.tool.DateTimeTools;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class CarRunDetail extends BaseAppFragment {


    Unbinder unbinder;
    @BindView(R.id.ivCarLockStatus)
    ImageView ivCarLockStatus;
    @BindView(R.id.tvUseTime)
    TextView tvUseTime;
    @BindView(R.id.tvDistance)
    TextView tvDistance;
    @BindView(R.id.tvBattery)
    TextView tvBattery;
    @BindView(R.id.dynamicArcView)
    DecoView dynamicArcView;

    @BindView(R.id.btChangeCar)
    Button btChangeCar;
    @BindView(R.id.tvCanDistance)
    TextView tvCanDistance;
    @BindView(R.id.flBatteryLow)
    View flBatteryLow;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private CarDevice carDevice;

    public CarRunDetail() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_car_run_detail, container, false);
        // Must come before initView, which writes to the bound views.
        unbinder = ButterKnife.bind(this, view);
        setTitle("使用狀態");
        setTitleImageResource(R.drawable.ic_fettle);
        carDevice = CarDevice.instance();
        initView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding a second time would throw, so this runs once per view creation.
        unbinder.unbind();
    }

    private void initView() {
        ResponseCarData data = ResponseCarData.instance();
        tvBattery.setText(data.getEcar().getSoc());
        tvDistance.setText(data.getEcar().getDistanceS());
        //取得用車時間
        ResponseOrderList.OrderListBean bean = ResponseOrderList.OrderListBean.instance();
        // Locale.US keeps the pattern's digits the same on every device. The same format parses
        // both the current time and bean.getTime1(), so the order time must follow this pattern.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        String currentTime = DateTimeTools.getCurrentTime(sdf);
        String useTime = DateTimeTools.compareDifferentDate(sdf, currentTime, bean.getTime1());
        tvUseTime.setText(useTime);
        //計算可續航距離
        float battery = 0;
        // A missing SOC shows the low-battery warning and leaves battery at 0, which gives a range
        // of 0.
        if (data.getEcar().getSoc() == null) {
            flBatteryLow.setVisibility(View.VISIBLE);
        } else {
            try {
                battery = Float.parseFloat(data.getEcar().getSoc());
                // The limit is inclusive: "20" shows the warning, while "20.5" hides it.
                if (battery <= 20) {
                    flBatteryLow.setVisibility(View.VISIBLE);
                } else {
                    flBatteryLow.setVisibility(View.GONE);
                }
            } catch (NumberFormatException e) {
                flBatteryLow.setVisibility(View.VISIBLE);
                e.printStackTrace();
            }
        }
        // The range is three times the battery value, for example "15" gives 45.0.
        final float canDistance = battery * 3;
        // Float concatenation always prints a decimal, so 45.0f becomes "45.0公里".
        tvCanDistance.setText(canDistance + "公里");

        //animate
        dynamicArcView.deleteAll();
        // Sets a full 360-degree ring for the series below.
        dynamicArcView.configureAngles(360, 0);
        // Grey track drawn full, at 100 on a 0 to 100 range, behind the animated series.
        SeriesItem seriesItem1 = new SeriesItem.Builder(Color.argb(255, 218, 218, 218))
                .setRange(0, 100, 100)
                .setLineWidth(getDimension(14f))
                .build();

        dynamicArcView.addSeries(seriesItem1);
        //設定動畫
        final SeriesItem seriesItem2 = new SeriesItem.Builder(Color.argb(255, 0, 218, 0))
                .setRange(0, 100, 0)
                .setInterpolator(new OvershootInterpolator())
                .setLineWidth(getDimension(14f))
                .setSpinDuration(5000)
                .setSpinClockwise(false)
                .build();

        int series1Index = dynamicArcView.addSeries(seriesItem2);
        dynamicArcView.executeReset();
        DecoEvent seriesItem2Event;
        // Moves the series at series1Index to canDistance after a one-second delay, measured on
        // the 0 to 100 range set above. A value of 45 fills 45 percent of the ring.
        seriesItem2Event = new DecoEvent.Builder(canDistance)
                .setIndex(series1Index)
                .setDelay(1000)
                .build();
        dynamicArcView.addEvent(seriesItem2Event);
        btChangeCar.setVisibility(View.VISIBLE);
    }

    /**
     * Converts dp to pixels using the screen density. 14 dp on a density of 2.0 gives 28 px.
     */
    protected float getDimension(float pix) {
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                pix, getResources().getDisplayMetrics()
        );
    }

    /**
     * scrollView is listed here but matches no case, so taps on it do nothing.
     */
    @OnClick({R.id.btCancelCar, R.id.btChangeCar, R.id.btStopHalfWay, R.id.scrollView})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btCancelCar:
                // Both cancel and change replace this screen with CarMap, differing only in the
                // mode string passed in.
                ReplaceFragment(CarMap.instance(CarMap.CloseMode) ,"");
                break;
            case R.id.btChangeCar:
                ReplaceFragment(CarMap.instance(CarMap.ChangeMode),"");
                break;
            case R.id.btStopHalfWay:
                // Re-read so the command comes from the current shared device.
                carDevice = CarDevice.instance();
                if (ClientManager.isConnect()) {
                    String order = carDevice.getRentCommand().replace(" ", "");
                    // CarOperating is added only in onSuccess. A failed send shows a toast and
                    // stays on this screen.
                    ClientManager.sendCommand(order, new BluetoothListener() {
                        @Override
                        public void onSuccess() {
                            AddFragment(new CarOperating());
                        }

                        @Override
                        public void onFail() {
                            showToast("發送指令失敗請重新發送");
                        }
                    });

                } else {
                    // Without a connection it only starts a reconnect and shows nothing, so the
                    // user must tap again.
                    ClientManager.findTargetConnect(carDevice.getDeviceName());
                }
                break;
        }
    }


}
