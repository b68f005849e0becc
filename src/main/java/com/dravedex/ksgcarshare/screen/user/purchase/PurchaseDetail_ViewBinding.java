/*
 * Connects a PurchaseDetail screen to its layout through ButterKnife. The constructor looks up
 * five required views, assigns them to the screen's fields and routes taps on btAdd to
 * onViewClicked, with a debounce against rapid repeats. unbind() reverses this by clearing the
 * fields and the button's listener.
 */
package com.dravedex.ksgcarshare.screen.user.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class PurchaseDetail_ViewBinding implements Unbinder {
  private PurchaseDetail target;

  /**
   * Holds the btAdd view so that unbind() can remove its click listener, since the screen itself
   * keeps no field for the button.
   */
  private View view2131296302;

  @UiThread
  public PurchaseDetail_ViewBinding(final PurchaseDetail target, View source) {
    this.target = target;

    View view;
    target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", TextView.class);
    target.tvPeriodOfUse = Utils.findRequiredViewAsType(source, R.id.tvPeriodOfUse, "field 'tvPeriodOfUse'", TextView.class);
    target.tvRemaining = Utils.findRequiredViewAsType(source, R.id.tvRemaining, "field 'tvRemaining'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.llGroup, "field 'llGroup'", LinearLayout.class);
    target.tvPaymentDeposit = Utils.findRequiredViewAsType(source, R.id.tvPaymentDeposit, "field 'tvPaymentDeposit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btAdd, "method 'onViewClicked'");
    view2131296302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked takes no argument here, because only one view is routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseDetail target = this.target;
    // A repeat call throws, so the bindings are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRate = null;
    target.tvPeriodOfUse = null;
    target.tvRemaining = null;
    target.llGroup = null;
    target.tvPaymentDeposit = null;

    view2131296302.setOnClickListener(null);
    view2131296302 = null;
  }
}
