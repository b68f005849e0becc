/*
 * Binds UserRegister's fields to views in its layout and sends clicks on btAccept and llAgree to
 * onViewClicked. The constructor finds each view by ID and checks its type, and a missing or
 * mistyped view fails at bind time. The constructor keeps the target and the two clickable views
 * so that unbind can null the fields and remove the listeners. unbind is allowed only once, and a
 * second call throws.
 */
package com.dravedex.ksgcarshare.screen.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserRegister_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserRegister target;

  private View btAcceptView;

  /**
   * Kept only so unbind can remove its listener, because llAgree has no matching field on the
   * target.
   */
  private View llAgreeView;

  @UiThread
  public UserRegister_ViewBinding(final UserRegister target, View source) {
    this.target = target;

    View view;
    target.editId = Utils.findRequiredViewAsType(source, R.id.editId, "field 'editId'", EditText.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.editName, "field 'editName'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.editPassword, "field 'editPassword'", EditText.class);
    target.editPasswordCheck = Utils.findRequiredViewAsType(source, R.id.editPasswordCheck, "field 'editPasswordCheck'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.editPhone, "field 'editPhone'", EditText.class);
    target.editMail = Utils.findRequiredViewAsType(source, R.id.editMail, "field 'editMail'", EditText.class);
    target.editCompanyId = Utils.findRequiredViewAsType(source, R.id.editCompanyId, "field 'editCompanyId'", EditText.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.ivCheck, "field 'ivCheck'", ImageView.class);
    // Looked up as a plain View first because the same view fills the btAccept field and takes the
    // click handler; the description names both in any missing-view error.
    view = Utils.findRequiredView(source, R.id.btAccept, "field 'btAccept' and method 'onViewClicked'");
    target.btAccept = Utils.castView(view, R.id.btAccept, "field 'btAccept'", Button.class);
    btAcceptView = view;
    // ButterKnife's debouncing listener ignores clicks that come in quick succession, which limits
    // duplicate onViewClicked calls from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAgree, "method 'onViewClicked'");
    llAgreeView = view;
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
    UserRegister target = this.target;
    // The null check fails loudly on a second call rather than clearing fields that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editId = null;
    target.editName = null;
    target.editPassword = null;
    target.editPasswordCheck = null;
    target.editPhone = null;
    target.editMail = null;
    target.editCompanyId = null;
    target.ivCheck = null;
    target.btAccept = null;

    // Removing the listeners means the views stop holding a reference to the fragment through the
    // anonymous callbacks.
    btAcceptView.setOnClickListener(null);
    btAcceptView = null;
    llAgreeView.setOnClickListener(null);
    llAgreeView = null;
  }
}
