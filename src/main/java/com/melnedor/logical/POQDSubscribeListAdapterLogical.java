/*
 * Flattens a two-level followed list into one row list and binds each row of a list item to either
 * a header layout or a content layout. The constructor keeps the item's views and the response
 * model, and right away rebuilds the static getSubscribeModels list from that model. That list is
 * shared by all instances and reflects the most recently constructed one.
 * SubscribeListAdapterLogicalInit then reads the row at a position from that list and shows header
 * or content views according to the row's description.
 */
package com.melnedor.logical;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.models.POQDSubscribeOneLayerModel;
import com.melnedor.models.POQDSubscribeThreeLayerModel;
import com.melnedor.models.VideoList;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订阅里面关注的频道和头条
 * */
public class POQDSubscribeListAdapterLogical {
		LinearLayout listview_subscribe_interval_item_LinearLayout;		//间隔布局
		RelativeLayout listview_subscribe_one_item_RelativeLayout;		//关注标题布局
		RelativeLayout listview_subscribe_item_layout;					//关注内容布局
		ImageView listview_subscribe_item_img;							//关注内容图片
	   	TextView listview_subscribe_item_title;							//关注内容标题
		TextView listview_subscribe_item_desc_title;					//关注频道类型
		ImageView listview_subscribe_one_item_ImageView;				//头部标题图片
		TextView listview_subscribe_one_item_TextView;					//头部标题名字
		
		POQDSubscribeOneLayerModel subscribeOneLayerModel;				//数据集合
		/**
		 * Static, so every instance reads and clears the same list; building a new instance
		 * replaces the rows that all earlier instances bind from.
		 */
		public static List<POQDSubscribeThreeLayerModel> getSubscribeModels=new ArrayList<POQDSubscribeThreeLayerModel>();//数据集合
		public static List<VideoList> getMicroModels=new ArrayList<VideoList>();	//微视频列表
		int one_item_count;
		int two_item_count;
		/**
		 * 列表
		 * @param listview_subscribe_interval_item_LinearLayout 间隔布局
		 * @param listview_subscribe_one_item_RelativeLayout 关注标题布局
		 * */
		public POQDSubscribeListAdapterLogical(LinearLayout listview_subscribe_interval_item_LinearLayout,//间隔布局
											   RelativeLayout listview_subscribe_one_item_RelativeLayout,//关注标题布局
											   RelativeLayout listview_subscribe_item_layout,//关注内容布局
											   ImageView listview_subscribe_item_img,//关注内容图片
											   TextView listview_subscribe_item_title,//关注内容标题
											   TextView listview_subscribe_item_desc_title,//关注频道类型
											   ImageView listview_subscribe_one_item_ImageView,//头部标题图片
											   POQDSubscribeOneLayerModel subscribeOneLayerModel,//数据集合
		 									   TextView listview_subscribe_one_item_TextView//头部标题名字
		 
		){
			this.listview_subscribe_interval_item_LinearLayout=listview_subscribe_interval_item_LinearLayout;
			this.listview_subscribe_one_item_RelativeLayout=listview_subscribe_one_item_RelativeLayout;
			this.listview_subscribe_item_img=listview_subscribe_item_img;
			this.listview_subscribe_item_title=listview_subscribe_item_title;
			this.listview_subscribe_item_desc_title = listview_subscribe_item_desc_title;
			this.listview_subscribe_one_item_ImageView=listview_subscribe_one_item_ImageView;
			this.subscribeOneLayerModel=subscribeOneLayerModel;
			this.listview_subscribe_item_layout=listview_subscribe_item_layout;
			this.listview_subscribe_one_item_TextView=listview_subscribe_one_item_TextView;
			// Built here, so the row list is ready before the first
			// SubscribeListAdapterLogicalInit call.
			getAllArrayList();
		}

		/**
		 * Rows are laid out as each entry's header followed by its items. For example, entries
		 * with 3 items and 1 item give 6 rows: header at 0, items at 1 to 3, header at 4, item at
		 * 5.
		 */
		private void getAllArrayList(){//获取所有的数据
			getSubscribeModels.clear();
			// subscribeOneLayerModel and its list must be non-null.
			int one_layer_item_count=subscribeOneLayerModel.getList().size();//一层的集合
			for(int one_layer=0;one_layer<one_layer_item_count;one_layer++){
			POQDSubscribeThreeLayerModel threeLayerModel=new POQDSubscribeThreeLayerModel();
			threeLayerModel.setTitle(subscribeOneLayerModel.getList().get(one_layer).getRealname());
			threeLayerModel.setId(subscribeOneLayerModel.getList().get(one_layer).getMid());
			// This fixed description is the only mark of a header row;
			// SubscribeListAdapterLogicalInit compares against it.
			threeLayerModel.setDescription("订阅大标题");
			threeLayerModel.setLitpic(subscribeOneLayerModel.getList().get(one_layer).getPhoto());
			getSubscribeModels.add(threeLayerModel);
				// Every content row copies its own fields, including contype, which header rows
				// never set.
				int two_layer_item_count=subscribeOneLayerModel.getList().get(one_layer).getInfolist().size();
				for(int two_layer=0;two_layer<two_layer_item_count;two_layer++){
				POQDSubscribeThreeLayerModel threeLayerModel2=new POQDSubscribeThreeLayerModel();
				threeLayerModel2.setTitle(subscribeOneLayerModel.getList().get(one_layer).getInfolist().get(two_layer).getTitle());
				threeLayerModel2.setId(subscribeOneLayerModel.getList().get(one_layer).getInfolist().get(two_layer).getId());
				threeLayerModel2.setDescription(subscribeOneLayerModel.getList().get(one_layer).getInfolist().get(two_layer).getDescription());
				threeLayerModel2.setLitpic(subscribeOneLayerModel.getList().get(one_layer).getInfolist().get(two_layer).getLitpic());
				threeLayerModel2.setContype(subscribeOneLayerModel.getList().get(one_layer).getInfolist().get(two_layer).getContype());
				getSubscribeModels.add(threeLayerModel2);
				}
			}

		}
		
		/**
		 * Binds one row. Rows are reused, so each branch sets the visibility of its parts again. Any
		 * exception, such as a position past the list, is ignored and the row keeps what it showed
		 * before.
		 */
		public void SubscribeListAdapterLogicalInit(int position){
			try {
				// Row 0 is built as a header whenever the list is non-empty, so the check below
				// matches it too and repeats these steps.
				if(position==0){
					/**
					 * 第一个头部
					 * */
					if(listview_subscribe_interval_item_LinearLayout.getVisibility()==View.GONE){
						listview_subscribe_interval_item_LinearLayout.setVisibility(View.VISIBLE);
						listview_subscribe_one_item_RelativeLayout.setVisibility(View.VISIBLE);
					}
					listview_subscribe_one_item_TextView.setText(getSubscribeModels.get(position).getTitle());
					String urlString=getSubscribeModels.get(position).getLitpic();
					POQDConstant.finalBitmap.display(listview_subscribe_one_item_ImageView, urlString);
					listview_subscribe_item_layout.setVisibility(View.GONE);
				}
				// Any row whose description equals the marker is drawn as a header, including an
				// item whose own description happens to match. A null description throws here and
				// is swallowed by the catch.
				if(getSubscribeModels.get(position).getDescription().equals("订阅大标题")){
					/**
					 * 初始化头部
					 * */
					if(listview_subscribe_interval_item_LinearLayout.getVisibility()==View.GONE){
						listview_subscribe_interval_item_LinearLayout.setVisibility(View.VISIBLE);
						listview_subscribe_one_item_RelativeLayout.setVisibility(View.VISIBLE);
					}
					listview_subscribe_one_item_TextView.setText(getSubscribeModels.get(position).getTitle());
					String urlString=getSubscribeModels.get(position).getLitpic();
					POQDConstant.finalBitmap.display(listview_subscribe_one_item_ImageView, urlString);
					listview_subscribe_item_layout.setVisibility(View.GONE);
				}else {
					/**
					 * 初始化内容
					 * */
					if(listview_subscribe_item_layout.getVisibility()==View.GONE||listview_subscribe_interval_item_LinearLayout.getVisibility()==View.VISIBLE){
						listview_subscribe_item_layout.setVisibility(View.VISIBLE);
						listview_subscribe_interval_item_LinearLayout.setVisibility(View.GONE);
						listview_subscribe_one_item_RelativeLayout.setVisibility(View.GONE);
					}
					String urlString=getSubscribeModels.get(position).getLitpic();
					// An empty URL hides the image so the row takes no picture space; a null URL
					// throws on equals and is swallowed, leaving the row as it was.
					if(urlString.equals("")){
						listview_subscribe_item_img.setVisibility(View.GONE);
					}else{
						listview_subscribe_item_img.setVisibility(View.VISIBLE);
						POQDConstant.finalBitmap.display(listview_subscribe_item_img, urlString);
					}
					listview_subscribe_item_title.setText(getSubscribeModels.get(position).getTitle());
					// The second text shows the item's own description, since header rows never
					// reach this branch.
					listview_subscribe_item_desc_title.setText(getSubscribeModels.get(position).getDescription());
				}					
				
			} catch (Exception e) {
			}
		}
}
