/*
 * Parses a JSON string (passed in as url and kept in json) into a VideoRoot2 model on a background
 * thread, then updates the second micro-video list on the main thread. Page 1 fills OneLayerModel,
 * and a later page fills RefrshOneLayerModel. onPostExecute creates the shared
 * POQDConstant.MicroVideoAdapter2 from the page-1 model when it is missing, or otherwise passes
 * the model to POQDRefreshListAsyLogical.DispalyListView2. It then hides the loading layout, which
 * only the five-argument constructor supplies.
 */
package com.melnedor.tasks;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.melnedor.adapters.POQDMicroVideoAdapter2;
import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDRefreshListAsyLogical;
import com.melnedor.models.VideoRoot2;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 微视频2
 */

public class POQDMicroVideoAsyncTask2 extends POQDNewsLocalListAsyncTask{
	/**
	 * Holds the model that DispalyListView2 shows; on page 1 with an existing adapter it is copied
	 * from OneLayerModel.
	 */
	VideoRoot2 RefrshOneLayerModel;
	VideoRoot2 OneLayerModel;
	RelativeLayout fragment_local_layout_default_process;
	/**
	 * Stays 1 for tasks built with the five-argument constructor, since only the four-argument one
	 * assigns it.
	 */
	int page=1;

	public POQDMicroVideoAsyncTask2(Context context, String url,WalkCloudsRefreshListView ListView,int page) {
		super(context, url, ListView, page);
		this.mContext=context;
		this.refreshListView=ListView;
		this.json=url;
		this.page=page;
	}
	
	public POQDMicroVideoAsyncTask2(Context context, WalkCloudsRefreshListView ListView, String url, String moduleName,RelativeLayout fragment_local_layout_default_process) {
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
			// A malformed string leaves OneLayerModel null instead of throwing.
			OneLayerModel = gson.fromJson(json, VideoRoot2.class);
		}catch (Exception e){}
		
		
		return json;
		}else{
			try{
				// Uses the inherited gson field, because only the page-1 branch creates a Gson
				// here.
				RefrshOneLayerModel = gson.fromJson(json, VideoRoot2.class);
			}catch (Exception e) {}
			return json;
			
		}
	}	

	@Override
	protected void onPostExecute(String result) {
		if(result!=null){
			// When the adapter is built here, RefrshOneLayerModel remains null for the display
			// call.
			if(POQDConstant.MicroVideoAdapter2==null&&OneLayerModel!=null){//数据适配器为空
				Log.i("wan", "适配器不存在 !!!");
				POQDConstant.MicroVideoAdapter2 = new POQDMicroVideoAdapter2(mContext,OneLayerModel);
			}else{
				if(page==1)
					RefrshOneLayerModel=OneLayerModel;
			}
			if(OneLayerModel==null&&RefrshOneLayerModel==null){//请求无数据的时候
				if(POQDConstant.LiveListAdapter!=null)
					Toast.makeText(mContext, "网络请求失败，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
				
				refreshListView.onRefreshComplete();
			}else{
				Log.i("wan", "适配器存在 !!!");
				POQDRefreshListAsyLogical.DispalyListView2(POQDConstant.MicroVideoAdapter2,refreshListView, mContext,RefrshOneLayerModel,fragment_local_layout_default_process);
			}
		}else{
			// Reached only when json was null, because doInBackground returns its input unchanged.
			refreshListView.onRefreshComplete();
		}
		
		//去掉进度条
		if(fragment_local_layout_default_process!=null){
			// The list is revealed only when a loading layout was given, so tasks built with the
			// four-argument constructor leave visibility as it was.
			fragment_local_layout_default_process.setVisibility(View.GONE);
		  	refreshListView.setVisibility(View.VISIBLE);
		}
	}

	
	
}
