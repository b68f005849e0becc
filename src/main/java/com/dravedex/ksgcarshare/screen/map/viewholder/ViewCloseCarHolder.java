/*
 * Caches two text labels and the btCloseCar button from the given view as public fields. Each cast
 * throws ClassCastException if its id refers to a different widget type.
 */
package com.dravedex.ksgcarshare.screen.map.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravedex.ksgcarshare.R;

public class ViewCloseCarHolder {
        public TextView tvParkDistance;
        public TextView tvParkSpace;
        public Button btCloseCar;

        public ViewCloseCarHolder(View view) {
                tvParkDistance = (TextView) view.findViewById(R.id.tvParkDistance);
                tvParkSpace = (TextView) view.findViewById(R.id.tvParkSpace);
                btCloseCar = (Button) view.findViewById(R.id.btCloseCar);
        }
}
