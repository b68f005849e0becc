/*
 * Caches the btGetCar button and three text labels from the given view, so callers can bind data
 * and click handling without repeated findViewById. A missing id yields a null field.
 */
package com.dravedex.ksgcarshare.screen.map.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravedex.ksgcarshare.R;

public class ViewGetCarHolder {
        public Button btGetCar;
        public TextView tvParkName;
        public TextView tvParkDistance;
        public TextView tvParkAddress;

        public ViewGetCarHolder(View view) {
                btGetCar = (Button) view.findViewById(R.id.btGetCar);
                tvParkName = (TextView) view.findViewById(R.id.tvParkName);
                tvParkDistance = (TextView) view.findViewById(R.id.tvParkDistance);
                tvParkAddress = (TextView) view.findViewById(R.id.tvParkAddress);
        }
}
