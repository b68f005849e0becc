/*
 * Binds CarPlateNumberDialog to its layout. tvCarNumber and btNavigation are stored into the
 * dialog, and debounced listeners on the navigation, send and cancel buttons all call
 * onViewClicked(View), which picks the action by id. unbind may run once; it nulls the two dialog
 * fields and clears all three listeners.
 */
package com.dravedex.ksgcarshare.screen.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class CarPlateNumberDialog_ViewBinding implements Unbinder {
  private CarPlateNumberDialog target;

  /**
   * The button views are held here because send and cancel have no dialog fields, and navigation's
   * field is nulled before its listener is removed.
   */
  private View btNavigationView;
  private View btSendView;
  private View btCancelView;

  @UiThread
  public CarPlateNumberDialog_ViewBinding(final CarPlateNumberDialog target, View source) {
    this.target = target;

    View view;
    target.tvCarNumber = Utils.findRequiredViewAsType(source, R.id.tvCarNumber, "field 'tvCarNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btNavigation, "field 'btNavigation' and method 'onViewClicked'");
    target.btNavigation = Utils.castView(view, R.id.btNavigation, "field 'btNavigation'", Button.class);
    btNavigationView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSend, "method 'onViewClicked'");
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCancel, "method 'onViewClicked'");
    btCancelView = view;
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
    CarPlateNumberDialog target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCarNumber = null;
    target.btNavigation = null;

    btNavigationView.setOnClickListener(null);
    btNavigationView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
  }
}
