/*
 * Binds ChangeGetCar's countdown text, plate text and navigation button to its fields, and routes
 * clicks on btNavigation and btGet to onViewClicked(View), which branches on the view id. unbind()
 * clears the fields and both listeners, and throws if it is called a second time.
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

public class ChangeGetCar_ViewBinding implements Unbinder {
  private ChangeGetCar target;

  private View btNavigationView;
  /**
   * btGet has no field on the target; this reference exists so unbind() can detach its listener.
   */
  private View btGetView;

  @UiThread
  public ChangeGetCar_ViewBinding(final ChangeGetCar target, View source) {
    this.target = target;

    View view;
    target.tvCountDownTime = Utils.findRequiredViewAsType(source, R.id.tvCountDownTime, "field 'tvCountDownTime'", TextView.class);
    target.tvPlatNumber = Utils.findRequiredViewAsType(source, R.id.tvPlatNumber, "field 'tvPlatNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btNavigation, "field 'btNavigation' and method 'onViewClicked'");
    target.btNavigation = Utils.castView(view, R.id.btNavigation, "field 'btNavigation'", Button.class);
    btNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btGet, "method 'onViewClicked'");
    btGetView = view;
    // Same handler as btNavigation; debouncing drops rapid repeat taps, so the pickup step is not
    // opened twice by one double tap.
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
    ChangeGetCar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCountDownTime = null;
    target.tvPlatNumber = null;
    target.btNavigation = null;

    btNavigationView.setOnClickListener(null);
    btNavigationView = null;
    btGetView.setOnClickListener(null);
    btGetView = null;
  }
}
