/*
 * Binds a CloseLockCar screen to its inflated layout and later releases it. The constructor looks
 * up two text views and the lock button, stores them into the target's fields, and sends debounced
 * button clicks to the target's no-argument onViewClicked. unbind may run only once; it nulls the
 * target's fields and removes the button listener.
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

public class CloseLockCar_ViewBinding implements Unbinder {
  private CloseLockCar target;

  /**
   * The lock button is kept here as well as in the target's field, so unbind can still remove its
   * listener after that field has been nulled.
   */
  private View btLockCarView;

  @UiThread
  public CloseLockCar_ViewBinding(final CloseLockCar target, View source) {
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
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CloseLockCar target = this.target;
    // A second unbind call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUseTime = null;
    target.tvTotalKM = null;
    target.btLockCar = null;

    btLockCarView.setOnClickListener(null);
    btLockCarView = null;
  }
}
