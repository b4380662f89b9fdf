/*
 * Shows the micro-video list under a fixed title, reusing the live-list layout. onCreate fetches
 * one URL asynchronously into the refresh list, stores the inherited page number under
 * POQDConstant.POQDMicroVideoName, and attaches an item-click listener.
 */
package com.belsario.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDMicroVideoActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_live_layout_default_Button)Button activity_live_layout_default_Button;
	@ViewInject(id = R.id.activity_title_layout_default_process)RelativeLayout activity_title_layout_default_process;
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("微视频");
		mRefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.activity_live_layout_refresh_list);
		// Unlike the live list, this URL carries no page parameter and no refresh listener is
		// attached, so the list is loaded once per creation.
		String urlString = "http://api.school.example/api/posts.ashx?action=videocart";
		POQDHttpUtils httpUtils = new POQDHttpUtils(activity_title_layout_default_process, activity_live_layout_default_Button);
		httpUtils.asynGet(this, urlString, mRefreshListView,POQDConstant.POQDMicroVideoName);
		// The page entry is written even though the URL has no page parameter, so the map still
		// holds an entry under this key.
		POQDConstant.PageHashMap.put(POQDConstant.POQDMicroVideoName, pager);
		// The click listener is keyed by the first entry of POQDConstant.SubscribeListMessage, not
		// by the key used for the request and the page map.
		new POQDListViewSetOnItemClickListener(this, mRefreshListView,POQDConstant.SubscribeListMessage[0]);
	}
}
