/*
 * Shared base for the app's activities: keeps the screen on, holds a screen receiver for the
 * activity's lifetime, drives the toolbar views inherited from the permission base, and shows or
 * hides the back button as fragments are added, replaced or popped. Status codes are routed by
 * statusCheck to per-code hooks that are empty here, so subclasses override only the codes they
 * handle.
 */
package com.dravedex.ksgcarshare.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.dravedex.ksgcarshare.baseInterface.IScreenUpdateReceiver;
import com.dravedex.ksgcarshare.baseInterface.IStatusCheck;
import com.dravedex.ksgcarshare.baseInterface.IToolbarCallbackV2;
import com.dravedex.ksgcarshare.receiver.BaseScreenReceiver;
import com.dravedex.ksgcarshare.receiver.action.ReceiverAction;
import com.orhanobut.logger.Logger;

public abstract class BaseAppActivity extends BasePermissionActivity implements IToolbarCallbackV2, IScreenUpdateReceiver, IStatusCheck {
	private BaseScreenReceiver baseScreenReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// The receiver is obtained with this activity as both context and listener, and is
		// released in onDestroy.
		baseScreenReceiver = BaseScreenReceiver.instance(this, this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		baseScreenReceiver.onDestroy();
	}

	@Override
	public void setTitleVisible(int visible) {
		tvTitle.setVisibility(visible);
	}

	@Override
	public void setToolbarVisible(int visible) {
		tvTitle.setVisibility(visible);
		ivTitle.setVisibility(visible);
		flLeft.setVisibility(visible);
		flRight.setVisibility(visible);
	}

	@Override
	public void setTitleImageResource(int resId) {
		// A resource id of 0 means no image, so the view is hidden instead of loaded.
		if(resId == 0){
			ivTitle.setVisibility(View.GONE);
		}else{
			ivTitle.setVisibility(View.VISIBLE);
			ivTitle.setImageResource(resId);
		}
	}

	@Override
	public void setTitle(CharSequence title) {
		// An empty title hides the text view; title must not be null, since equals is called on
		// it.
		if(title.equals("")){
			tvTitle.setVisibility(View.GONE);
		}else{
			tvTitle.setVisibility(View.VISIBLE);
			tvTitle.setText(title);
		}
	}

	@Override
	public void setTitleImageVisible(int visible) {
		ivTitle.setVisibility(visible);
	}

	@Override
	protected void initialCheckPermission() {

	}

	/**
	 * Adding a fragment shows the back button; OnReplaceFragment hides it again after the base
	 * handling.
	 */
	@Override
	public void OnAddFragment() {
		showBack(true);
	}

	@Override
	public void OnReplaceFragment() {
		super.OnReplaceFragment();
		showBack(false);
	}

	@Override
	public void onBackPressed() {
		if(getSupportFragmentManager().getBackStackEntryCount()>0) {
			Logger.d("getSupportFragmentManager().getBackStackEntryCount():"+getSupportFragmentManager().getBackStackEntryCount());
			// With one entry left, this press pops back to the root screen, so the back button is
			// hidden before popping.
			if(getSupportFragmentManager().getBackStackEntryCount()==1){
				Logger.d("getSupportFragmentManager().getBackStackEntryCount():"+getSupportFragmentManager().getBackStackEntryCount());
				showBack(false);
			}
			super.onBackPressed();
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void onReceiver(String action, Intent intent) {
		// Only the finish action is handled; every other action is ignored.
		if(action.equals(ReceiverAction.FinishActivity)){
			finish();
		}
	}

	@Override
	public void statusCheck(String value) {
		// Exact string match; an unknown code calls no hook, and a null value throws because
		// equals is called on it.
		if(value.equals("C0")){
			statusC0();
		}else if(value.equals("C1")){
			statusC1();
		}else if(value.equals("C2")){
			statusC2();
		}else if(value.equals("C3")){
			statusC3();
		}else if(value.equals("C30")){
			statusC30();
		}else if(value.equals("C31")){
			statusC31();
		}else if(value.equals("C32")){
			statusC32();
		}else if(value.equals("C4")){
			statusC4();
		}else if(value.equals("C5")){
			statusC5();
		}else if(value.equals("C6")){
			statusC6();
		}else if(value.equals("C7")){
			statusC7();
		}
	}

	@Override
	public void statusC0() {

	}

	@Override
	public void statusC1() {

	}

	@Override
	public void statusC2() {

	}

	@Override
	public void statusC3() {

	}

	@Override
	public void statusC30() {

	}

	@Override
	public void statusC31() {

	}

	@Override
	public void statusC32() {

	}

	@Override
	public void statusC4() {

	}

	@Override
	public void statusC5() {

	}

	@Override
	public void statusC6() {

	}

	@Override
	public void statusC7() {

	}
}
