/*
 * Wires RemoveCharge's get-car and cancel buttons to its onViewClicked(View) through debounced
 * listeners, and removes those listeners on unbind. No view is stored into the fragment, so unbind
 * releases only the listeners and this binding's own references.
 */
package com.dravedex.ksgcarshare.screen.car;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class RemoveCharge_ViewBinding implements Unbinder {
  private RemoveCharge target;

  /**
   * Both button views are held here because the fragment has no fields for them, and unbind needs
   * them to clear the listeners.
   */
  private View btGetCarView;
  private View btCancelView;

  @UiThread
  public RemoveCharge_ViewBinding(final RemoveCharge target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btGetCar, "method 'onViewClicked'");
    btGetCarView = view;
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
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btGetCarView.setOnClickListener(null);
    btGetCarView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
  }
}
