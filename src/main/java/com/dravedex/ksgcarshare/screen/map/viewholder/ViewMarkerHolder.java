/*
 * Wraps an inflated marker layout. It keeps the root view for bitmap rendering, plus the icon
 * image and count label that the icon code sets before rendering.
 */
package com.dravedex.ksgcarshare.screen.map.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravedex.ksgcarshare.R;

public class ViewMarkerHolder {
        public View view;
        public ImageView ivMarker;
        public TextView tvParkCarCount;

        public ViewMarkerHolder(View view) {
                this.view = view;
                ivMarker = (ImageView) view.findViewById(R.id.ivMarker);
                tvParkCarCount = (TextView) view.findViewById(R.id.tvParkCarCount);
        }
}
