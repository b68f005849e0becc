/*
 * Binds CarBleLogin's tvTime and btUnlock views from the layout and routes clicks on btUnlock to
 * onViewClicked. unbind clears these references and the click listener once the fragment's view is
 * destroyed.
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

public class CarBleLogin_ViewBinding implements Unbinder {
  private CarBleLogin target;

  private View btUnlockView;

  @UiThread
  public CarBleLogin_ViewBinding(final CarBleLogin target, View source) {
    this.target = target;

    View view;
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    // findRequiredView throws if the id is absent from the layout; the message names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.btUnlock, "field 'btUnlock' and method 'onViewClicked'");
    target.btUnlock = Utils.castView(view, R.id.btUnlock, "field 'btUnlock'", Button.class);
    btUnlockView = view;
    // DebouncingOnClickListener ignores a second click arriving in quick succession, so a double
    // tap does not run onViewClicked twice.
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
    CarBleLogin target = this.target;
    // A second unbind throws. CarBleLogin calls it once, from onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.btUnlock = null;

    // Removing the listener stops a click on a view that outlives the fragment from reaching the
    // cleared target.
    btUnlockView.setOnClickListener(null);
    btUnlockView = null;
  }
}
