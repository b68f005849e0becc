/*
 * Shows the pickup countdown for a changed car and lets the user navigate to it or go on to pick
 * it up. The order to change comes in through the arguments set by instance(), and initVar reads
 * it before initView uses it. The countdown runs on a Handler that reposts a Runnable every
 * second, reading the start time and timeout from the shared Keep singleton. onDestroyView removes
 * that Runnable before the views are unbound. When time has run out, the screen is replaced by
 * CarMap.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.http.listener.EasyApiCallback;
import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonRequest.RequestOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ItemCarDetail;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.model.Keep;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.tool.DateTimeTools;
import com.dravedex.ksgcarshare.tool.LatLngTools;
import com.dravedex.ksgcarshare.tool.LocationUtils;
import com.google.android.gms.maps.model.LatLng;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ChangeGetCar extends BaseAppFragment{
    private static final String RequestOrderChangeKey = "RequestOrderChangeKey";
    Unbinder unbinder;
    @BindView(R.id.tvCountDownTime)
    TextView tvCountDownTime;
    @BindView(R.id.tvPlatNumber)
    TextView tvPlatNumber;
    @BindView(R.id.btNavigation)
    Button btNavigation;

    private RequestOrderChange requestOrderChange;
    private Handler mHandler;
    /**
     * Parses the change start time stored in Keep; Locale.US keeps digit parsing independent of
     * the device locale.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    public ChangeGetCar() {
    }


    /**
     * Carries the request through a Serializable argument so it survives fragment recreation; the
     * default constructor must stay public and empty for the same reason.
     */
    public static ChangeGetCar instance(RequestOrderChange requestOrderChange){
        ChangeGetCar changeGetCar = new ChangeGetCar();
        Bundle bundle = new Bundle();
        bundle.putSerializable(RequestOrderChangeKey, requestOrderChange);
        changeGetCar.setArguments(bundle);
        return changeGetCar;
    }




    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle){
        View view = layoutInflater.inflate(R.layout.fragment_change_get_car, viewGroup, false);
        unbinder = ButterKnife.bind(this, view);
        setTitle("取車");

        // initVar must run first, because initView reads requestOrderChange and countDownStart
        // posts to mHandler, and both are set there.
        initVar();
        initView();

        return  view;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Stops the ticking Runnable before unbind() nulls tvCountDownTime, which the Runnable
        // writes to.
        mHandler.removeCallbacks(runnable);
        unbinder.unbind();
    }

    private void initVar(){
        mHandler = new Handler();
        Bundle bundle = getArguments();
        if(bundle != null){
            requestOrderChange = (RequestOrderChange) bundle.getSerializable(RequestOrderChangeKey);
        }
    }

    private void initView(){
        Keep keep = Keep.instance();
        tvPlatNumber.setText(keep.getPlatenumNew());

        // The countdown only starts when the car in Keep is the one named in the request;
        // otherwise the countdown text stays as laid out. This needs requestOrderChange set, that
        // is, the fragment built through instance().
        if(keep.getPlatenumNew().equals(requestOrderChange.getPlatenum())){
            // Only the expired branch of computeCountDownTime returns exactly "0:00", so this
            // means the pickup window has already passed.
            if(computeCountDownTime().equals("0:00")){
                showToast("取車逾時");
                ReplaceFragment(new CarMap());
            }else{
                countDownStart();
            }
        }

        btNavigation.setVisibility(View.VISIBLE);
    }


    private void countDownStart() {
        mHandler.post(runnable);
    }
    /**
     * Updates the text once now and then reschedules itself every 1000 ms in both branches; it
     * stops only when onDestroyView removes it from mHandler.
     */
    private final Runnable runnable = new Runnable() {
        public void run() {
            tvCountDownTime.setText(computeCountDownTime());
            if(tvCountDownTime.getText().equals("0:00")){
                Logger.d("停止");
                ReplaceFragment(new CarMap());
                mHandler.postDelayed(this, 1000);
            }else{
                mHandler.postDelayed(this, 1000);
            }

        }
    };

    private void navigation(String platnum){
        // Looks up the car's current position by plate and hands it to the navigation helper. Any
        // exception, such as missing coordinates, is printed and leaves the screen unchanged, and
        // onComplete clears the loading indicator.
        apiTool.getCarDetail(platnum, new EasyApiCallback<ItemCarDetail>() {
            @Override
            public void initial() {
                showLoading();
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onCallback(ItemCarDetail itemCarDetail) {
                try {
                    LatLng targetLatLng = LatLngTools.getLatLng(itemCarDetail.getCar().getLatitude(), itemCarDetail.getCar().getLongitude());
                    LocationUtils.GoogleNavigation(getActivity(), targetLatLng);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



    }

    @OnClick({R.id.btNavigation, R.id.btGet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btNavigation:
                navigation(Keep.instance().getPlatenumNew());
                break;
            case R.id.btGet:
                // The pickup request takes the order number from the shared order and the plate
                // from Keep, and is marked "open" before moving to the photo upload step. It is a
                // new local object, separate from the field passed in.
                ResponseOrderList.OrderListBean orderListBean = ResponseOrderList.OrderListBean.instance();
                RequestOrderChange requestOrderChange = new RequestOrderChange();
                requestOrderChange.setOrdernum(orderListBean.getOrdernum());
                requestOrderChange.setPlatenum(Keep.instance().getPlatenumNew());
                requestOrderChange.setOrdertype("open");
                ReplaceFragment(CarCameraUpload.instance(requestOrderChange), "");
                break;

        }
    }

    /**
     * Remaining pickup time as minutes:seconds, counting down to the start time plus
     * keep.getPickuptimeout() minutes. For example, a diff of 125000 ms gives minute 2 and secone
     * 125 - 120 = 5, so the result is "2:5". Seconds are not zero-padded, and a diff under one
     * second gives "0:0"; a diff of zero or less gives "0:00".
     */
    private String computeCountDownTime() {
        Keep keep = Keep.instance();
        Date startTime = DateTimeTools.getDate(simpleDateFormat, keep.getChangeStartTimeGet());
        Calendar currectTime = Calendar.getInstance();
        Calendar countDownTime = Calendar.getInstance();
        countDownTime.setTime(startTime);
        countDownTime.add(Calendar.MINUTE, keep.getPickuptimeout());
        long diff = countDownTime.getTimeInMillis() - currectTime.getTimeInMillis();
        if (diff > 0) {
            long minute = diff / 60000;
            long secone = diff / 1000 - 60 * minute;
            return minute + ":" + secone;

        } else {
            return "0:00";
        }
    }
}
