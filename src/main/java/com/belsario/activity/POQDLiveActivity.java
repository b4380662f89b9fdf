/*
 * Shows a pull-to-refresh list of posts for one fixed category under a fixed title. onCreate
 * inflates the layout and registers the screen with ActivityManager. It then starts an
 * asynchronous GET whose results fill the list, records the current page in
 * POQDConstant.PageHashMap, and attaches refresh and item-click listeners. The request, the page
 * entry and both listeners share the key POQDConstant.POQDLiveName.
 */
package com.belsario.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDLiveActivity extends POQDBaseActivity{
	@ViewInject(id = R.id.activity_live_layout_default_Button)Button activity_live_layout_default_Button;
	@ViewInject(id = R.id.activity_title_layout_default_process)RelativeLayout activity_title_layout_default_process;
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("专题策划");
		mRefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.activity_live_layout_refresh_list);
		// The page number comes from the inherited pager field and is fixed into the URL once, at
		// creation; this method requests no later pages itself.
		String urlString = "http://api.school.example/api/posts.ashx?action=list&per=20&page="+pager+"&category=2127";
		POQDHttpUtils httpUtils = new POQDHttpUtils(activity_title_layout_default_process, activity_live_layout_default_Button);
		httpUtils.asynGet(this, urlString, mRefreshListView,POQDConstant.POQDLiveName);
		// The page is stored after the request is started, under the same key that asynGet and
		// both listeners receive.
		POQDConstant.PageHashMap.put(POQDConstant.POQDLiveName, pager);
		new POQDListViewSetOnRefreshListener(this, mRefreshListView, POQDConstant.POQDLiveName);
		new POQDListViewSetOnItemClickListener(this, mRefreshListView,POQDConstant.POQDLiveName);
	}
}
