/*
 * Wires RegisterPrivacyPolicy to its layout: five views are looked up by id and stored in the
 * fragment, and llAgree and btAccept get debouncing click listeners that forward to onViewClicked.
 * The two clickable views are also kept here, so unbind can remove their listeners after it has
 * cleared the fragment's fields.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class RegisterPrivacyPolicy_ViewBinding implements Unbinder {
  private RegisterPrivacyPolicy target;

  /**
   * Kept so unbind can detach the listener after target.llAgree has been nulled.
   */
  private View llAgreeView;

  private View btAcceptView;

  @UiThread
  public RegisterPrivacyPolicy_ViewBinding(final RegisterPrivacyPolicy target, View source) {
    this.target = target;

    View view;
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    target.tvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks that the view
    // is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.llAgree, "field 'llAgree' and method 'onViewClicked'");
    target.llAgree = Utils.castView(view, R.id.llAgree, "field 'llAgree'", LinearLayout.class);
    llAgreeView = view;
    // A debouncing listener ignores a second click that arrives before the first has finished, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btAccept, "field 'btAccept' and method 'onViewClicked'");
    target.btAccept = Utils.castView(view, R.id.btAccept, "field 'btAccept'", Button.class);
    btAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterPrivacyPolicy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw above.
    this.target = null;

    target.tvInfo = null;
    target.tvPrivacyPolicy = null;
    target.llAgree = null;
    target.btAccept = null;
    target.ivCheck = null;

    // The listeners hold the fragment, so removing them here stops the views from keeping it
    // reachable.
    llAgreeView.setOnClickListener(null);
    llAgreeView = null;
    btAcceptView.setOnClickListener(null);
    btAcceptView = null;
  }
}
