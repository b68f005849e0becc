/*
 * Fills the running-car bottom panel and wires its buttons. initRunCarDetail wraps the view passed
 * to setRunCarView in a ViewRunCarHolder. It shows battery and range from the shared
 * ResponseCarData instance. When a current order exists, it also shows the elapsed use time and
 * the low-battery state. The stop, change and low-battery change buttons each show a prompt and
 * switch the car map into a station-picking mode. A delay mode left on the car map is then
 * consumed by clicking the matching button in code.
 */
package com.dravedex.ksgcarshare.screen.map.controller;

import android.view.View;

import com.dravedex.ksgcarshare.base.BaseAppActivity;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseCarData;
import com.dravedex.ksgcarshare.http.jsonResponse.ResponseOrderList;
import com.dravedex.ksgcarshare.screen.car.CarRunDetail;
import com.dravedex.ksgcarshare.screen.map.CarMap;
import com.dravedex.ksgcarshare.screen.map.viewholder.ViewRunCarHolder;
import com.dravedex.ksgcarshare.tool.DateTimeTools;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class RunCar extends BaseCar {

    /**
     * Panel root view; it must be set through setRunCarView before initRunCarDetail, which reads
     * it to build the holder.
     */
    private View runCarView;

    public RunCar(BaseAppActivity activity) {
        super(activity);
    }

    public void initRunCarDetail() {
        ViewRunCarHolder holder = new ViewRunCarHolder(getRunCarView()); //View放進去後就能吃到logic了
        ResponseCarData responseCarData = ResponseCarData.instance();
        // The same getSoc string is parsed below as the battery percentage for the low-battery
        // check.
        holder.tvBattery.setText(responseCarData.getEcar().getSoc());
        holder.tvDistance.setText(responseCarData.getEcar().getDistanceS());

        holder.runCarDetail.setOnClickListener(new View.OnClickListener() { //取車詳情
            @Override
            public void onClick(View v) {
                getActivity().AddFragment(new CarRunDetail(), "FADE");
            }
        });

        // Use time and the battery warning are updated only when there is a current order;
        // otherwise those views keep whatever state they already had.
        ResponseOrderList.OrderListBean orderListBean = ResponseOrderList.OrderListBean.instance();

        if (orderListBean != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US);
            String currentTime = DateTimeTools.getCurrentTime(sdf); //取得現在時間

            // Elapsed time between now and the order's time1, with both strings handled by the
            // same pattern so they compare in one format.
            String tvUseTime = DateTimeTools.compareDifferentDate(
                    sdf, currentTime, orderListBean.getTime1()
            );

            // An empty difference is shown as zero minutes instead of a blank label.
            if (tvUseTime.equals("")) {
                tvUseTime = "0分";
            }
            holder.tvUseTime.setText(tvUseTime);

            //從這邊開始 BATT LOW 判斷
            if (responseCarData.getEcar().getSoc() != null) {
                try {
                    // A value of "20" gives 20.0, which is at or below 20, so the warning shows;
                    // "20.5" hides it; a non-numeric value throws and also hides it.
                    float battary = Float.parseFloat(responseCarData.getEcar().getSoc());
                    if (battary <= 20) {
                        holder.flBatteryLow.setVisibility(View.VISIBLE);
                    } else {
                        holder.flBatteryLow.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    holder.flBatteryLow.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            } else {
                holder.flBatteryLow.setVisibility(View.GONE);
            }

            // The warning, with its change button, replaces the normal battery row.
            if (holder.flBatteryLow.getVisibility() == View.VISIBLE) {
                holder.llBattery.setVisibility(View.GONE);
                holder.btLowChangCar.setVisibility(View.VISIBLE);
            } else {
                holder.llBattery.setVisibility(View.VISIBLE);
                holder.btLowChangCar.setVisibility(View.GONE);
            }
            //從這邊結束
        }

        holder.ivCarStop.setOnClickListener(new View.OnClickListener() { //關閉車輛
            @Override
            public void onClick(View v) {
                showToast("請選擇還車站點");
                getCarMap().setCloseCarModeView();
            }
        });

        holder.ivCarChange.setOnClickListener(new View.OnClickListener() { //換車
            @Override
            public void onClick(View v) {
                showToast("請選擇換車站點");
                getCarMap().setChangeCarModeView();
            }
        });
        holder.ivCarChange.setVisibility(View.VISIBLE);

        holder.btLowChangCar.setOnClickListener(new View.OnClickListener() { //BattLow 換車
            @Override
            public void onClick(View v) {
                showToast("請選擇換車站點");
                getCarMap().setChangeCarModeView();
            }
        });

        // This must run after the listeners are set, since performClick only triggers an attached
        // listener. The mode is cleared first so the pending action runs once per call.
        if (getCarMap().getDelayMode().equals(CarMap.CloseMode)) {
            getCarMap().setDelayMode("");
            holder.ivCarStop.performClick();
        } else if (getCarMap().getDelayMode().equals(CarMap.ChangeMode)) {
            getCarMap().setDelayMode("");
            holder.ivCarChange.performClick();
        }
    }

    public View getRunCarView() {
        return runCarView;
    }

    public void setRunCarView(View runCarView) {
        this.runCarView = runCarView;
    }
}
