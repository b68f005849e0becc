/*
 * Binds ParkList's keyword field and area button from the fragment's view, checking that each id
 * exists with the expected type, and clears both on unbind. ParkList calls unbind from
 * onDestroyView; a second call throws because the target reference is nulled first.
 */
package com.dravedex.ksgcarshare.screen.parkList;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravedex.ksgcarshare.R;

public class ParkList_ViewBinding implements Unbinder {
  private ParkList target;

  @UiThread
  public ParkList_ViewBinding(ParkList target, View source) {
    this.target = target;

    target.editKeyword = Utils.findRequiredViewAsType(source, R.id.editKeyword, "field 'editKeyword'", EditText.class);
    target.btArea = Utils.findRequiredViewAsType(source, R.id.btArea, "field 'btArea'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParkList target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editKeyword = null;
    target.btArea = null;
  }
}
