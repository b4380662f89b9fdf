/*
 * Hosts the main screen: a horizontally scrolling channel bar above a ViewPager, plus a "more"
 * image whose clicks are handled by POQDViewSetOnClickListener. onCreate checks for updates, looks
 * up the views, and restores the saved channel list from the "channel_info" preferences into the
 * shared POQDConstant.POQHorizontalScrollViewTitle array. Only then does it hand the views to
 * POQDHorizontalScrollView. When a result with code 10 comes back for request 1, the saved list is
 * rewritten from that shared array and the bar is rebuilt. Channel order is kept as preference
 * keys "0", "1", "2" and so on.
 */
package com.belsario.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDMainBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDPreferencesMethod;
import com.melnedor.views.POQDHorizontalScrollView;
import com.qdxwView.horizontalScrollView.WalkCloudsHorizontalScrollView;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

public class POQDMainActivity extends POQDMainBaseActivity{
	WalkCloudsHorizontalScrollView horizontalScrollView;
	LinearLayout horizontalScrollView_item_LinearLayout,imageView_more_LinearLayout;
	POQDHorizontalScrollView mPOQDHorizontalScrollView;
	RelativeLayout horizontalScrollView_RelativeLayout;
	public TextView horizontalScrollView_item_TextView;
	public ImageView horizontalScrollView_shade_left_ImageView,horizontalScrollView_shade_right_ImageView;
	/**
	 * horizontalScrollView_SelectIndex is passed by value to the scroll-bar helper at
	 * construction, so later changes to this field would not reach the helper.
	 */
	private int horizontalScrollView_SelectIndex = 0,mScreenWidth = 0,horizontalScrollView_Item_Width = 0;
	private ImageView more_imageView;
	private ViewPager viewPager;
	private ArrayList<String> uChanelList = new ArrayList<String>();
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_layout);
		ActivityManager.getInstance().addActivity(this);
		//友盟检测更新
		UmengUpdateAgent.setUpdateOnlyWifi(false);
		UmengUpdateAgent.update(this);
		InitView();
		initData();
		// Runs after the views are looked up and before the helper is constructed, so the shared
		// title array already holds the saved channels when the views are handed over.
		determineLocalCache();
		mPOQDHorizontalScrollView = new POQDHorizontalScrollView(this, horizontalScrollView, horizontalScrollView_item_LinearLayout, horizontalScrollView_shade_left_ImageView, horizontalScrollView_shade_right_ImageView, imageView_more_LinearLayout, horizontalScrollView_RelativeLayout,horizontalScrollView_SelectIndex, horizontalScrollView_item_TextView,viewPager,getSupportFragmentManager());
		new POQDViewSetOnClickListener(this, more_imageView, "activity_main_layout_imageView_more");
		// The title message map is static and is loaded from preferences only while it is still
		// null; later instances of this screen reuse the loaded map.
		if(POQDConstant.TitleMessageHashMap==null){
			POQDConstant.TitleMessageHashMap =POQDPreferencesMethod.getChannelItem(this, POQDConstant.POQHorizontalScrollViewTitle);
		}
	}

	/**
	 * Replaces the shared title array with the saved channels in their saved order; when nothing
	 * is saved, the current array is left as it is. Because getUserData reads only as many keys as
	 * the current array has, a saved list can shrink the array but never grow it. For example,
	 * with 8 titles and 5 saved, the array becomes length 5, and a later call reads only keys 0 to
	 * 4.
	 */
	private void determineLocalCache() {
		//用户显示已选标签
		ArrayList channelList = getUserData(POQDConstant.POQHorizontalScrollViewTitle);
		if (channelList.size() != 0) {
			POQDConstant.POQHorizontalScrollViewTitle = new String[channelList.size()];
			//已选标签数据获取
			for (int i = 0; i < channelList.size(); i++) {
				POQDConstant.POQHorizontalScrollViewTitle[i] = channelList.get(i).toString();
			}
		} else {
			return;
		}
	}

	/**
	 * Every view passed to the scroll-bar helper is looked up here, so this must run before the
	 * helper is built.
	 */
	public void InitView() {
		horizontalScrollView = (WalkCloudsHorizontalScrollView) findViewById(R.id.horizontalScrollView);
		horizontalScrollView_item_LinearLayout = (LinearLayout) findViewById(R.id.horizontalScrollView_item_LinearLayout);
		imageView_more_LinearLayout = (LinearLayout) findViewById(R.id.imageView_more_LinearLayout);
		horizontalScrollView_RelativeLayout = (RelativeLayout) findViewById(R.id.horizontalScrollView_RelativeLayout);
		viewPager = (ViewPager) findViewById(R.id.viewPager);
		more_imageView = (ImageView) findViewById(R.id.activity_main_layout_imageView_more);
		horizontalScrollView_shade_left_ImageView = (ImageView) findViewById(R.id.horizontalScrollView_shade_left);
		horizontalScrollView_shade_right_ImageView = (ImageView) findViewById(R.id.horizontalScrollView_shade_right);
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 10 is acted on; any other result goes straight to the superclass.
		if (resultCode == 10) {
			switch (requestCode) {
			case 1:
				// 先清除原有数据，后重新设置
				clearUserData();
				// Clearing first drops keys beyond the new length. Going from 6 saved channels to
				// 4 would otherwise leave keys 4 and 5 behind, and a later read with a longer
				// title array could pick them up again.
				setUserData(POQDConstant.POQHorizontalScrollViewTitle);
				// Static call on the helper class; it does not go through the instance held in
				// mPOQDHorizontalScrollView.
				POQDHorizontalScrollView.setHorizontalScrollViewInitView();
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	// 清除整个channel_info表中所有数据
		private void clearUserData() {
			SharedPreferences userInfo = getSharedPreferences("channel_info", MODE_PRIVATE);
			userInfo.edit().clear().commit();
		}

	// 设置用户选中的标签
	private void setUserData(String[] channleArray) {
		SharedPreferences userInfo = getSharedPreferences("channel_info", MODE_PRIVATE);
		// Index i is written under key String.valueOf(i) with one commit per entry, so the stored
		// key order matches the array order.
		for (int i = 0; i < channleArray.length; i++) {
			userInfo.edit().putString(String.valueOf(i), channleArray[i]).commit();
		}
	}

	// 获取用户已选的标签
	private ArrayList getUserData(String[] channleArray) {
		SharedPreferences userInfo = getSharedPreferences("channel_info", MODE_PRIVATE);
		ArrayList<String> ChannleList = new ArrayList<String>();
		// A null array yields an empty list, which determineLocalCache treats as nothing saved.
		if(channleArray!=null){
			for (int i = 0; i < channleArray.length; i++) {
				// Missing keys default to the empty string and are skipped, so gaps in the saved
				// indices close up instead of producing blank channels.
				String channel = userInfo.getString(String.valueOf(i), "");
				if (!channel.equals(""))
					ChannleList.add(channel);
			}
			return ChannleList;
		}
		return ChannleList;
	}
}
