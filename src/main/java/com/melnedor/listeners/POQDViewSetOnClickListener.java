/*
 * Routes clicks from many screens through one listener. onClick switches on the key string given
 * at construction and then navigates, drives a WebView, shares text or sends a collect request.
 * Each constructor registers this listener on its views, and the extra constructors only keep the
 * EditText, WebView or buttons that some keys need. Several branches cast the context to Activity
 * or POQDRecommendedActivity, and the share and collect branches read values that other screens
 * left in POQDConstant.
 */
package com.melnedor.listeners;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.belsario.activity.LoginActivity;
import com.belsario.activity.POQDAddSubscribeActivity;
import com.belsario.activity.POQDChannelActivity;
import com.belsario.activity.POQDCommentActivity;
import com.belsario.activity.POQDRecommendedActivity;
import com.belsario.activity.R;
import com.melnedor.constant.POQDConstant;
import com.melnedor.utils.POQDActivityMethod;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;

/**
 * One click listener for the buttons of many screens; the key names what a click does. Each
 * constructor registers the listener on its view(s).
 */
public class POQDViewSetOnClickListener implements View.OnClickListener {
	Context context;
	String key;
	EditText editText;
	WebView webView;
	Button back, next;

	public POQDViewSetOnClickListener(Context context, View view, String key) {
		this.context = context;
		this.key = key;
		view.setOnClickListener(this);
	}

	/**
	 * Only the fragment_promotion_layout_save_button key reads the kept EditText.
	 */
	public POQDViewSetOnClickListener(Context context, Button button, String phone, String key, EditText editText) {
		this(context, button, key);
		this.editText = editText;
	}

	/** 网页的后退、前进、刷新 */
	public POQDViewSetOnClickListener(Context context, Button back, Button next, Button refresh, WebView webView,
			String key) {
		// The refresh button is registered by the delegated constructor and back and next are
		// registered here, so all three share this listener and onClick tells them apart by
		// identity.
		this(context, refresh, key);
		this.back = back;
		this.next = next;
		this.webView = webView;
		back.setOnClickListener(this);
		next.setOnClickListener(this);
	}

	/** 返回键: 网页先后退 */
	public POQDViewSetOnClickListener(Context context, WebView webView, View view, String key) {
		this(context, view, key);
		this.webView = webView;
	}

	@Override
	public void onClick(final View v) {
		switch (key) {
		case "activity_title_layout_titlename":
			// With no WebView (the three-argument constructor) or no page history, the click
			// closes the activity; the context must then be an Activity.
			if (webView != null && webView.canGoBack())
				webView.goBack();
			else
				((Activity) context).finish();
			break;
		case "webView":
			if (v == back)
				webView.goBack();
			else if (v == next)
				webView.goForward();
			else
				webView.reload();
			break;
		case "activity_main_layout_imageView_more":
			POQDActivityMethod.doActivityResult(context, POQDChannelActivity.class, 1);
			break;
		case "activity_title_layout_more_share":
			share(POQDConstant.ShareTitleString, POQDConstant.ShareTitleString + " " + POQDConstant.ShareLinkUrl);
			break;
		case "fragment_mypromotion_layout_share_RelativeLayout":
			String appName = context.getString(R.string.app_name);
			share(appName, "下载" + appName + "，推荐人手机号码：" + POQDConstant.RecommendedNum);
			break;
		case "activity_subscribe_webview_collect_button":
			// An empty user id means no one is logged in, so the login screen opens and no request
			// is sent.
			if (POQDConstant.LoginUserID.equals("")) {
				POQDActivityMethod.doActivity(context, LoginActivity.class);
				break;
			}
			new FinalHttp().get(POQDConstant.POQDCollectUrl + POQDConstant.LoginNewsID
					+ POQDConstant.USER_COMMENTHREEPART + POQDConstant.LoginUserID, new AjaxCallBack<String>() {
				@Override
				public void onSuccess(String t) {
					// POQDHttpUtils.succeeded judges the response text; on success the clicked
					// view's background switches to the collected image.
					if (!POQDHttpUtils.succeeded(t)) {
						Toast.makeText(context, "收藏失败", Toast.LENGTH_SHORT).show();
						return;
					}
					v.setBackgroundResource(R.drawable.collected);
					Toast.makeText(context, "收藏成功", Toast.LENGTH_SHORT).show();
				}
			});
			break;
		case "activity_title_layout_comment_imageView":
			POQDActivityMethod.doActivity(context, POQDCommentActivity.class);
			break;
		case "activity_subscribe_layout_add_subscribe_image":
			POQDActivityMethod.doActivity(context, POQDAddSubscribeActivity.class);
			break;
		case "fragment_promotion_layout_save_button":
			// Trimmed, so input of only spaces counts as empty.
			String number = editText.getText().toString().trim();
			if (number.equals("")) {
				Toast.makeText(context, "请输入手机号码", Toast.LENGTH_SHORT).show();
				break;
			}
			// The context must be a POQDRecommendedActivity: the number goes to its listener, then
			// its pager moves to page 1; the edit button below moves it back to page 0.
			POQDRecommendedActivity activity = (POQDRecommendedActivity) context;
			activity.mOnMainListener.onMainAction(number);
			activity.mViewPager.setCurrentItem(1);
			break;
		case "fragment_mypromotion_layout_textView_edit_telephone_button":
			((POQDRecommendedActivity) context).mViewPager.setCurrentItem(0);
			break;
		default:
			break;
		}
	}

	// 系统分享
	private void share(String subject, String text) {
		// Sends plain text through the system chooser, with subject and body taken from the
		// caller.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		context.startActivity(Intent.createChooser(intent, "分享"));
	}
}
