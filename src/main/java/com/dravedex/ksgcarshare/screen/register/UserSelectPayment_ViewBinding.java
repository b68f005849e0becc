/*
 * Binds the fragment's plan list container, its two icon views and its select button from the
 * inflated layout, and nulls those four fields again on unbind. The fragment binds in onCreateView
 * and unbinds in onDestroyView, so each view lifetime gets one binding.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserSelectPayment_ViewBinding implements Unbinder {
  private UserSelectPayment target;

  @UiThread
  public UserSelectPayment_ViewBinding(UserSelectPayment target, View source) {
    this.target = target;

    target.llPayment = Utils.findRequiredViewAsType(source, R.id.llPayment, "field 'llPayment'", LinearLayout.class);
    target.ivQuestion = Utils.findRequiredViewAsType(source, R.id.ivQuestion, "field 'ivQuestion'", ImageView.class);
    target.ivConfig = Utils.findRequiredViewAsType(source, R.id.ivConfig, "field 'ivConfig'", ImageView.class);
    target.btSelect = Utils.findRequiredViewAsType(source, R.id.btSelect, "field 'btSelect'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSelectPayment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast with the exception above.
    this.target = null;

    target.llPayment = null;
    target.ivQuestion = null;
    target.ivConfig = null;
    target.btSelect = null;
  }
}
