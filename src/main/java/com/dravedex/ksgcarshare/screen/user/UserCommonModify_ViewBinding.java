/*
 * Wires UserCommonModify's annotated fields to views in its inflated layout and sends clicks on
 * its four buttons to onViewClicked. The constructor finds each view by id and casts it to the
 * field's type. For the clickable views it keeps a reference and installs a debouncing listener.
 * unbind undoes all of this, nulling the fragment's fields and detaching the listeners, and throws
 * if it is called a second time.
 */
package com.dravedex.ksgcarshare.screen.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserCommonModify_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as meaning the bindings are
   * already cleared.
   */
  private UserCommonModify target;

  /**
   * Kept separately from the fragment's fields so unbind can still detach the listeners after
   * those fields are nulled.
   */
  private View btAddr1View;
  private View btAddr2View;
  private View btAcceptView;
  private View btCancelView;

  @UiThread
  public UserCommonModify_ViewBinding(final UserCommonModify target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when this id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btAddr1, "field 'btAddr1' and method 'onViewClicked'");
    target.btAddr1 = Utils.castView(view, R.id.btAddr1, "field 'btAddr1'", Button.class);
    btAddr1View = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btAddr2, "field 'btAddr2' and method 'onViewClicked'");
    target.btAddr2 = Utils.castView(view, R.id.btAddr2, "field 'btAddr2'", Button.class);
    btAddr2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text fields take no clicks, so they are found and cast in one step and no view reference
    // is kept.
    target.editAddr3 = Utils.findRequiredViewAsType(source, R.id.editAddr3, "field 'editAddr3'", EditText.class);
    target.editEmergencyContact = Utils.findRequiredViewAsType(source, R.id.editEmergencyContact, "field 'editEmergencyContact'", EditText.class);
    target.editRelationShip = Utils.findRequiredViewAsType(source, R.id.editRelationShip, "field 'editRelationShip'", EditText.class);
    target.editEmergencyPhone = Utils.findRequiredViewAsType(source, R.id.editEmergencyPhone, "field 'editEmergencyPhone'", EditText.class);
    target.editBusinessId = Utils.findRequiredViewAsType(source, R.id.editBusinessId, "field 'editBusinessId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btAccept, "field 'btAccept' and method 'onViewClicked'");
    target.btAccept = Utils.castView(view, R.id.btAccept, "field 'btAccept'", Button.class);
    btAcceptView = view;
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
    // Working on a local copy lets the null check and the clearing use one reference while the
    // field is reset.
    UserCommonModify target = this.target;
    // A second call fails loudly, so each bind must be matched by exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btAddr1 = null;
    target.btAddr2 = null;
    target.editAddr3 = null;
    target.editEmergencyContact = null;
    target.editRelationShip = null;
    target.editEmergencyPhone = null;
    target.editBusinessId = null;
    target.btAccept = null;
    target.btCancel = null;

    // Detaching the listeners keeps a late click from reaching a fragment whose view fields are
    // already null.
    btAddr1View.setOnClickListener(null);
    btAddr1View = null;
    btAddr2View.setOnClickListener(null);
    btAddr2View = null;
    btAcceptView.setOnClickListener(null);
    btAcceptView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
  }
}
