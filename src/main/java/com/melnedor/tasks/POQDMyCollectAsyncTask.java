/*
 * Parses a collection-list body into POQDMyCollectOneModel and shows it with a
 * POQDMyCollectAdapter, following the base task's flow. The five-argument constructor leads to
 * newAdapter and the paging one leads to refresh.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.melnedor.adapters.POQDMyCollectAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDRefreshListAsyLogical;
import com.melnedor.models.POQDMyCollectOneModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 我的收藏列表, 流程见POQDNewsLocalListAsyncTask
 */
public class POQDMyCollectAsyncTask extends POQDNewsLocalListAsyncTask {

	public POQDMyCollectAsyncTask(Context context, String url, WalkCloudsRefreshListView ListView, int page) {
		super(context, url, ListView, page);
	}

	public POQDMyCollectAsyncTask(Context context, WalkCloudsRefreshListView ListView, String url, String moduleName,
			RelativeLayout fragment_local_layout_default_process) {
		super(context, ListView, url, moduleName, fragment_local_layout_default_process);
	}

	@Override
	Class<?> modelClass() {
		return POQDMyCollectOneModel.class;
	}

	@Override
	ListAdapter newAdapter() {
		// The adapter is stored in POQDConstant.SportsListAdapter. POQDHttpUtils clears that field
		// before each first load keyed POQDMyListMessageItem[1].
		return POQDConstant.SportsListAdapter = new POQDMyCollectAdapter(mContext, (POQDMyCollectOneModel) model);
	}

	@Override
	void refresh() {
		// The cast expects the POQDMyCollectAdapter that a first load of this task set on the
		// list.
		POQDRefreshListAsyLogical.DispalyListView((POQDMyCollectAdapter) refreshListView.getAdapter(), refreshListView, mContext,
				(POQDMyCollectOneModel) model, fragment_local_layout_default_process);
	}
}
