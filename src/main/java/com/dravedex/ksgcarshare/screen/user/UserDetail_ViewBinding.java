/*
 * Wires UserDetail's annotated fields to views in its inflated layout and sends clicks on ten
 * views to onViewClicked. The constructor finds each view by id and casts it when the fragment has
 * a matching field. For clickable views it keeps a reference and installs a debouncing listener.
 * Four display-only labels are assigned without listeners. Five clickable views have no field at
 * all and are tracked only here. unbind nulls the fragment's fields, detaches every listener and
 * throws if it is called twice.
 */
package com.dravedex.ksgcarshare.screen.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserDetail_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as already cleared.
   */
  private UserDetail target;

  /**
   * All ten clickable views are held here so unbind can detach their listeners, including the five
   * the fragment keeps no field for.
   */
  private View ivEditUserView;
  private View tvNewsListView;
  private View tvInstructionsView;
  private View tvFAQView;
  private View tvPrivacyPolicyView;
  private View tvContactView;
  private View tvPurchaseView;
  private View tvCardListView;
  private View tvOrderListView;
  private View tvReservationListView;

  @UiThread
  public UserDetail_ViewBinding(final UserDetail target, View source) {
    this.target = target;

    View view;
    // Display-only labels are found and cast in one step, with no listener and no view reference.
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    // The description string names the field and method in the error raised when this id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.ivEditUser, "field 'ivEditUser' and method 'onViewClicked'");
    target.ivEditUser = Utils.castView(view, R.id.ivEditUser, "field 'ivEditUser'", ImageView.class);
    ivEditUserView = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so a
    // double tap pushes one fragment rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNewsList, "field 'tvNewsList' and method 'onViewClicked'");
    target.tvNewsList = Utils.castView(view, R.id.tvNewsList, "field 'tvNewsList'", TextView.class);
    tvNewsListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInstructions, "field 'tvInstructions' and method 'onViewClicked'");
    target.tvInstructions = Utils.castView(view, R.id.tvInstructions, "field 'tvInstructions'", TextView.class);
    tvInstructionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFAQ, "field 'tvFAQ' and method 'onViewClicked'");
    target.tvFAQ = Utils.castView(view, R.id.tvFAQ, "field 'tvFAQ'", TextView.class);
    tvFAQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy' and method 'onViewClicked'");
    target.tvPrivacyPolicy = Utils.castView(view, R.id.tvPrivacyPolicy, "field 'tvPrivacyPolicy'", TextView.class);
    tvPrivacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The build version label is display-only, like the account labels above.
    target.tvBuildVersion = Utils.findRequiredViewAsType(source, R.id.tvBuildVersion, "field 'tvBuildVersion'", TextView.class);
    // The description mentions only the method because the fragment has no field for this view;
    // the local reference is its only handle.
    view = Utils.findRequiredView(source, R.id.tvContact, "method 'onViewClicked'");
    tvContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like tvContact, tvPurchase exists only as a click target, so no cast or field assignment is
    // made.
    view = Utils.findRequiredView(source, R.id.tvPurchase, "method 'onViewClicked'");
    tvPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvCardList is click-only, with no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tvCardList, "method 'onViewClicked'");
    tvCardListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvOrderList is click-only as well.
    view = Utils.findRequiredView(source, R.id.tvOrderList, "method 'onViewClicked'");
    tvOrderListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvReservationList is the last click-only view; it too is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.tvReservationList, "method 'onViewClicked'");
    tvReservationListView = view;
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
    UserDetail target = this.target;
    // A second call fails loudly, so each bind must be matched by exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields stops it from holding views after its layout is destroyed.
    target.tvAccount = null;
    target.tvName = null;
    target.tvStatus = null;
    target.ivEditUser = null;
    target.tvNewsList = null;
    target.tvInstructions = null;
    target.tvFAQ = null;
    target.tvPrivacyPolicy = null;
    target.tvBuildVersion = null;

    // Detaching the listeners keeps a late click from reaching the fragment after teardown.
    ivEditUserView.setOnClickListener(null);
    ivEditUserView = null;
    tvNewsListView.setOnClickListener(null);
    tvNewsListView = null;
    tvInstructionsView.setOnClickListener(null);
    tvInstructionsView = null;
    tvFAQView.setOnClickListener(null);
    tvFAQView = null;
    tvPrivacyPolicyView.setOnClickListener(null);
    tvPrivacyPolicyView = null;
    // tvContact and the four views after it were never fragment fields, so detaching here is their
    // only cleanup.
    tvContactView.setOnClickListener(null);
    tvContactView = null;
    tvPurchaseView.setOnClickListener(null);
    tvPurchaseView = null;
    tvCardListView.setOnClickListener(null);
    tvCardListView = null;
    tvOrderListView.setOnClickListener(null);
    tvOrderListView = null;
    tvReservationListView.setOnClickListener(null);
    tvReservationListView = null;
  }
}
