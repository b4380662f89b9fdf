/*
 * Comment list for the article in POQDConstant.LoginNewsID. It builds the page URL, loads it
 * asynchronously into the refresh list, and registers a refresh listener, all under the key
 * "评论列表". No item-click listener is registered here.
 */
package com.belsario.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 评论列表: LoginNewsID这篇文章的评论, 键"评论列表".
 */
public class POQDCommentActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_live_layout_default_Button)Button activity_live_layout_default_Button;
	@ViewInject(id = R.id.activity_title_layout_default_process)RelativeLayout activity_title_layout_default_process;
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)ImageView activity_title_layout_backimg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("评论");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		mRefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.activity_live_layout_refresh_list);
		// URL parts in order: the list base, the page number, a second fixed part, then the
		// article ID. LoginNewsID is read once here, so changing it later does not affect this
		// screen.
		String urlString = POQDConstant.NEWSCOMMENTLISTURLString+pager+POQDConstant.USER_COMMENTTWOPART+POQDConstant.LoginNewsID;
		POQDHttpUtils httpUtils = new POQDHttpUtils(activity_title_layout_default_process, activity_live_layout_default_Button);
		// The same key string goes to the request, the page map and the refresh listener; keep all
		// three in step when renaming it.
		httpUtils.asynGet(this, urlString, mRefreshListView, "评论列表");
		POQDConstant.PageHashMap.put("评论列表", pager);
		new POQDListViewSetOnRefreshListener(this, mRefreshListView, "评论列表");
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");
	}
}
