/*
 * Fills the eight views of a PurchaseSelect.ViewHolder from one inflated rate row through
 * ButterKnife. PurchaseSelect builds a holder for each rate it displays, so this constructor runs
 * once per row. It must finish before the row's texts and click listener are set, and unbind()
 * clears the same fields.
 */
package com.dravedex.ksgcarshare.screen.user.purchase;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class PurchaseSelect$ViewHolder_ViewBinding implements Unbinder {
  private PurchaseSelect.ViewHolder target;

  @UiThread
  public PurchaseSelect$ViewHolder_ViewBinding(PurchaseSelect.ViewHolder target, View source) {
    this.target = target;

    // Each lookup names its field so that a missing view or a view of the wrong type can be
    // reported against that field.
    target.tvPaymentGroup = Utils.findRequiredViewAsType(source, R.id.tvPaymentGroup, "field 'tvPaymentGroup'", TextView.class);
    target.tvPaymentDeposit = Utils.findRequiredViewAsType(source, R.id.tvPaymentDeposit, "field 'tvPaymentDeposit'", TextView.class);
    target.tvChargePerHalfHour = Utils.findRequiredViewAsType(source, R.id.tvChargePerHalfHour, "field 'tvChargePerHalfHour'", TextView.class);
    target.tvChargePerKilometer = Utils.findRequiredViewAsType(source, R.id.tvChargePerKilometer, "field 'tvChargePerKilometer'", TextView.class);
    target.tvChargePerDay = Utils.findRequiredViewAsType(source, R.id.tvChargePerDay, "field 'tvChargePerDay'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    // content is the row's clickable area and is kept as a plain View, because only its click
    // listener is used.
    target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PurchaseSelect.ViewHolder target = this.target;
    // Throws if the holder was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPaymentGroup = null;
    target.tvPaymentDeposit = null;
    target.tvChargePerHalfHour = null;
    target.tvChargePerKilometer = null;
    target.tvChargePerDay = null;
    target.tvDiscount = null;
    target.tvType = null;
    target.content = null;
  }
}
