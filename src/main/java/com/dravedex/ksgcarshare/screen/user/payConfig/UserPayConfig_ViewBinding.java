/*
 * Wires the two entries of UserPayConfig's layout to its onViewClicked method through ButterKnife
 * listeners that ignore rapid repeat taps. The constructor keeps each found view in a field so
 * that unbind() can detach its listener later.
 */
package com.dravedex.ksgcarshare.screen.user.payConfig;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserPayConfig_ViewBinding implements Unbinder {
  private UserPayConfig target;

  private View view2131296358;

  private View view2131296357;

  @UiThread
  public UserPayConfig_ViewBinding(final UserPayConfig target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cardInvoiceConfig, "method 'onViewClicked'");
    view2131296358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view on, because onViewClicked tells the two entries apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cardCreditCard, "method 'onViewClicked'");
    view2131296357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Throws on a second call, so the listeners are detached exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296358.setOnClickListener(null);
    view2131296358 = null;
    view2131296357.setOnClickListener(null);
    view2131296357 = null;
  }
}
