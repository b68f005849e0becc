/*
 * Connects CancelCloseCarDialog to its layout. The constructor stores tvName and btCancelCloseCar
 * into the dialog, and sends debounced clicks on that button and on the X icon to
 * onViewClicked(View), which picks the action by id. unbind is allowed once; it nulls both dialog
 * fields and removes both listeners.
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

public class CancelCloseCarDialog_ViewBinding implements Unbinder {
  private CancelCloseCarDialog target;

  /**
   * The button view is also kept here so its listener can be removed after the dialog's field is
   * cleared. The X icon has no dialog field, so this binding holds its only reference.
   */
  private View btCancelCloseCarView;
  private View ivXView;

  @UiThread
  public CancelCloseCarDialog_ViewBinding(final CancelCloseCarDialog target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btCancelCloseCar, "field 'btCancelCloseCar' and method 'onViewClicked'");
    target.btCancelCloseCar = Utils.castView(view, R.id.btCancelCloseCar, "field 'btCancelCloseCar'", Button.class);
    btCancelCloseCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivX, "method 'onViewClicked'");
    ivXView = view;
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
    CancelCloseCarDialog target = this.target;
    // A second unbind call throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.btCancelCloseCar = null;

    btCancelCloseCarView.setOnClickListener(null);
    btCancelCloseCarView = null;
    ivXView.setOnClickListener(null);
    ivXView = null;
  }
}
