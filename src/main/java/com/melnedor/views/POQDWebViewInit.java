/*
 * Enables JavaScript on the given WebView and sets a client that keeps link navigation inside the
 * view and shows the progress layout from page start to page finish, then loads the url.
 */
package com.melnedor.views;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Sets up a WebView: JavaScript on, links open in it, the progress layout shown while a page loads.
 */
public class POQDWebViewInit {

	public POQDWebViewInit(WebView webView, final RelativeLayout progress, String url, final TextView title) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Loading the link here and returning true keeps navigation inside this WebView.
				view.loadUrl(url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progress.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				progress.setVisibility(View.GONE);
				// 标题为空时用网页标题
				if (title.getText().length() == 0 && view.getTitle() != null)
					title.setText(view.getTitle());
			}
		});
		// The load starts only after the client is set, so the first page also reaches
		// onPageStarted.
		webView.loadUrl(url);
	}
}
