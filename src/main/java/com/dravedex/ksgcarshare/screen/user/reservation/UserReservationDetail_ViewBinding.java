/*
 * Connects UserReservationDetail's fields to views in its inflated layout and routes clicks on the
 * cancel button to onViewClicked. The constructor looks up and casts each id, failing if any is
 * missing. unbind reverses this by nulling every field and detaching the click listener. Note that
 * the field tvReservationTime is filled from the view with id tvUserHours.
 */
package com.dravedex.ksgcarshare.screen.user.reservation;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class UserReservationDetail_ViewBinding implements Unbinder {
  private UserReservationDetail target;

  private View btCancelReservationView;

  @UiThread
  public UserReservationDetail_ViewBinding(final UserReservationDetail target, View source) {
    this.target = target;

    View view;
    target.tvReservationId = Utils.findRequiredViewAsType(source, R.id.tvReservationId, "field 'tvReservationId'", TextView.class);
    target.tvReservationType = Utils.findRequiredViewAsType(source, R.id.tvReservationType, "field 'tvReservationType'", TextView.class);
    target.tvRentType = Utils.findRequiredViewAsType(source, R.id.tvRentType, "field 'tvRentType'", TextView.class);
    target.tvPark = Utils.findRequiredViewAsType(source, R.id.tvPark, "field 'tvPark'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.tvReservationTime = Utils.findRequiredViewAsType(source, R.id.tvUserHours, "field 'tvReservationTime'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    // The button view is also kept in btCancelReservationView, so unbind can still reach it to
    // remove its listener after the target's field is cleared.
    view = Utils.findRequiredView(source, R.id.btCancelReservation, "field 'btCancelReservation' and method 'onViewClicked'");
    target.btCancelReservation = Utils.castView(view, R.id.btCancelReservation, "field 'btCancelReservation'", Button.class);
    btCancelReservationView = view;
    // The debouncing listener filters out clicks that follow too closely on a previous one, so a
    // quick double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserReservationDetail target = this.target;
    // A second unbind throws, since the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReservationId = null;
    target.tvReservationType = null;
    target.tvRentType = null;
    target.tvPark = null;
    target.tvTime = null;
    target.tvReservationTime = null;
    target.tvFee = null;
    target.btCancelReservation = null;

    // Removing the listener stops the button from keeping a reference to the fragment through the
    // anonymous class.
    btCancelReservationView.setOnClickListener(null);
    btCancelReservationView = null;
  }
}
