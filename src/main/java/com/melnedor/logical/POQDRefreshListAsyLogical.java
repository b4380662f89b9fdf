/*
 * Copies a freshly loaded page of list data into an adapter's backing list and brings the refresh
 * list view up to date, with one static overload per adapter and model pair. Each method picks its
 * path from the model and the shared static flag POQDConstant.AsyncTaskRefresh. A non-null model
 * with the flag false replaces the adapter's rows, a non-null model with the flag true appends to
 * them, and a null model only re-notifies and re-attaches the adapter. Every path that finishes
 * normally calls onRefreshComplete on the list and sets the flag back to false, so the flag must
 * be set before the call it is meant to affect.
 */
package com.melnedor.logical;

import android.content.Context;
import android.widget.RelativeLayout;

import com.melnedor.adapters.POQDAddSubscribeListAdapter;
import com.melnedor.adapters.POQDEventsListAdapter;
import com.melnedor.adapters.POQDLocalListAdapter;
import com.melnedor.adapters.POQDMicroVideoAdapter;
import com.melnedor.adapters.POQDMicroVideoAdapter2;
import com.melnedor.adapters.POQDMyCollectAdapter;
import com.melnedor.adapters.POQDMyInformationAdapter;
import com.melnedor.adapters.POQDSpecialTopicsAdapter;
import com.melnedor.adapters.POQDSubscribeListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.models.POQDAddSubscribeOneLayerModel;
import com.melnedor.models.POQDCommentOneModel;
import com.melnedor.models.POQDMyCollectOneModel;
import com.melnedor.models.POQDMyInformationOneModel;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.melnedor.models.POQDSubscribeOneLayerModel;
import com.melnedor.models.VideoRoot;
import com.melnedor.models.VideoRoot2;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 处理更新界面的信息
 * */
public class POQDRefreshListAsyLogical {
	
	/**
	 * 初始化界面
	 * */
	public static void DispalyListView(POQDMyInformationAdapter mAdapter, WalkCloudsRefreshListView RefreshListView, Context mContext, POQDMyInformationOneModel informationOneModel, RelativeLayout fragment_local_layout_default_process){
		
		// Replace path: with 10 rows already shown and 8 in the response, the adapter ends up with
		// those 8. The rows are copied into the list the adapter already holds, so the adapter
		// itself is not replaced and notifyDataSetChanged follows the copy.
		if(informationOneModel != null&&!POQDConstant.AsyncTaskRefresh){	
			// The clear runs before addAll, so if reading the response throws here, the adapter is
			// left empty, the exception reaches the caller and the flag is not reset.
			mAdapter.getPOQDMyInformationOneModel().getData().clear();
			mAdapter.getPOQDMyInformationOneModel().getData().addAll(informationOneModel.getData());
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			// Resetting here means the next call replaces again unless the flag is set to true
			// before it.
			POQDConstant.AsyncTaskRefresh=false;
		}else if(informationOneModel != null&&POQDConstant.AsyncTaskRefresh){
			// Append path, used when the flag is true: 10 rows shown plus 8 in the response gives
			// 18. Nothing is removed or checked for duplicates, so the same page delivered twice
			// shows twice.
			mAdapter.getPOQDMyInformationOneModel().getData().addAll(informationOneModel.getData());
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else{
			// Null model: nothing is copied. Any exception from notifying or re-attaching the
			// adapter is dropped, and the two lines after the try still run, so onRefreshComplete
			// is called and the flag is cleared.
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {
			}
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}
	}
	
	
	
	/**
	 * 初始化界面
	 * */
	public static void DispalyListView(POQDMicroVideoAdapter mAdapter, WalkCloudsRefreshListView RefreshListView, Context mContext, VideoRoot informationOneModel, RelativeLayout fragment_local_layout_default_process){
		
		// Same three paths as the overload above, on the adapter's getDatas list for VideoRoot
		// responses: replace when the flag is false, append when it is true.
		if(informationOneModel != null&&!POQDConstant.AsyncTaskRefresh){	
			mAdapter.getPOQDSubscribeListModel().getDatas().clear();
			mAdapter.getPOQDSubscribeListModel().getDatas().addAll(informationOneModel.getDatas());
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else if(informationOneModel != null&&POQDConstant.AsyncTaskRefresh){
			mAdapter.getPOQDSubscribeListModel().getDatas().addAll(informationOneModel.getDatas());
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else{
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {
			}
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}
	}
	
	
	/**
	 * 初始化界面
	 * */
	public static void DispalyListView2(POQDMicroVideoAdapter2 mAdapter, WalkCloudsRefreshListView RefreshListView, Context mContext, VideoRoot2 informationOneModel, RelativeLayout fragment_local_layout_default_process){
		
		// Unlike the other overloads, the null-model path here touches no adapter, and the block
		// after the if chain runs on every call.
		if(informationOneModel != null&&!POQDConstant.AsyncTaskRefresh){	
			mAdapter.getPOQDSubscribeListModel().getData().clear();
			mAdapter.getPOQDSubscribeListModel().getData().addAll(informationOneModel.getData());
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else if(informationOneModel != null&&POQDConstant.AsyncTaskRefresh){
			mAdapter.getPOQDSubscribeListModel().getData().addAll(informationOneModel.getData());
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else{
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}
		// Runs after whichever branch ran, so each call ends by notifying again, calling
		// onRefreshComplete a second time and re-attaching the adapter with setAdapter; failures
		// in this block are ignored.
		try {
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			RefreshListView.setAdapter(mAdapter);
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * 我关注的集合
	 * * @param mRefreshPicsInterfaceModel 返回结果我的关注集合
	 * */
	public static void DispalySubscribeListView(POQDSubscribeListAdapter mAdapter, WalkCloudsRefreshListView RefreshListView, Context mContext, POQDSubscribeOneLayerModel mRefreshPicsInterfaceModel, RelativeLayout fragment_local_layout_default_process){
		
		// Replace path for the followed list; unlike most overloads it also re-attaches the
		// adapter with setAdapter after notifying.
		if(mRefreshPicsInterfaceModel != null&&!POQDConstant.AsyncTaskRefresh){		
			mAdapter.getPOQDSubscribeListModel().getList().clear();
			mAdapter.getPOQDSubscribeListModel().getList().addAll(mRefreshPicsInterfaceModel.getList());
			mAdapter.notifyDataSetChanged();
			RefreshListView.setAdapter(mAdapter);
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else if(mRefreshPicsInterfaceModel != null&&POQDConstant.AsyncTaskRefresh){
			// An exception from the append is ignored, and the notify, onRefreshComplete and flag
			// reset below still run.
			try {
				mAdapter.getPOQDSubscribeListModel().getList().addAll(mRefreshPicsInterfaceModel.getList());
			} catch (Exception e) {
				
			}
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else{
			// This null-model path has no try, so an exception from notifying or from setAdapter
			// reaches the caller and the flag stays as it was.
			mAdapter.notifyDataSetChanged();
			RefreshListView.setAdapter(mAdapter);
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}
	}
	
	
	/**
	 * 收藏列表
	 * */
	public static void DispalyListView(POQDMyCollectAdapter mAdapter, WalkCloudsRefreshListView RefreshListView, Context mContext, POQDMyCollectOneModel mRefreshPicsInterfaceModel, RelativeLayout fragment_local_layout_default_process){
		
		// Collection list: same replace, append and null paths as the first overload, on the list
		// from getPOQDMyCollectOneLayerModel.
		if(mRefreshPicsInterfaceModel != null&&!POQDConstant.AsyncTaskRefresh){		
			mAdapter.getPOQDMyCollectOneLayerModel().getData().clear();
			mAdapter.getPOQDMyCollectOneLayerModel().getData().addAll(mRefreshPicsInterfaceModel.getData());
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else if(mRefreshPicsInterfaceModel != null&&POQDConstant.AsyncTaskRefresh){
			mAdapter.getPOQDMyCollectOneLayerModel().getData().addAll(mRefreshPicsInterfaceModel.getData());
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else{
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {
			}
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}
	}
	
	
	/**
	 * 初始化专题界面
	 * */
	public static void DispalyListView(POQDSpecialTopicsAdapter mAdapter, WalkCloudsRefreshListView RefreshListView, Context mContext, POQDPicsInterfaceModel refrshOneLayerModel, RelativeLayout fragment_local_layout_default_process){
		
		// The replace path for topics re-attaches the adapter with setAdapter after the copy; the
		// append path below only notifies.
		if(refrshOneLayerModel != null&&!POQDConstant.AsyncTaskRefresh){		
			mAdapter.getPOQDSpecialTopicsOneModel().getData().clear();
			mAdapter.getPOQDSpecialTopicsOneModel().getData().addAll(refrshOneLayerModel.getData());
			mAdapter.notifyDataSetChanged();
			RefreshListView.setAdapter(mAdapter);
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else if(refrshOneLayerModel != null&&POQDConstant.AsyncTaskRefresh){
			mAdapter.getPOQDSpecialTopicsOneModel().getData().addAll(refrshOneLayerModel.getData());
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else{
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {
			}
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}
	}
	
	
	/**
	 * 新闻列表数据
	 * */
	public static void DispalyListView(POQDLocalListAdapter mAdapter, WalkCloudsRefreshListView RefreshListView, Context mContext, POQDPicsInterfaceModel refrshOneLayerModel, RelativeLayout fragment_local_layout_default_process){
		
		// Same shape and the same response type as the topics overload, but the rows go into the
		// list from getPOQDNewsOneLayerModel.
		if(refrshOneLayerModel != null&&!POQDConstant.AsyncTaskRefresh){		
			mAdapter.getPOQDNewsOneLayerModel().getData().clear();
			mAdapter.getPOQDNewsOneLayerModel().getData().addAll(refrshOneLayerModel.getData());
			mAdapter.notifyDataSetChanged();
			RefreshListView.setAdapter(mAdapter);
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else if(refrshOneLayerModel != null&&POQDConstant.AsyncTaskRefresh){
			mAdapter.getPOQDNewsOneLayerModel().getData().addAll(refrshOneLayerModel.getData());
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else{
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {
			}
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}
	}
	
	
	/**
	 * 订阅详情添加数据
	 * */
	public static void DispalyListView(final POQDAddSubscribeListAdapter mAdapter, WalkCloudsRefreshListView RefreshListView, Context mContext, final POQDAddSubscribeOneLayerModel refrshOneLayerModel, final RelativeLayout fragment_local_layout_default_process){
		
		// This replace path does not call setAdapter; it only notifies.
		if(refrshOneLayerModel != null&&!POQDConstant.AsyncTaskRefresh){		
			mAdapter.getPOQDAddSubscribeOneLayerModel().getList().clear();
			mAdapter.getPOQDAddSubscribeOneLayerModel().getList().addAll(refrshOneLayerModel.getList());
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else if(refrshOneLayerModel != null&&POQDConstant.AsyncTaskRefresh){
			// notifyDataSetChanged sits inside the try after addAll, so if the append throws, the
			// view is not notified, while onRefreshComplete and the flag reset below still run.
			try {
				mAdapter.getPOQDAddSubscribeOneLayerModel().getList().addAll(refrshOneLayerModel.getList());
				mAdapter.notifyDataSetChanged();
			} catch (Exception e) {
			}
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else{
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {
			}
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}
	}
	
	
	/**
	 * 展示新闻评论Adapter数据
	 * */
	public static void DispalyListView(POQDEventsListAdapter mAdapter, WalkCloudsRefreshListView RefreshListView, Context mContext, POQDCommentOneModel informationOneModel, RelativeLayout fragment_local_layout_default_process){
		
		// Comment list: replace, append and null paths as in the first overload, on the list from
		// getPOQDCommentOneLayerModel.
		if(informationOneModel != null&&!POQDConstant.AsyncTaskRefresh){		
			mAdapter.getPOQDCommentOneLayerModel().getData().clear();
			mAdapter.getPOQDCommentOneLayerModel().getData().addAll(informationOneModel.getData());
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else if(informationOneModel != null&&POQDConstant.AsyncTaskRefresh){
			mAdapter.getPOQDCommentOneLayerModel().getData().addAll(informationOneModel.getData());
			mAdapter.notifyDataSetChanged();
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}else{
			try {
				mAdapter.notifyDataSetChanged();
				RefreshListView.setAdapter(mAdapter);
			} catch (Exception e) {
			}
			RefreshListView.onRefreshComplete();
			POQDConstant.AsyncTaskRefresh=false;
		}
	}
	
	
}
