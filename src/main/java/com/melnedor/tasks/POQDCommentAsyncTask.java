/*
 * Parses a comment-list body into POQDCommentOneModel and shows it with a POQDEventsListAdapter,
 * following the base task's flow. The five-argument constructor leads to newAdapter and the paging
 * one leads to refresh.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.melnedor.adapters.POQDEventsListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDRefreshListAsyLogical;
import com.melnedor.models.POQDCommentOneModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 评论列表列表, 流程见POQDNewsLocalListAsyncTask
 */
public class POQDCommentAsyncTask extends POQDNewsLocalListAsyncTask {

	public POQDCommentAsyncTask(Context context, String url, WalkCloudsRefreshListView ListView, int page) {
		super(context, url, ListView, page);
	}

	public POQDCommentAsyncTask(Context context, WalkCloudsRefreshListView ListView, String url, String moduleName,
			RelativeLayout fragment_local_layout_default_process) {
		super(context, ListView, url, moduleName, fragment_local_layout_default_process);
	}

	@Override
	Class<?> modelClass() {
		return POQDCommentOneModel.class;
	}

	@Override
	ListAdapter newAdapter() {
		// The adapter is also kept in POQDConstant.EventsListAdapter. POQDHttpUtils clears that
		// field before each first load with the key 评论列表.
		return POQDConstant.EventsListAdapter = new POQDEventsListAdapter(mContext, (POQDCommentOneModel) model);
	}

	@Override
	void refresh() {
		// The cast expects the adapter that a first load of this same task installed.
		POQDRefreshListAsyLogical.DispalyListView((POQDEventsListAdapter) refreshListView.getAdapter(), refreshListView, mContext,
				(POQDCommentOneModel) model, fragment_local_layout_default_process);
	}
}
