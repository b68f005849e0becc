/*
 * Caches three text labels and the btRent and btReservation buttons from the given view as public
 * fields, so callers can set text and click listeners directly. A missing id leaves its field
 * null.
 */
package com.dravedex.ksgcarshare.screen.map.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravedex.ksgcarshare.R;

public class ViewRentHolder {
        public TextView tvParkName;
        public TextView tvParkDistance;
        public TextView tvParkAddress;
        public Button btRent;
        public Button btReservation;

        public ViewRentHolder(View view) {
                tvParkName = (TextView) view.findViewById(R.id.tvParkName);
                tvParkDistance = (TextView) view.findViewById(R.id.tvParkDistance);
                tvParkAddress = (TextView) view.findViewById(R.id.tvParkAddress);
                btRent = (Button) view.findViewById(R.id.btRent);
                btReservation = (Button) view.findViewById(R.id.btReservation);
        }
}
