/*
 * Startup screen that gates entry to MainActivity: each resume checks Play services and the
 * network, then permissions on Lollipop and later, and only then posts a two-second delayed switch
 * to MainActivity. The switch runs as a runnable on a handler and fires only while the shared
 * visible flag in MobileApplication is set. Pausing clears that flag and removes the pending
 * runnable, so leaving the screen cancels the launch.
 */
package com.dravedex.ksgcarshare;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.dravedex.ksgcarshare.base.BaseAppActivity;
import com.dravedex.ksgcarshare.base.HandlerUtil;
import com.dravedex.ksgcarshare.dialogFactory.SimpleDialog;
import com.dravedex.ksgcarshare.tool.PermissionTool;
import com.dravedex.lib.tool.OpenData;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class LaunchActivity extends BaseAppActivity {

	private Handler repeatHandler;
	Runnable runnable = new Runnable() {
		
		@Override
		public void run() {
			if(MobileApplication.isActivityVisible()){
				cancelLoading();
				finish();
				OpenData.StartActivity(LaunchActivity.this, MainActivity.class);
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		repeatHandler = new HandlerUtil.RepeatHandler();
	}

	private boolean checkPlayServices() {
		GoogleApiAvailability api = GoogleApiAvailability.getInstance();
		int code = api.isGooglePlayServicesAvailable(this);
		if (code != ConnectionResult.SUCCESS) {
			if (api.isUserResolvableError(code)) {
				api.getErrorDialog(this, code, 1).show();
			}

			// Returning false stops onResume here, so nothing is scheduled until a later resume
			// passes this check.
			return false;
		}

		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();

		if(checkPlayServices()) {
			if (isNetworkAvailable(this)){
				MobileApplication.activityResumed();

				// Below Lollipop the permission check is skipped and entry is scheduled directly.
				if(ApiLevelHelper.isLowerThan(Build.VERSION_CODES.LOLLIPOP)){
					enter();
				}else{
					initialCheckPermission();
				}
			}else{
				SimpleDialog.Description(this, getString(R.string.network_message_title),
						getString(R.string.network_message_content),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						});
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobileApplication.activityPaused();
		repeatHandler.removeCallbacks(runnable);
	}

	private void enter(){
		repeatHandler.postDelayed(runnable, 2000);
	}

	@Override
	protected void initial() {
	}



	@Override
	protected void initialCheckPermission() {
		if(PermissionTool.hasLocationPermission(this)&&PermissionTool.hasCameraPermission(this)){
			enter();
		}else{
			// Location is requested first and the method returns, so a missing camera permission
			// is not requested in the same call.
			if(!PermissionTool.hasLocationPermission(this)){
				checkBleRequest();
				return;
			}
			if(!PermissionTool.hasCameraPermission(this)){
				checkCameraRequest();
			}
		}
	}


	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if (cm == null) {
			return false;
		}

		NetworkInfo info = cm.getActiveNetworkInfo();

		// Any active network counts, even one not yet connected; a missing connectivity service
		// counts as offline.
		if (info != null) {
			return true;
		}

		return false;
	}


}
