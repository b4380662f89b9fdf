/*
 * Runs the special-topics list through the POQDNewsLocalListAsyncTask flow by overriding three of
 * its hooks: modelClass names POQDPicsInterfaceModel, newAdapter builds a POQDSpecialTopicsAdapter
 * on the model field, and refresh hands the list's current adapter and that model to
 * POQDRefreshListAsyLogical.DispalyListView. Both constructors only pass their arguments up.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.melnedor.adapters.POQDSpecialTopicsAdapter;
import com.melnedor.logical.POQDRefreshListAsyLogical;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 专题列表, 流程见POQDNewsLocalListAsyncTask
 */
public class POQDSpecialTopicsAsyncTask extends POQDNewsLocalListAsyncTask {

	public POQDSpecialTopicsAsyncTask(Context context, String url, WalkCloudsRefreshListView ListView, int page) {
		super(context, url, ListView, page);
	}

	public POQDSpecialTopicsAsyncTask(Context context, WalkCloudsRefreshListView ListView, String url, String moduleName,
			RelativeLayout fragment_local_layout_default_process) {
		super(context, ListView, url, moduleName, fragment_local_layout_default_process);
	}

	@Override
	Class<?> modelClass() {
		return POQDPicsInterfaceModel.class;
	}

	@Override
	ListAdapter newAdapter() {
		return new POQDSpecialTopicsAdapter(mContext, (POQDPicsInterfaceModel) model);
	}

	@Override
	void refresh() {
		// Both casts assume the list still holds an adapter made by newAdapter and a
		// POQDPicsInterfaceModel in model; anything else throws ClassCastException here.
		POQDRefreshListAsyLogical.DispalyListView((POQDSpecialTopicsAdapter) refreshListView.getAdapter(), refreshListView, mContext,
				(POQDPicsInterfaceModel) model, fragment_local_layout_default_process);
	}
}
