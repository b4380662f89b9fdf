/*
 * Shows a web page in a WebView inside a screen whose title bar, comment bar, navigation bar and
 * share, collect and comment buttons are switched on or off by the starting intent's extras
 * (urlValue, titleName, Visibility, styleValue, collect, contype). onCreate first picks one layout
 * case from titleName, Visibility and contype. It then lets styleValue and contype "8" adjust that
 * case, and finally passes the WebView and buttons to POQDWebViewInit and
 * POQDViewSetOnClickListener. Two AsyncTasks fetch the same URL with Jsoup: one puts a comment
 * count on the comment button, the other a page title in the title bar. A global-layout listener
 * swaps the share and collect buttons for a send button while the soft keyboard is open.
 */
package com.belsario.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDActivityMethod;
import com.melnedor.utils.POQDHttpUtils;
import com.melnedor.views.POQDWebViewInit;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import java.io.IOException;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Activity that hosts the page; its whole look is set once in onCreate from the intent extras and
 * is not changed again except by the keyboard listener and the two background tasks.
 */
@SuppressLint("JavascriptInterface")
public class POQDSubscribeWebViewActivity extends POQDBaseActivity {

	/**
	 * Each annotated view field is looked up by the id in its ViewInject annotation; webView below
	 * has no annotation and is found with findViewById in onCreate.
	 */
	@ViewInject(id = R.id.activity_title_layout_backimg)
	ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_title_layout_titlename)
	TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_more_share)
	ImageView activity_title_layout_more_share;
	@ViewInject(id = R.id.activity_subscribe_webview_layout_title)
	LinearLayout activity_subscribe_webview_layout_title;
	@ViewInject(id = R.id.activity_subscribe_webview_layout_bottom_layout)
	RelativeLayout activity_subscribe_webview_layout_bottom_layout;
	@ViewInject(id = R.id.activity_title_layout_comment_imageView)
	Button activity_title_layout_comment_imageView;
	@ViewInject(id = R.id.activity_subscribe_webview_bottom_layout)
	RelativeLayout activity_subscribe_webview_bottom_layout;
	@ViewInject(id = R.id.activity_subscribe_webview_bottom_refresh)
	Button activity_subscribe_webview_bottom_refresh;
	@ViewInject(id = R.id.activity_subscribe_webview_bottom_back)
	Button activity_subscribe_webview_bottom_back;
	@ViewInject(id = R.id.activity_subscribe_webview_bottom_next)
	Button activity_subscribe_webview_bottom_next;
	@ViewInject(id = R.id.activity_subscribe_webview_collect_button)
	ImageView activity_subscribe_webview_collect_button;
	@ViewInject(id = R.id.activity_subscribe_webview_share_button)
	ImageView activity_subscribe_webview_share_button;
	@ViewInject(id = R.id.activity_subscribe_webview_EditText)
	EditText activity_subscribe_webview_EditText;
	@ViewInject(id = R.id.activity_subscribe_webview_send_button)
	Button activity_subscribe_webview_send_button;
	@ViewInject(id = R.id.activity_subscribe_webview_Progessbar_Layout)
	RelativeLayout activity_subscribe_webview_Progessbar_Layout;
	@ViewInject(id = R.id.activity_title_layout_RelativeLayout)
	RelativeLayout activity_title_layout_RelativeLayout;

	WebView webView;
	/**
	 * The page address from the urlValue extra; it is loaded into the WebView, fetched by both
	 * background tasks and copied to the clipboard by the menu key.
	 */
	String urlString;
	/**
	 * Hold the most recently started tasks; titleNameTask is only created in the branches that
	 * fetch the page title.
	 */
	MyCommentTask commentTask;
	MyGetTitleNameTask titleNameTask;
	String microVideoTitleUrl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_webview_layout);

		ActivityManager.getInstance().addActivity(this);
		// 新增webview的对象
		webView = (WebView) findViewById(R.id.activity_subscribe_webview_layout_WebView);

		// Outer view whose height is compared with its root view's height to detect the soft
		// keyboard.
		final View activityRootView = findViewById(R.id.activityRoot);

		activity_subscribe_webview_layout_title.setVisibility(View.VISIBLE);

		// 未登录时点击评论输入框跳转登录
		activity_subscribe_webview_EditText
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Runs on focus gained and on focus lost alike, so while LoginUserID is
						// empty either change opens LoginActivity.
						if (POQDConstant.LoginUserID.equals("")) {
							POQDActivityMethod.doActivity(
									POQDSubscribeWebViewActivity.this,
									LoginActivity.class);
						}

					}
				});

		// 软键盘弹出时显示发送按钮，收起时显示分享和收藏按钮
		activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {
					@Override
					public void onGlobalLayout() {
						// A gap above 100 px is taken as the keyboard being open; for example, a
						// root of 1920 and an activity view of 1100 give 820, so the send button
						// appears.
						int heightDiff = activityRootView.getRootView()
								.getHeight() - activityRootView.getHeight();
						if (heightDiff > 100) {
							activity_subscribe_webview_share_button
									.setVisibility(View.GONE);
							activity_subscribe_webview_collect_button
									.setVisibility(View.GONE);
							activity_subscribe_webview_send_button
									.setVisibility(View.VISIBLE);

							// 发送评论按钮
							activity_subscribe_webview_send_button
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// Length must exceed 4, so "hello" (5) is sent and
											// "hi" (2) is refused. The check counts characters
											// before line breaks are removed, so "ab" followed by
											// three newlines also passes.
											if ((activity_subscribe_webview_EditText
													.getText().toString())
													.length() > 4) {
												// The URL is built from the three comment parts in
												// order, with the text (stripped of \n and \r, then
												// Uri-encoded) first, the news ID second and the
												// user ID last.
												POQDHttpUtils
														.asynGet(
																POQDSubscribeWebViewActivity.this,
																POQDSubscribeWebViewActivity.this,

																POQDConstant.USER_COMMENTONEPART
																		+ Uri.encode(activity_subscribe_webview_EditText
																				.getText()
																				.toString()
																				.replaceAll(
																						"\n",
																						"")
																				.replaceAll(
																						"\r",
																						""))
																		+ POQDConstant.USER_COMMENTTWOPART
																		+ POQDConstant.LoginNewsID
																		+ POQDConstant.USER_COMMENTHREEPART
																		+ POQDConstant.LoginUserID);
												// The box is cleared as soon as the request is
												// issued, without waiting for its result.
												activity_subscribe_webview_EditText
														.setText(null);

											} else
												Toast.makeText(
														POQDSubscribeWebViewActivity.this,
														"评论的内容不能小于5个字", Toast.LENGTH_SHORT)
														.show();

										}
									});

						} else {
							activity_subscribe_webview_share_button
									.setVisibility(View.VISIBLE);
							activity_subscribe_webview_send_button
									.setVisibility(View.GONE);
							activity_subscribe_webview_collect_button
									.setVisibility(View.VISIBLE);

						}
					}
				});

		// 获得传递过来的URL
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// titleName must be present, since equals is called on it directly below; the other extras
		// may be null, and their nulls select the layout cases.
		urlString = bundle.getString("urlValue");
		String titleName = bundle.getString("titleName");
		String visibility = bundle.getString("Visibility");
		String styleValue = bundle.getString("styleValue");

		String collect = bundle.getString("collect");
		String contype = bundle.getString("contype");
		// 获得评论次数
		commentTask = new MyCommentTask();
		// The comment count is fetched for every launch, whichever layout case follows.
		commentTask.execute(urlString);

		// Any non-null collect value marks the page as collected; the value itself is not read.
		if (collect != null) {
			activity_subscribe_webview_collect_button
					.setBackgroundResource(R.drawable.collected);
		}

		// Only the first matching case runs, so "关于我们" wins over every extra; the later cases that
		// call contype.equals rely on contype being non-null by then.
		if (titleName.equals("关于我们")) {
			activity_title_layout_backimg.setVisibility(View.VISIBLE);
			activity_title_layout_titlename.setVisibility(View.VISIBLE);
			activity_title_layout_more_share.setVisibility(View.GONE);
			activity_subscribe_webview_bottom_layout.setVisibility(View.GONE);
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.GONE);
			activity_title_layout_titlename.setText("关于我们");
			activity_title_layout_comment_imageView.setVisibility(View.GONE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			// Top margin in pixels that keeps the page below the title bar; a styleValue below may
			// replace these layout params.
			lp.setMargins(0, 150, 0, 0);
			webView.setLayoutParams(lp);
		} else if (visibility != null && styleValue == null) {
			Log.i("wan", "visibility != null && styleValue == null)");
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.GONE);
			activity_title_layout_more_share.setVisibility(View.GONE);
			// The share icon is hidden here, but it gets this background in case contype "8" below
			// makes it visible again.
			activity_title_layout_more_share
					.setBackgroundResource(R.drawable.share);
		} else if (styleValue == null && contype == null && visibility == null) {
			Log.i("wan", "styleValue == null && contype == null && visibility == null)");
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.VISIBLE);
			activity_title_layout_comment_imageView.setVisibility(View.VISIBLE);
			activity_title_layout_more_share.setVisibility(View.GONE);
			activity_title_layout_titlename.setText(getResources().getText(R.string.app_name));
		} else if (titleName.equals("订阅标题")) {
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.GONE);
			activity_title_layout_comment_imageView.setVisibility(View.GONE);
			activity_title_layout_more_share.setVisibility(View.GONE);

		} else if (titleName.equals("订阅内容") && contype.equals("1")) {
			activity_title_layout_titlename.setText("");
			// 获得页面标题
			titleNameTask = new MyGetTitleNameTask();
			titleNameTask.execute(urlString);
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.GONE);
			activity_title_layout_more_share.setVisibility(View.VISIBLE);
			activity_title_layout_comment_imageView.setVisibility(View.GONE);
			new POQDViewSetOnClickListener(this,
					activity_title_layout_more_share,
					"activity_title_layout_more_share");
		} else if (titleName.equals("订阅内容") && contype.equals("2")) {
			// The title bar below gets the same colour.
			webView.setBackgroundColor(Color.BLACK);
			// contype "2" gives a black page and title bar, a 100 px top margin and a title-bar
			// share button.
			activity_title_layout_backimg.setVisibility(View.VISIBLE);
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.GONE);
			activity_title_layout_comment_imageView.setVisibility(View.GONE);
			activity_title_layout_more_share.setVisibility(View.VISIBLE);
			new POQDViewSetOnClickListener(this,

			activity_title_layout_backimg, "activity_title_layout_titlename");
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			lp.setMargins(0, 100, 0, 0);
			webView.setLayoutParams(lp);
			activity_title_layout_RelativeLayout.setBackgroundColor(Color.BLACK);
			activity_title_layout_titlename.setText("");

			new POQDViewSetOnClickListener(this,
					activity_title_layout_more_share,
					"activity_title_layout_more_share");
		} else if (titleName.equals("订阅标题")) {
			activity_title_layout_titlename.setText("");
			// 获得页面标题
			titleNameTask = new MyGetTitleNameTask();
			titleNameTask.execute(urlString);
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.GONE);
		} else if ("7".equals(contype)) {
			Log.i("wan", "标题判断没有匹配");
			Log.i("wan", "urlString in" + this.getClass().getSimpleName()
					+ "is-----" + urlString);
			// contype "7" opens POQDMicroVideoActivity2 with the same URL, title and contype; this
			// activity is not finished here, so its own setup below still runs.
			POQDActivityMethod.startSubscribebIntent(
					POQDSubscribeWebViewActivity.this,
					POQDMicroVideoActivity2.class, urlString, titleName,
					contype);

		} else {
			// Fallback for an unmatched titleName: the passed title is shown as it is.
			activity_title_layout_titlename.setText(titleName);
		}
		// Applied after the case chain, so styleValue overrides its visibilities; for example,
		// titleName "订阅标题" with styleValue "0" still gets the back, next and refresh bar.
		if (styleValue != null) {
			if (styleValue.equals("0")) {
				activity_title_layout_backimg.setVisibility(View.VISIBLE);
				activity_title_layout_titlename.setVisibility(View.VISIBLE);
				activity_title_layout_more_share.setVisibility(View.GONE);
				activity_subscribe_webview_layout_bottom_layout
						.setVisibility(View.GONE);
				activity_subscribe_webview_bottom_layout
						.setVisibility(View.VISIBLE);
				activity_title_layout_comment_imageView
						.setVisibility(View.GONE);

				// 前进后退的监听
				new POQDViewSetOnClickListener(this,
						activity_subscribe_webview_bottom_back,
						activity_subscribe_webview_bottom_next,
						activity_subscribe_webview_bottom_refresh, webView,
						"webView");

			} else if (styleValue.equals("1")) {
				activity_title_layout_backimg.setVisibility(View.VISIBLE);
				activity_title_layout_titlename.setVisibility(View.VISIBLE);
				activity_title_layout_more_share.setVisibility(View.GONE);
				activity_subscribe_webview_bottom_layout
						.setVisibility(View.GONE);
				activity_subscribe_webview_layout_bottom_layout
						.setVisibility(View.GONE);
				activity_title_layout_comment_imageView
						.setVisibility(View.GONE);

			} else if (styleValue.equals("2")) {
				activity_title_layout_backimg.setVisibility(View.VISIBLE);
				activity_title_layout_titlename.setVisibility(View.GONE);
				activity_title_layout_more_share.setVisibility(View.GONE);
				activity_subscribe_webview_bottom_layout
						.setVisibility(View.GONE);
				activity_subscribe_webview_layout_bottom_layout
						.setVisibility(View.GONE);
				activity_title_layout_comment_imageView
						.setVisibility(View.GONE);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				// Style "2" hides the title text but keeps a 150 px top margin; style "3" below
				// hides the whole title bar and uses a zero margin.
				lp.setMargins(0, 150, 0, 0);
				webView.setLayoutParams(lp);

			} else if (styleValue.equals("3")) {
				activity_title_layout_backimg.setVisibility(View.GONE);
				activity_title_layout_titlename.setVisibility(View.GONE);
				activity_title_layout_more_share.setVisibility(View.GONE);
				activity_subscribe_webview_bottom_layout
						.setVisibility(View.GONE);
				activity_subscribe_webview_layout_bottom_layout
						.setVisibility(View.GONE);
				activity_title_layout_comment_imageView
						.setVisibility(View.GONE);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
				lp.setMargins(0, 0, 0, 0);
				webView.setLayoutParams(lp);

			}
		}

		// contype "8" loads the page with a title-bar share button and no collect button. Every
		// other contype loads it with the bottom share, collect and comment buttons instead.
		if (contype != null && contype.equals("8")) {
			Log.i("wan", "进入8的判断===");
			activity_title_layout_backimg.setVisibility(View.VISIBLE);
			activity_title_layout_comment_imageView.setVisibility(View.GONE);
			activity_subscribe_webview_layout_bottom_layout
					.setVisibility(View.GONE);
			activity_subscribe_webview_collect_button.setVisibility(View.GONE);
			activity_title_layout_more_share.setVisibility(View.VISIBLE);
			Log.i("王芳", "8:" + urlString);
			new POQDWebViewInit(webView,
					activity_subscribe_webview_Progessbar_Layout, urlString,
					activity_title_layout_titlename);
			// /监听
			new POQDViewSetOnClickListener(this, webView,
					activity_title_layout_backimg,
					"activity_title_layout_titlename");
			// 网站webview-系统分享
			new POQDViewSetOnClickListener(this,

			activity_title_layout_more_share, "activity_title_layout_more_share");
		} else {
			activity_title_layout_backimg.setVisibility(View.VISIBLE);
			Log.i("王芳", "1:" + urlString);
			new POQDWebViewInit(webView,
					activity_subscribe_webview_Progessbar_Layout, urlString,
					activity_title_layout_titlename);
			// /监听
			new POQDViewSetOnClickListener(this, webView,
					activity_title_layout_backimg,
					"activity_title_layout_titlename");
			// 网站webview-系统分享
			new POQDViewSetOnClickListener(this,

			activity_subscribe_webview_share_button,
					"activity_title_layout_more_share");
			new POQDViewSetOnClickListener(this,
					activity_subscribe_webview_collect_button,
					"activity_subscribe_webview_collect_button");
			// 评论
			new POQDViewSetOnClickListener(this,
					activity_title_layout_comment_imageView,
					"activity_title_layout_comment_imageView");
		}

	}

	// 返回键关闭页面，菜单键复制当前URL到剪切板
	@Override
	@SuppressLint("NewApi")
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back and menu both return true so the key is consumed; other keys return what the
		// superclass returns.
		boolean back = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			// The WebView is paused before finish so page activity stops as the screen closes.
			webView.onPause();
			finish();
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// Uses android.content.ClipboardManager, whose setText stores plain text.
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(urlString);

			Toast.makeText(getApplication(), "已复制到剪切板", Toast.LENGTH_LONG)
					.show();

		} else {
			back = super.onKeyDown(keyCode, event);
		}
		return back;
	}

	/**
	 * Downloads the page and takes a number from the element with id "comments" as the comment
	 * count shown on the comment button.
	 */
	class MyCommentTask extends AsyncTask<String, Void, String> {
		String commentWords;
		Document doc;

		@Override
		protected String doInBackground(String... params) {
			String url = params[0];
			try {
				doc = Jsoup.connect(url).get();
				Element element = doc.getElementById("comments");
				// Digits are matched in the element's full HTML, attributes included; for example,
				// <span id="comments">35 条</span> yields only "35".
				String regex = "\\d+";
				Pattern p = Pattern.compile(regex);
				if (element != null) {
					Matcher m = p.matcher(element.toString());
					// Each match overwrites the previous one, so the last run of digits in the
					// element is kept.
					while (m.find()) {
						commentWords = m.group();
					}
				} else
					commentWords = "";

			} catch (Exception e) {
				// On failure commentWords stays null, and onPostExecute leaves the button text
				// unchanged.
				e.printStackTrace();
			}
			return commentWords;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Reads the field rather than result; both hold the same value because doInBackground
			// returns the field.
			if (commentWords != null && !commentWords.equals(""))
				activity_title_layout_comment_imageView.setText(commentWords
						+ " 评论");
		}

	}

	/**
	 * Downloads the page and takes the text of its first element with class "mid_title" as the
	 * title shown in the title bar.
	 */
	class MyGetTitleNameTask extends AsyncTask<String, Void, String> {

		String title;
		Document doc;

		@Override
		protected String doInBackground(String... params) {
			String url = params[0];
			try {

				doc = Jsoup.connect(url).get();

				// Only the first matching element is used; any further matches are ignored.
				Elements element = doc.getElementsByClass("mid_title");
				Iterator<Element> iterator = element.iterator();
				if (iterator.hasNext()) {
					Element el = iterator.next();
					// When no element matches or an IOException occurs, the value stays null and
					// the title is not changed.
					title = el.text();

				}

			} catch (IOException e) {
				e.printStackTrace();
			}

			return title;

		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (title != null && !title.equals(""))
				activity_title_layout_titlename.setText(result);
		}

	}

	/**
	 * Umeng social service obtained under the key "com.umeng.share" when the activity object is
	 * constructed, before onCreate runs.
	 */
	UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
}
