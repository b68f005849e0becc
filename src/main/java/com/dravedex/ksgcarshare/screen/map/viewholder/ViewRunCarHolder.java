/*
 * Looks up three containers, two image views, three text labels and the btLowChangCar button from
 * the given view once, so callers can update them without repeated findViewById. runCarDetail,
 * flBatteryLow and llBattery stay plain Views, so without a cast only View methods such as
 * setVisibility apply to them. A missing id leaves its field null.
 */
package com.dravedex.ksgcarshare.screen.map.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravedex.ksgcarshare.R;

public class ViewRunCarHolder {
        public View runCarDetail;
        public ImageView ivCarStop;
        public ImageView ivCarChange;
        public TextView tvUseTime;
        public TextView tvDistance;
        public TextView tvBattery;
        public View flBatteryLow;
        public View llBattery;
        public Button btLowChangCar;

        public ViewRunCarHolder(View view) {
                runCarDetail = view.findViewById(R.id.runCarDetail);
                ivCarStop = (ImageView) view.findViewById(R.id.ivCarStop);
                ivCarChange = (ImageView) view.findViewById(R.id.ivCarChange);
                tvUseTime = (TextView) view.findViewById(R.id.tvUseTime);
                tvDistance = (TextView) view.findViewById(R.id.tvDistance);
                tvBattery = (TextView) view.findViewById(R.id.tvBattery);
                flBatteryLow = view.findViewById(R.id.flBatteryLow);
                llBattery = view.findViewById(R.id.llBattery);
                btLowChangCar = (Button) view.findViewById(R.id.btLowChangCar);
        }
}
