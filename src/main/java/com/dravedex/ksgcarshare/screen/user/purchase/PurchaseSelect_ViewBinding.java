/*
 * Wires the PurchaseSelect description text and payment container to views from an inflated
 * layout, and clears both on unbind. Each lookup fails at construction if the id is absent or the
 * view is of the wrong type.
 */
package com.dravedex.ksgcarshare.screen.user.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class PurchaseSelect_ViewBinding implements Unbinder {
  private PurchaseSelect target;

  @UiThread
  public PurchaseSelect_ViewBinding(PurchaseSelect target, View source) {
    this.target = target;

    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", TextView.class);
    target.llPayment = Utils.findRequiredViewAsType(source, R.id.llPayment, "field 'llPayment'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseSelect target = this.target;
    // Calling unbind a second time throws, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDescription = null;
    target.llPayment = null;
  }
}
