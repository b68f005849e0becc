/*
 * Looks up six typed widgets and the llDistance container from the given view once and keeps them
 * as public fields for direct use. A missing id leaves its field null, and a widget of a different
 * type makes its cast throw ClassCastException.
 */
package com.dravedex.ksgcarshare.screen.map.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravedex.ksgcarshare.R;

public class ViewChangingCarHolder {
        public TextView tvChangeTime;
        public Button btNavigation;
        public TextView tvUseTime;
        public TextView tvDistance;
        public TextView tvBattery;
        public Button btStopCar;
        /**
         * Kept as a plain View, so without a cast only View methods such as setVisibility apply.
         */
        public View llDistance;

        public ViewChangingCarHolder(View view) {
                tvChangeTime = (TextView) view.findViewById(R.id.tvChangeTime);
                btNavigation = (Button) view.findViewById(R.id.btNavigation);
                tvUseTime = (TextView) view.findViewById(R.id.tvUseTime);
                tvDistance = (TextView) view.findViewById(R.id.tvDistance);
                tvBattery = (TextView) view.findViewById(R.id.tvBattery);
                btStopCar = (Button) view.findViewById(R.id.btStopCar);
                llDistance = view.findViewById(R.id.llDistance);
        }
}
