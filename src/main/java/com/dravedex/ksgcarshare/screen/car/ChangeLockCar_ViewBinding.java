/*
 * Binds ChangeLockCar's use-time and distance text views and its lock button to the matching
 * fields, and routes debounced clicks on the button to the no-argument onViewClicked(). unbind()
 * nulls these fields, removes the listener, and throws if the bindings were already cleared.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class ChangeLockCar_ViewBinding implements Unbinder {
  private ChangeLockCar target;

  private View btLockCarView;

  @UiThread
  public ChangeLockCar_ViewBinding(final ChangeLockCar target, View source) {
    this.target = target;

    View view;
    target.tvUseTime = Utils.findRequiredViewAsType(source, R.id.tvUseTime, "field 'tvUseTime'", TextView.class);
    target.tvTotalKM = Utils.findRequiredViewAsType(source, R.id.tvTotalKM, "field 'tvTotalKM'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btLockCar, "field 'btLockCar' and method 'onViewClicked'");
    target.btLockCar = Utils.castView(view, R.id.btLockCar, "field 'btLockCar'", Button.class);
    btLockCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The click calls the no-argument handler, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeLockCar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUseTime = null;
    target.tvTotalKM = null;
    target.btLockCar = null;

    // Removing the listener drops the button's reference back to the fragment through this
    // anonymous class.
    btLockCarView.setOnClickListener(null);
    btLockCarView = null;
  }
}
