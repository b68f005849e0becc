/*
 * Caches the tvTotalKM label and the btStopCar button from the given view, so callers reach them
 * without repeating findViewById. A missing id leaves that field null.
 */
package com.dravedex.ksgcarshare.screen.map.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravedex.ksgcarshare.R;

public class ViewChangeCarHolder {
        public TextView tvTotalKM;
        public Button btStopCar;

        public ViewChangeCarHolder(View view) {
                tvTotalKM = (TextView) view.findViewById(R.id.tvTotalKM);
                btStopCar = (Button) view.findViewById(R.id.btStopCar);
        }
}
