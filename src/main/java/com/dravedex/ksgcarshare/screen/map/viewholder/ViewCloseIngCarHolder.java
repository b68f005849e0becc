/*
 * Looks up six typed widgets and the llBattery container from the given view once and exposes them
 * as public fields. Any id that is not found leaves its field null.
 */
package com.dravedex.ksgcarshare.screen.map.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravedex.ksgcarshare.R;

public class ViewCloseIngCarHolder {
        public TextView tvParkDistance;
        public Button btNavigation;
        public TextView tvUseTime;
        public TextView tvTotalKM;
        public TextView tvBattery;
        public Button btStopCar;
        /**
         * Not cast, so the layout may use any view type for this id.
         */
        public View llBattery;

        public ViewCloseIngCarHolder(View view) {
                tvParkDistance = (TextView) view.findViewById(R.id.tvParkDistance);
                btNavigation = (Button) view.findViewById(R.id.btNavigation);
                tvUseTime = (TextView) view.findViewById(R.id.tvUseTime);
                tvTotalKM = (TextView) view.findViewById(R.id.tvTotalKM);
                tvBattery = (TextView) view.findViewById(R.id.tvBattery);
                llBattery = view.findViewById(R.id.llBattery);
                btStopCar = (Button) view.findViewById(R.id.btStopCar);
        }
}
