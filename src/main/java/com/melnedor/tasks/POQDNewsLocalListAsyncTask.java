/*
 * Turns a response body into a list model off the main thread and then shows it in a
 * WalkCloudsRefreshListView. doInBackground parses the body with Gson into the type from
 * modelClass. onPostExecute then either installs a fresh adapter from newAdapter or passes the
 * model to refresh for a list already on screen, and finally swaps the progress layout for the
 * list. Subclasses override only those three hooks, so the parse-then-display order and the
 * null-model handling live here.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.melnedor.adapters.POQDLocalListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDRefreshListAsyLogical;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 新闻列表: 解析返回的数据(json). 首次加载给列表新的适配器, 刷新/加载更多更新列表的适配器.
 * 其它列表的任务继承本类, 只换模型类型(modelClass), 适配器(newAdapter)和更新(refresh).
 */
public class POQDNewsLocalListAsyncTask extends AsyncTask<Void, Void, String> {
	Context mContext;
	WalkCloudsRefreshListView refreshListView;
	/**
	 * This is the text that doInBackground parses. Both constructors fill it from their url
	 * parameter, which POQDHttpUtils supplies with the response body.
	 */
	String json;
	String moduleName;
	Gson gson = new Gson();
	int page = 1;
	RelativeLayout fragment_local_layout_default_process;
	/**
	 * Set only by the first-load constructor; it is what sends onPostExecute to newAdapter instead
	 * of refresh.
	 */
	boolean firstLoad;
	// 解析结果, 解析失败为null
	Object model;

	/** 刷新/加载更多 */
	public POQDNewsLocalListAsyncTask(Context context, String url, WalkCloudsRefreshListView ListView, int page) {
		this.mContext = context;
		this.json = url;
		this.refreshListView = ListView;
		this.page = page;
	}

	/** 首次加载 */
	public POQDNewsLocalListAsyncTask(Context context, WalkCloudsRefreshListView ListView, String url,
			String moduleName, RelativeLayout fragment_local_layout_default_process) {
		this.mContext = context;
		this.refreshListView = ListView;
		this.json = url;
		this.moduleName = moduleName;
		this.fragment_local_layout_default_process = fragment_local_layout_default_process;
		this.firstLoad = true;
	}

	// 解析成的模型
	Class<?> modelClass() {
		return POQDPicsInterfaceModel.class;
	}

	// 首次加载: 新的适配器
	ListAdapter newAdapter() {
		POQDLocalListAdapter adapter = new POQDLocalListAdapter(mContext, (POQDPicsInterfaceModel) model, moduleName);
		// Keeps the live channel's adapter reachable through POQDConstant. POQDHttpUtils.load
		// clears it before each first load with that key.
		if (POQDConstant.POQDLiveName.equals(moduleName))
			POQDConstant.LiveListAdapter = adapter;
		if ("头条".equals(moduleName))
			POQDConstant.oneLayerModel = (POQDPicsInterfaceModel) model;
		return adapter;
	}

	// 刷新/加载更多: 更新列表的适配器
	void refresh() {
		POQDRefreshListAsyLogical.DispalyListView((POQDLocalListAdapter) refreshListView.getAdapter(),
				refreshListView, mContext, (POQDPicsInterfaceModel) model, fragment_local_layout_default_process);
	}

	@Override
	protected String doInBackground(Void... params) {
		try {
			// Any Gson failure, such as malformed JSON or a type mismatch, leaves model null, and
			// onPostExecute treats that as nothing to show.
			model = gson.fromJson(json, modelClass());
		} catch (Exception e) {
		}
		return json;
	}

	@Override
	protected void onPostExecute(String result) {
		if (model == null) {
			// A failed parse only ends the pull-to-refresh state; whatever the list already shows
			// stays in place.
			refreshListView.onRefreshComplete();
		} else if (firstLoad || refreshListView.getAdapter() == null) {
			// 首次加载, 或首次加载失败后的刷新: 新的适配器
			refreshListView.setAdapter(newAdapter());
			refreshListView.onRefreshComplete();
		} else {
			// Requires the list's adapter to be the type this task's refresh casts to, that is,
			// one installed earlier by the same task class.
			refresh();
		}
		// 去掉进度条
		if (fragment_local_layout_default_process != null) {
			// Only the first-load constructor sets this layout, so paging tasks leave visibility
			// untouched.
			fragment_local_layout_default_process.setVisibility(View.GONE);
			refreshListView.setVisibility(View.VISIBLE);
		}
	}
}
