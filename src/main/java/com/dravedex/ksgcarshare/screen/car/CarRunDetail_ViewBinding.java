/*
 * Wires a CarRunDetail's views to its fields and click handler, and undoes that wiring. The
 * constructor looks up each required view in the given root, throwing if one is absent or of the
 * wrong type, and stores it on the target. It routes clicks on four views to onViewClicked(View),
 * which tells them apart by id. unbind() must be called once, and afterwards the target's bound
 * fields are null.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;
import com.hookedonplay.decoviewlib.DecoView;

public class CarRunDetail_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null here is how a second unbind() call is detected.
   */
  private CarRunDetail target;

  /**
   * References to the clickable views, kept only so unbind() can remove their listeners;
   * btStopHalfWay and btCancelCar have no field on the target.
   */
  private View btChangeCarView;
  private View ivCarLockStatusView;
  private View btStopHalfWayView;
  private View btCancelCarView;

  @UiThread
  public CarRunDetail_ViewBinding(final CarRunDetail target, View source) {
    this.target = target;

    View view;
    // Stored as a plain View with no cast, so any view type with this id is accepted; the string
    // only feeds the error message when the id is missing.
    target.flBatteryLow = Utils.findRequiredView(source, R.id.flBatteryLow, "field 'flBatteryLow'");
    view = Utils.findRequiredView(source, R.id.btChangeCar, "field 'btChangeCar' and method 'onViewClicked'");
    target.btChangeCar = Utils.castView(view, R.id.btChangeCar, "field 'btChangeCar'", Button.class);
    btChangeCarView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCarLockStatus, "field 'ivCarLockStatus' and method 'onViewClicked'");
    target.ivCarLockStatus = Utils.castView(view, R.id.ivCarLockStatus, "field 'ivCarLockStatus'", ImageView.class);
    ivCarLockStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tvBattery, "field 'tvBattery'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tvDistance, "field 'tvDistance'", TextView.class);
    target.tvCanDistance = Utils.findRequiredViewAsType(source, R.id.tvCanDistance, "field 'tvCanDistance'", TextView.class);
    target.dynamicArcView = Utils.findRequiredViewAsType(source, R.id.dynamicArcView, "field 'dynamicArcView'", DecoView.class);
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // Looked up for its click only; the description names just the method because nothing is
    // assigned to the target.
    view = Utils.findRequiredView(source, R.id.btStopHalfWay, "method 'onViewClicked'");
    btStopHalfWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCancelCar, "method 'onViewClicked'");
    btCancelCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarRunDetail target = this.target;
    // Guards against unbinding twice, since the view references below are already null after the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flBatteryLow = null;
    target.btChangeCar = null;
    target.ivCarLockStatus = null;
    target.tvBattery = null;
    target.tvDistance = null;
    target.tvCanDistance = null;
    target.dynamicArcView = null;
    target.tvUseTime = null;
    target.scrollView = null;

    // Listeners are removed as well as the references, so the views no longer hold the target
    // through these anonymous classes.
    btChangeCarView.setOnClickListener(null);
    btChangeCarView = null;
    ivCarLockStatusView.setOnClickListener(null);
    ivCarLockStatusView = null;
    btStopHalfWayView.setOnClickListener(null);
    btStopHalfWayView = null;
    btCancelCarView.setOnClickListener(null);
    btCancelCarView = null;
  }
}
