/*
 * Connects UserEmailModify to its layout: it stores the e-mail field and both buttons in the
 * fragment and gives each button a debouncing listener that calls onViewClicked, which then
 * branches on the view id. unbind nulls the fragment's fields, then removes the listeners through
 * the views kept here, and throws if it is called again.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserEmailModify_ViewBinding implements Unbinder {
  private UserEmailModify target;

  /**
   * Kept so unbind can reach the view after target.btAccept has been nulled.
   */
  private View btAcceptView;

  private View btCancelView;

  @UiThread
  public UserEmailModify_ViewBinding(final UserEmailModify target, View source) {
    this.target = target;

    View view;
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.editEmail, "field 'editEmail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btAccept, "field 'btAccept' and method 'onViewClicked'");
    target.btAccept = Utils.castView(view, R.id.btAccept, "field 'btAccept'", Button.class);
    btAcceptView = view;
    // Rapid repeat taps are ignored, so a double tap sends a single update request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.btCancel, "field 'btCancel'", Button.class);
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
    UserEmailModify target = this.target;
    // The first call clears target, so a second call fails here before touching the
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editEmail = null;
    target.btAccept = null;
    target.btCancel = null;

    btAcceptView.setOnClickListener(null);
    btAcceptView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
  }
}
