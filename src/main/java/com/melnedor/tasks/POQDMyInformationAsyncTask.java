/*
 * Parses a message-list body into POQDMyInformationOneModel and shows it with a
 * POQDMyInformationAdapter, following the base task's flow. The five-argument constructor leads to
 * newAdapter and the paging one leads to refresh.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.melnedor.adapters.POQDMyInformationAdapter;
import com.melnedor.logical.POQDRefreshListAsyLogical;
import com.melnedor.models.POQDMyInformationOneModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 我的消息列表, 流程见POQDNewsLocalListAsyncTask
 */
public class POQDMyInformationAsyncTask extends POQDNewsLocalListAsyncTask {

	public POQDMyInformationAsyncTask(Context context, String url, WalkCloudsRefreshListView ListView, int page) {
		super(context, url, ListView, page);
	}

	public POQDMyInformationAsyncTask(Context context, WalkCloudsRefreshListView ListView, String url, String moduleName,
			RelativeLayout fragment_local_layout_default_process) {
		super(context, ListView, url, moduleName, fragment_local_layout_default_process);
	}

	@Override
	Class<?> modelClass() {
		return POQDMyInformationOneModel.class;
	}

	@Override
	ListAdapter newAdapter() {
		// Unlike the sibling tasks, this one keeps no copy of its adapter in POQDConstant, and
		// POQDHttpUtils.clearAdapter has no branch for its key.
		return new POQDMyInformationAdapter(mContext, (POQDMyInformationOneModel) model);
	}

	@Override
	void refresh() {
		// The cast expects the adapter that newAdapter installed on an earlier first load.
		POQDRefreshListAsyLogical.DispalyListView((POQDMyInformationAdapter) refreshListView.getAdapter(), refreshListView, mContext,
				(POQDMyInformationOneModel) model, fragment_local_layout_default_process);
	}
}
