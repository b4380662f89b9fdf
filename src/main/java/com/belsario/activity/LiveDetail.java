/*
 * Live detail page: reuses the picture-detail WebView screen, swapping in a fixed title and a URL
 * built from the live ID.
 */
package com.belsario.activity;

import com.melnedor.constant.POQDConstant;

/**
 * 直播详情: "urlValue" 为直播id, 在WebView中打开直播页面.
 */
public class LiveDetail extends PicDetailActivity {

	@Override
	String pageTitle() {
		return "直播";
	}

	@Override
	String pageUrl() {
		return POQDConstant.POQDLiveDetailUrl + getIntent().getStringExtra("urlValue");
	}
}
