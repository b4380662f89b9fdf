/*
 * Parses a JSON string (passed in as url and kept in json) into a VideoRoot model on a background
 * thread, then updates the micro-video list on the main thread. Page 1 fills OneLayerModel, and a
 * later page fills RefrshOneLayerModel. onPostExecute creates the shared
 * POQDConstant.MicroVideoAdapter from the page-1 model on first load, or otherwise passes the
 * model to POQDRefreshListAsyLogical.DispalyListView. It then hides the loading layout, which only
 * the five-argument constructor supplies.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnedor.adapters.POQDMicroVideoAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDRefreshListAsyLogical;
import com.melnedor.models.VideoRoot;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDMicroVideoAsyncTask extends POQDNewsLocalListAsyncTask{
	/**
	 * Model from a non-first page; on page 1 it is set to OneLayerModel when the adapter already
	 * exists.
	 */
	VideoRoot RefrshOneLayerModel;
	VideoRoot OneLayerModel;
	RelativeLayout fragment_local_layout_default_process;
	/**
	 * The five-argument constructor never sets page, so tasks built with it always take the page-1
	 * path.
	 */
	int page=1;

	public POQDMicroVideoAsyncTask(Context context, String url,WalkCloudsRefreshListView ListView,int page) {
		super(context, url, ListView, page);
		this.mContext=context;
		this.refreshListView=ListView;
		this.json=url;
		this.page=page;
	}
	
	public POQDMicroVideoAsyncTask(Context context, WalkCloudsRefreshListView ListView, String url, String moduleName,RelativeLayout fragment_local_layout_default_process) {
		super(context, ListView, url, moduleName,fragment_local_layout_default_process);
		this.mContext=context;
		this.refreshListView=ListView;
		this.json=url;
		this.moduleName=moduleName;
		this.fragment_local_layout_default_process=fragment_local_layout_default_process;
	}
	
	@Override
	protected String doInBackground(Void... params) {
		
		if(page==1){
		gson = new Gson(); 
		try {
			// A parse failure is swallowed and leaves OneLayerModel null, which onPostExecute
			// treats as "no data".
			OneLayerModel = gson.fromJson(json, VideoRoot.class);
		}catch (Exception e) {}
		
		return json;
		}else{
			try{
				// This branch reuses the inherited gson field instead of creating its own.
				RefrshOneLayerModel = gson.fromJson(json, VideoRoot.class);
				}catch (Exception e) {}
				return json;
			
		}
	}	

	@Override
	protected void onPostExecute(String result) {
		if(result!=null){
			// On this branch the new adapter already holds the model, and RefrshOneLayerModel
			// stays null for the display call.
			if(POQDConstant.MicroVideoAdapter==null&&OneLayerModel!=null){//数据适配器为空
				POQDConstant.MicroVideoAdapter = new POQDMicroVideoAdapter(mContext,OneLayerModel);
			}else{
				if(page==1)
					RefrshOneLayerModel=OneLayerModel;
			}
			if(OneLayerModel==null&&RefrshOneLayerModel==null){//请求无数据的时候
				if(POQDConstant.LiveListAdapter!=null)
					Toast.makeText(mContext, "网络请求失败，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
				
				refreshListView.onRefreshComplete();
			}else{
				POQDRefreshListAsyLogical.DispalyListView(POQDConstant.MicroVideoAdapter,refreshListView, mContext,RefrshOneLayerModel,fragment_local_layout_default_process);
			}
		}else{
			// result is the input string, so this runs only when the task was given a null json.
			refreshListView.onRefreshComplete();
		}
		
		//去掉进度条
		if(fragment_local_layout_default_process!=null){
			fragment_local_layout_default_process.setVisibility(View.GONE);
		  	refreshListView.setVisibility(View.VISIBLE);
		}
	}

	
	
}
