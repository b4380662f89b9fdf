/*
 * WebView detail screen. It shows the title from pageTitle and loads the URL from pageUrl. Here
 * those read the "titleName" and "urlValue" intent extras, and subclasses such as LiveDetail
 * override them.
 */
package com.belsario.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.views.POQDWebViewInit;
import com.qdxwModel.afinal.annotation.view.ViewInject;

/**
 * 图集详情: "urlValue" 为图集链接, "titleName" 为标题.
 */
public class PicDetailActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_detail_layout_webView)WebView webView;
	@ViewInject(id = R.id.activity_detail_layout_progress)RelativeLayout activity_detail_layout_progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail_layout);
		ActivityManager.getInstance().addActivity(this);
		// Called after setContentView so the injected views exist. A subclass override of
		// pageTitle runs here too.
		activity_title_layout_titlename.setText(pageTitle());
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		new POQDWebViewInit(webView, activity_detail_layout_progress, pageUrl(), activity_title_layout_titlename);
		// Unlike on the list screens, the back helper also receives the WebView.
		new POQDViewSetOnClickListener(this, webView, activity_title_layout_backimg, "activity_title_layout_titlename");
	}

	/**
	 * Package-private hook; LiveDetail replaces it with a fixed title.
	 */
	String pageTitle() {
		return getIntent().getStringExtra("titleName");
	}

	String pageUrl() {
		return getIntent().getStringExtra("urlValue");
	}
}
