/*
 * Connects UserLogin's two EditText fields to the layout and attaches click listeners for the
 * log-in button and the two links; unbind() reverses both. The clickable views have no fields in
 * UserLogin, so they are held here only so their listeners can be detached later.
 */
package com.dravedex.ksgcarshare.screen.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

/**
 * Binds the account and password fields of UserLogin and routes the log-in button and the join
 * and forgot-password links to onViewClicked.
 */
public class UserLogin_ViewBinding implements Unbinder {
  private UserLogin target;

  private View btLoginView;
  private View tvRegisterView;
  private View tvForgetPasswordView;

  @UiThread
  public UserLogin_ViewBinding(final UserLogin target, View source) {
    this.target = target;

    View view;
    // Both text fields are required. A missing id, or a view that is not an EditText, throws here
    // when the fragment binds.
    target.editAccount = Utils.findRequiredViewAsType(source, R.id.editAccount, "field 'editAccount'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", EditText.class);
    // Only the method is bound for this button, so its view goes to btLoginView and to no field in
    // UserLogin.
    view = Utils.findRequiredView(source, R.id.btLogin, "method 'onViewClicked'");
    btLoginView = view;
    // Debounced: a tap that lands before the main thread has handled the last one is dropped, so
    // one rapid double tap does not start two log-in requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegister, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvForgetPassword, "method 'onViewClicked'");
    tvForgetPasswordView = view;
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
    UserLogin target = this.target;
    // A second unbind() throws here, since the first set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editAccount = null;
    target.editPassword = null;

    // Removing the listeners stops a late tap from calling onViewClicked on a fragment whose
    // fields are already null.
    btLoginView.setOnClickListener(null);
    btLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
  }
}
