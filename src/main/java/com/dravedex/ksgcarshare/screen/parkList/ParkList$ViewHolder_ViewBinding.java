/*
 * Connects a ParkList.ViewHolder to its row layout: the constructor looks up four text views and
 * the clickable content view by resource id and stores them in the holder's fields, and unbind
 * clears them again. ButterKnife's required lookups throw when an id is missing or the view has a
 * different type, so a layout mismatch fails at bind time instead of leaving a null field.
 */
package com.dravedex.ksgcarshare.screen.parkList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class ParkList$ViewHolder_ViewBinding implements Unbinder {
  private ParkList.ViewHolder target;

  @UiThread
  public ParkList$ViewHolder_ViewBinding(ParkList.ViewHolder target, View source) {
    this.target = target;

    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tvParkName, "field 'tvParkName'", TextView.class);
    target.tvParkAddress = Utils.findRequiredViewAsType(source, R.id.tvParkAddress, "field 'tvParkAddress'", TextView.class);
    target.tvParkCarCount = Utils.findRequiredViewAsType(source, R.id.tvParkCarCount, "field 'tvParkCarCount'", TextView.class);
    target.tvParkDistance = Utils.findRequiredViewAsType(source, R.id.tvParkDistance, "field 'tvParkDistance'", TextView.class);
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkList.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call lands here and throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvParkName = null;
    target.tvParkAddress = null;
    target.tvParkCarCount = null;
    target.tvParkDistance = null;
    target.content = null;
  }
}
