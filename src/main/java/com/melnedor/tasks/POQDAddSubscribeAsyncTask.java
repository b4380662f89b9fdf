/*
 * Parses a body into POQDAddSubscribeOneLayerModel and shows it in the refresh list through the
 * base task's flow. The five-argument constructor marks a first load, so onPostExecute calls
 * newAdapter. The four-argument paging constructor makes it call refresh on the adapter that is
 * already installed.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.melnedor.adapters.POQDAddSubscribeListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDRefreshListAsyLogical;
import com.melnedor.models.POQDAddSubscribeOneLayerModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 添加订阅列表, 流程见POQDNewsLocalListAsyncTask
 */
public class POQDAddSubscribeAsyncTask extends POQDNewsLocalListAsyncTask {

	public POQDAddSubscribeAsyncTask(Context context, String url, WalkCloudsRefreshListView ListView, int page) {
		super(context, url, ListView, page);
	}

	public POQDAddSubscribeAsyncTask(Context context, WalkCloudsRefreshListView ListView, String url, String moduleName,
			RelativeLayout fragment_local_layout_default_process) {
		super(context, ListView, url, moduleName, fragment_local_layout_default_process);
	}

	@Override
	Class<?> modelClass() {
		return POQDAddSubscribeOneLayerModel.class;
	}

	@Override
	ListAdapter newAdapter() {
		// The adapter is also kept in POQDConstant.addSubscribeListAdapter. POQDHttpUtils.load
		// sets that field to null before each first load of this key.
		return POQDConstant.addSubscribeListAdapter = new POQDAddSubscribeListAdapter(mContext, (POQDAddSubscribeOneLayerModel) model);
	}

	@Override
	void refresh() {
		// The cast expects the list to still hold the POQDAddSubscribeListAdapter that a first
		// load of this task installed.
		POQDRefreshListAsyLogical.DispalyListView((POQDAddSubscribeListAdapter) refreshListView.getAdapter(), refreshListView, mContext,
				(POQDAddSubscribeOneLayerModel) model, fragment_local_layout_default_process);
	}
}
