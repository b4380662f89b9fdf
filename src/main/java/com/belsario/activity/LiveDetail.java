package com.belsario.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.views.POQDWebViewInit;
import com.qdxwModel.afinal.annotation.view.ViewInject;

/**
 * 直播详情: "urlValue" 为直播id, 在WebView中打开直播页面.
 */
public class LiveDetail extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_detail_layout_webView)WebView webView;
	@ViewInject(id = R.id.activity_detail_layout_progress)RelativeLayout activity_detail_layout_progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("直播");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		String url = POQDConstant.POQDLiveDetailUrl + getIntent().getStringExtra("urlValue");
		new POQDWebViewInit(webView, activity_detail_layout_progress, url, activity_title_layout_titlename);
		new POQDViewSetOnClickListener(this, webView, activity_title_layout_backimg, "activity_title_layout_titlename");
	}
}
