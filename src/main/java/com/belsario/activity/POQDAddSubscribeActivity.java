/*
 * Add-subscription list screen. It snapshots the subscribed IDs into POQDConstant, starts an
 * asynchronous load of the category list into the refresh list view, and registers refresh and
 * item-click listeners under the POQDAddSubscribe key. Both the title back arrow and the hardware
 * back key call POQDActivityMethod.startActivity instead of a plain finish, so the two ways out
 * behave the same.
 */
package com.belsario.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDActivityMethod;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 添加订阅: 列出可订阅的分类. 返回时保存已订阅的id并关闭.
 */
public class POQDAddSubscribeActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_live_layout_default_Button)Button activity_live_layout_default_Button;
	@ViewInject(id = R.id.activity_title_layout_default_process)RelativeLayout activity_title_layout_default_process;
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)ImageView activity_title_layout_backimg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("添加订阅");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		activity_title_layout_backimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				POQDActivityMethod.startActivity(POQDAddSubscribeActivity.this);
			}
		});
		// 每行的订阅按钮根据这个数组显示是否已订阅
		POQDConstant.QDMSubscribeListMessage = POQDConstant.SUBIDLIST.toArray(new String[POQDConstant.SUBIDLIST.size()]);
		mRefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.activity_live_layout_refresh_list);
		// pager comes from POQDBaseActivity and starts at 1, so the first request asks for page 1.
		String urlString = POQDConstant.POQDAddSubscriptionUrl + pager;
		POQDHttpUtils httpUtils = new POQDHttpUtils(activity_title_layout_default_process, activity_live_layout_default_Button);
		httpUtils.asynGet(this, urlString, mRefreshListView, POQDConstant.POQDAddSubscribe);
		// Records the loaded page under the same key the listeners receive, keeping request, page
		// and listeners tied to one key.
		POQDConstant.PageHashMap.put(POQDConstant.POQDAddSubscribe, pager);
		new POQDListViewSetOnRefreshListener(this, mRefreshListView, POQDConstant.POQDAddSubscribe);
		new POQDListViewSetOnItemClickListener(this, mRefreshListView, POQDConstant.POQDAddSubscribe);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the default finish does not run and the shared
		// exit call handles leaving instead.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			POQDActivityMethod.startActivity(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
