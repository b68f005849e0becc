/*
 * Connects ReservationCreateDialog's fields to the views of the inflated layout, and later undoes
 * that. The constructor looks up each view by id, assigns the fields and installs click listeners
 * that forward to onViewClicked. unbind() clears the fields and listeners again. This is the
 * object that ButterKnife.bind(this, view) returns in onCreateView and that onDestroyView unbinds,
 * so each bind is unbound once.
 */
package com.dravedex.ksgcarshare.screen.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

/**
 * Binding for ReservationCreateDialog: the park name, the two time buttons, the fee and the send
 * button; the time, send and cancel buttons are routed to onViewClicked.
 */
public class ReservationCreateDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a second unbind() finds it null and throws.
   */
  private ReservationCreateDialog target;

  /**
   * These views are kept only so unbind() can remove their listeners. btCancel has a listener but
   * no field in the dialog.
   */
  private View btStartTimeView;
  private View btEndTimeView;
  private View btSendView;
  private View btCancelView;

  @UiThread
  public ReservationCreateDialog_ViewBinding(final ReservationCreateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
    // TextView, so a layout mismatch fails at bind time.
    target.tvParkName = Utils.findRequiredViewAsType(source, R.id.tvParkName, "field 'tvParkName'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    // The start button is both a field and a click target, so it is found once, cast for the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btStartTime, "field 'btStartTime' and method 'onViewClicked'");
    target.btStartTime = Utils.castView(view, R.id.btStartTime, "field 'btStartTime'", Button.class);
    btStartTimeView = view;
    // A DebouncingOnClickListener drops a click that lands before the main thread has handled the
    // previous one, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btEndTime, "field 'btEndTime' and method 'onViewClicked'");
    target.btEndTime = Utils.castView(view, R.id.btEndTime, "field 'btEndTime'", Button.class);
    btEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSend, "field 'btSend' and method 'onViewClicked'");
    target.btSend = Utils.castView(view, R.id.btSend, "field 'btSend'", Button.class);
    btSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Cancel has only the method binding, so its view is held in btCancelView alone.
    view = Utils.findRequiredView(source, R.id.btCancel, "method 'onViewClicked'");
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
    ReservationCreateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated call fails at the check above instead of
    // touching a released dialog.
    this.target = null;

    target.tvParkName = null;
    target.tvFee = null;
    target.btStartTime = null;
    target.btEndTime = null;
    target.btSend = null;

    // Removing the listeners keeps a late click from reaching a dialog whose fields are already
    // null.
    btStartTimeView.setOnClickListener(null);
    btStartTimeView = null;
    btEndTimeView.setOnClickListener(null);
    btEndTimeView = null;
    btSendView.setOnClickListener(null);
    btSendView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
  }
}
