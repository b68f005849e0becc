/*
 * Activity base for Bluetooth screens that closes itself on devices without a Bluetooth adapter,
 * after the usual base setup has run.
 */
package com.dravedex.ksgcarshare.base;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.dravedex.ksgcarshare.R;

public abstract class BaseBleActivity extends BaseAppActivity {
	private Handler handler;
	private BluetoothAdapter mBluetoothAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = bluetoothManager.getAdapter();

		handler = new HandlerUtil.RepeatHandler();

		// A null adapter means the device has no Bluetooth, so a toast explains it and the
		// activity finishes.
		if (mBluetoothAdapter == null) {
			Toast.makeText(this, R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
