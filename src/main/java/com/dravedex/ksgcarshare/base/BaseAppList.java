/*
 * Base for the app's list fragments: each instance creates its own ApiTool in onCreate, lays items
 * out in a single column, and holds a screen receiver from onActivityCreated until onDestroyView.
 */
package com.dravedex.ksgcarshare.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dravedex.ksgcarshare.baseInterface.IScreenUpdateReceiver;
import com.dravedex.ksgcarshare.http.ApiTool;
import com.dravedex.ksgcarshare.receiver.BaseScreenReceiver;
import com.dravedex.lib.recyclerView.BaseList;
import com.dravedex.lib.recyclerView.BaseRecyclerViewAdapter;

public abstract class BaseAppList<ITEMHolder extends BaseRecyclerViewAdapter.ViewHolder, ITEMData> extends BaseList<ITEMHolder, ITEMData> implements IScreenUpdateReceiver {
	private BaseScreenReceiver baseScreenReceiver;
	protected ApiTool apiTool;
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		apiTool = new ApiTool(getActivity());
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Registered here and released in onDestroyView, so each new view registers again.
		baseScreenReceiver = BaseScreenReceiver.instance(getActivity(), this);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		baseScreenReceiver.onDestroy();
	}

	@Override
	protected int onGridLayoutSpanCount() {
		return 1;
	}

	/**
	 * Ignores all broadcast actions unless a subclass overrides it.
	 */
	@Override
	public void onReceiver(String action, Intent intent) {

	}
}
