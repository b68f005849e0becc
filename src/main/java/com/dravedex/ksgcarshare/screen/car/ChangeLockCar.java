/*
 * Shows how long the current order has run and the car's distance, then moves to the pickup
 * countdown for the new car when the button is pressed. Both values come from shared singletons
 * filled elsewhere: the order's start time and the car data's ecar, which must be non-null here.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dravedex.ksgcarshare.R;
import com.dravedex.ksgcarshare.base.BaseAppFragment;
import com.dravedex.ksgcarshare.http.jsonRequest.RequestOrderChange;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarData;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.model.Keep;
import com.dravedex.ksgcarshare.tool.DateTimeTools;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ChangeLockCar extends BaseAppFragment {
    Unbinder unbinder;
    @BindView(R.id.tvUseTime)
    TextView tvUseTime;
    @BindView(R.id.tvTotalKM)
    TextView tvTotalKM;
    @BindView(R.id.btLockCar)
    Button btLockCar;
    public ChangeLockCar() {
    }
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle){
        View view = layoutInflater.inflate(R.layout.fragment_change_lock_car, viewGroup , false);
        setTitle("換車中");
        unbinder = ButterKnife.bind(this, view);

        ResponseOrderList.OrderListBean orderListBean = ResponseOrderList.OrderListBean.instance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
        String currectTime = DateTimeTools.getCurrentTime(simpleDateFormat);
        // Elapsed time runs from the order's time1 to now, both parsed with the same "yyyy/MM/dd
        // HH:mm:ss" format, so time1 must use that format.
        String duringTime = DateTimeTools.compareDifferentDate(simpleDateFormat, currectTime, orderListBean.getTime1());
        tvUseTime.setText(duringTime);

        ResponseCarData responseCarData = ResponseCarData.instance();
        tvTotalKM.setText(responseCarData.getEcar().getDistanceS());


        return view;
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * No lock command is sent here. The handler builds an "open" request from the new plate in
     * Keep and the shared order number, then hands it to ChangeGetCar, whose countdown only runs
     * when that plate matches.
     */
    @OnClick(R.id.btLockCar)
    public void onViewClicked() {
        ResponseOrderList.OrderListBean orderListBean = ResponseOrderList.OrderListBean.instance();
        RequestOrderChange requestOrderChange = new RequestOrderChange();
        requestOrderChange.setOrdernum(orderListBean.getOrdernum());
        requestOrderChange.setPlatenum(Keep.instance().getPlatenumNew());
        requestOrderChange.setOrdertype("open");
        ReplaceFragment(ChangeGetCar.instance(requestOrderChange), "");
    }
}
