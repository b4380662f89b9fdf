/*
 * Robolectric tests of the article screen and of the screens a 头条 row opens. Most tests open the
 * main screen and tap a row through tap(), which builds whatever activity the tap started, and
 * then read the WebView through its shadow and the site's own pages through fetch and count. Login
 * and the current post id live in static POQDConstant fields, which NewsTestBase clears before
 * each test. The tests set LoginUserID and LoginNewsID at chosen moments to move between the login
 * screen, a refused request and an accepted one. After a page is finishing, a second screen is
 * built from the same intent.
 */
package com.belsario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.adapters.POQDSpecialTopicsAdapter;
import com.melnedor.constant.POQDConstant;
import com.qdxwView.listView.WalkCloudsRefreshListView;


import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

public class ArticleScreenTest extends NewsTestBase {
	static final String POST = "http://portal.example/api/post.aspx?id=";

	/** The article screen from a 头条 row: link, progress, comment count, share, Menu copy, back arrow and Back. */
	@Test
	public void articleScreen() throws Exception {
		POQDMainActivity main = open(POQDMainActivity.class);
		// tap finds the row by its visible text and builds the screen that the tap started.
		POQDSubscribeWebViewActivity page = tap(main, headlines(main), "老旧小区改造", POQDSubscribeWebViewActivity.class);
		WebView web = (WebView) page.findViewById(R.id.activity_subscribe_webview_layout_WebView);
		ShadowWebView shadow = shadowOf(web);
		assertEquals(POST + 4, shadow.getLastLoadedUrl());
		// Opening from a row stores the post id as a string, which later comment and collect
		// requests use.
		assertEquals("4", POQDConstant.LoginNewsID);
		assertEquals(app().getString(R.string.app_name), text(page, R.id.activity_title_layout_titlename));
		View progress = page.findViewById(R.id.activity_subscribe_webview_Progessbar_Layout);
		// The shadow WebView does not render pages, so the client's callbacks are called by hand
		// to drive the progress layout.
		WebViewClient client = shadow.getWebViewClient();
		client.onPageStarted(web, POST + 4, null);
		assertEquals("progress while loading", View.VISIBLE, progress.getVisibility());
		client.onPageFinished(web, POST + 4);
		assertEquals("progress after loading", View.GONE, progress.getVisibility());
		String count = count(4) + " 评论";
		// The label is filled by a background request, so it is polled until it matches the count
		// on the post's page.
		waitFor(count, () -> count.equals(text(page, R.id.activity_title_layout_comment_imageView)));

		page.findViewById(R.id.activity_subscribe_webview_share_button).performClick();
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the actual send intent in EXTRA_INTENT.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("头条：老旧小区改造今年完成一百个", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The shared link is the /m/ page, not the /api/ url the WebView loaded.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://portal.example/m/post.aspx?id=4"));

		// Menu copies the loaded url, and onKeyDown reports the key as handled.
		assertTrue(page.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		ClipboardManager clip = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(POST + 4, clip.getText().toString());

		// Two history entries make the first back-arrow tap go back inside the page instead of
		// closing the screen.
		shadow.pushEntryToHistory(POST + 4);
		shadow.pushEntryToHistory(POST + 5);
		View back = page.findViewById(R.id.activity_title_layout_backimg);
		back.performClick();
		assertEquals("back arrow goes back in the page", 1, shadow.getGoBackInvocations());
		assertFalse(page.isFinishing());
		// After one goBack there is no earlier entry, so this tap finishes the screen.
		back.performClick();
		assertTrue("back arrow closes at the first page", page.isFinishing());

		// The first screen is already finishing, so Back is checked on a fresh one built from the
		// same intent.
		POQDSubscribeWebViewActivity again = Robolectric.buildActivity(POQDSubscribeWebViewActivity.class, page.getIntent()).setup().get();
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue("Back closes", again.isFinishing());
	}

	/** Sending a comment: only a tap on the box asks for login, shorter than 5 characters only toasts, a refused one fails, else the server stores it. */
	@Test
	public void sendComment() throws Exception {
		// Touch mode is set before the screen is built, so focus is given only when requested, as
		// on a phone, and nothing on the page starts the login screen by itself.
		new Instrumentation().setInTouchMode(true); // as on a phone
		POQDSubscribeWebViewActivity page = article(12);
		EditText box = (EditText) page.findViewById(R.id.activity_subscribe_webview_EditText);
		View root = page.findViewById(R.id.activityRoot);
		assertNull("no login screen before the box is tapped", shadowOf(page).getNextStartedActivity());
		box.requestFocus();
		// With no LoginUserID, focus on the box starts the login screen.
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

		POQDConstant.LoginUserID = "tB-writer";
		int before = count(12);
		// Laying the root out 300 pixels shorter than the window and firing a global layout makes
		// the screen act as if the keyboard were open, which shows the send button.
		root.layout(0, 0, root.getWidth(), root.getRootView().getHeight() - 300);
		root.getViewTreeObserver().dispatchOnGlobalLayout();
		Button send = (Button) page.findViewById(R.id.activity_subscribe_webview_send_button);
		assertEquals("send button with the keyboard open", View.VISIBLE, send.getVisibility());
		// Four characters are below the limit of five, so only the toast appears and the text
		// stays in the box.
		box.setText("太短了吧");
		send.performClick();
		assertEquals("评论的内容不能小于5个字", lastToast());
		assertEquals("a short comment is not sent", "太短了吧", box.getText().toString());
		// Five characters pass the length check, but article() never sets LoginNewsID, so the
		// request goes out with an empty post id and is refused.
		box.setText("地铁真方便");
		send.performClick();
		waitFor("the refused comment (no post id)", () -> "评论失败".equals(lastToast()));
		POQDConstant.LoginNewsID = "12";
		box.setText("地铁真方便 & #1 100%");
		send.performClick();
		// The box is cleared right after the click, before the server answers.
		assertEquals("", box.getText().toString());
		waitFor("the comment to be sent", () -> "评论成功".equals(lastToast()));
		// Only the last of the three sends raises the count, so it grows by exactly one.
		assertEquals("only the long comment is stored", before + 1, count(12));
		assertEquals("the text whole", "地铁真方便 & #1 100%", new JSONObject(fetch("http://portal.example/api/posts.ashx?action=commentlist&page=1&id=12"))
				.getJSONArray("data").getJSONObject(0).getString("comment_content"));
	}

	/** A page opened with a style and no content type shows its title. */
	@Test
	public void styledPage() {
		Intent intent = new Intent(app(), POQDSubscribeWebViewActivity.class).putExtra("urlValue", POST + 4)
				.putExtra("titleName", "图片新闻").putExtra("styleValue", "1");
		Activity page = Robolectric.buildActivity(POQDSubscribeWebViewActivity.class, intent).setup().get();
		assertEquals("图片新闻", text(page, R.id.activity_title_layout_titlename));
	}

	/** The comment button opens the post's comment list (POQDEventsListAdapter); a pull reloads it. */
	@Test
	public void commentList() throws Exception {
		// The comment screen lists comments of the post in LoginNewsID, so it is set before the
		// page is built.
		POQDConstant.LoginNewsID = "1";
		POQDSubscribeWebViewActivity page = article(1);
		page.findViewById(R.id.activity_title_layout_comment_imageView).performClick();
		POQDCommentActivity comments = follow(page, POQDCommentActivity.class);
		WalkCloudsRefreshListView list = (WalkCloudsRefreshListView) comments.findViewById(R.id.activity_live_layout_refresh_list);
		waitFor("the comments", () -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
		// The list uses the shared static adapter, which the base class clears before each test.
		assertSame(POQDConstant.EventsListAdapter, list.getAdapter());
		// shown() lays the list out at its own size, so only the rows that fit on the screen
		// count.
		String shown = shown(list);
		assertTrue(shown, shown.contains("城市观察者|希望早日开通四号线。|") && shown.contains("读者小王|终于通车了"));
		int before = list.getAdapter().getCount();
		// A comment is added straight through the site's API so that the pull has more to load.
		fetch("http://portal.example/api/posts.ashx?action=comment&content=tB-pulled&id=1&uid=tB");
		pull(list, 300);
		waitFor("the refreshed comments", () -> list.getAdapter().getCount() > before);
		assertTrue(shown(list), shown(list).contains("|tB|tB-pulled|"));
	}

	/** Collect: the login screen when nobody is logged in, else the post is collected and the button shows it. */
	@Test
	public void collect() throws Exception {
		POQDSubscribeWebViewActivity page = article(13);
		View collect = page.findViewById(R.id.activity_subscribe_webview_collect_button);
		// With no user logged in, collect starts the login screen instead of sending.
		collect.performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		POQDConstant.LoginUserID = "tB-collector";
		collect.performClick();
		waitFor("the refused collect (no post id)", () -> "收藏失败".equals(lastToast()));
		// A refused collect leaves the button without a background.
		assertNull("picture kept", collect.getBackground());
		POQDConstant.LoginNewsID = "13";
		collect.performClick();
		waitFor("the collect answer", () -> "收藏成功".equals(lastToast()));
		// An accepted collect sets the button background from R.drawable.collected.
		assertEquals(R.drawable.collected, shadowOf(collect.getBackground()).getCreatedFromResId());
		String mine = fetch("http://portal.example/api/posts.ashx?action=collectlist&page=1&uid=tB-collector");
		assertTrue(mine, mine.contains("post.aspx?id=13"));
	}

	/** The special-topic row of 头条 opens the "专题" list of its topic, whose row opens the article. */
	@Test
	public void specialTopics() throws Exception {
		POQDMainActivity main = open(POQDMainActivity.class);
		POQDSpecialTopicsActivity topics = tap(main, headlines(main), "专题：聚焦城市更新", POQDSpecialTopicsActivity.class);
		// Tapping the topic row stores its id, which the topic screen uses to load its list.
		assertEquals("3001", POQDConstant.POQDSpecialTopicsID);
		WalkCloudsRefreshListView list = (WalkCloudsRefreshListView) topics.findViewById(R.id.activity_live_layout_refresh_list);
		waitFor("the topic list", () -> list.getAdapter() instanceof POQDSpecialTopicsAdapter);
		assertEquals(3, list.getAdapter().getCount());
		String shown = texts(rows(list));
		assertTrue(shown, shown.contains("专题：老街区焕发新活力|") && shown.contains("专题：城市更新中的居民声音|"));
		// Rows of the topic list open the same article screen as the 头条 rows.
		POQDSubscribeWebViewActivity page = tap(topics, list, "口袋公园", POQDSubscribeWebViewActivity.class);
		assertEquals(POST + 952, shadowOf((WebView) page.findViewById(R.id.activity_subscribe_webview_layout_WebView)).getLastLoadedUrl());
		// Opening an article from the topic list also sets the static share title.
		assertEquals("专题：口袋公园走进社区", POQDConstant.ShareTitleString);
		// LoginNewsID is not set here, so the successful collect shows that opening from the topic
		// list stored post 952 as the current post.
		POQDConstant.LoginUserID = "tB-topic";
		page.findViewById(R.id.activity_subscribe_webview_collect_button).performClick();
		waitFor("the collect answer", () -> "收藏成功".equals(lastToast()));
		assertTrue("the topic's post collected", fetch("http://portal.example/api/posts.ashx?action=collectlist&page=1&uid=tB-topic").contains("post.aspx?id=952"));
	}

	/** Live and picture-set rows of 头条 open their pages with a title; the back arrow closes them. */
	@Test
	public void liveAndPicturePages() throws Exception {
		POQDMainActivity main = open(POQDMainActivity.class);
		WalkCloudsRefreshListView list = headlines(main);
		Activity live = tap(main, list, "跨年文艺晚会", LiveDetail.class);
		// follow takes each started intent in turn, so both taps can come from the same main
		// screen.
		Activity pics = tap(main, list, "初雪中的老城", PicDetailActivity.class);
		assertEquals(POQDConstant.POQDLiveDetailUrl + 3, loaded(live));
		assertEquals("直播", text(live, R.id.activity_title_layout_titlename));
		assertEquals("http://portal.example/api/tuji.aspx?id=9", loaded(pics));
		assertEquals("图集：初雪中的老城", text(pics, R.id.activity_title_layout_titlename));
		// Both detail screens use the same title layout, so one loop checks their back arrows.
		for (Activity a : new Activity[] { live, pics }) {
			a.findViewById(R.id.activity_title_layout_backimg).performClick();
			assertTrue(a + " closed by the back arrow", a.isFinishing());
		}
	}

	private static WalkCloudsRefreshListView headlines(POQDMainActivity main) {
		WalkCloudsRefreshListView list = (WalkCloudsRefreshListView) main.findViewById(R.id.viewPager)
				.findViewById(R.id.fragment_local_layout_RefreshListView);
		// The list fills from a background request, so callers get it only once it has rows.
		waitFor("the 头条 list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	/** Taps the first row showing the text and builds the screen the tap started. */
	private static <T extends Activity> T tap(Activity host, WalkCloudsRefreshListView list, String text, Class<T> screen) {
		ListView rows = rows(list);
		// Only laid-out children are searched; rows() lays the list out 4000 pixels high, so all
		// rows of a short list are present.
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (texts(rows.getChildAt(i)).contains(text)) {
				// The position adds the first visible position to the child index, as the list's
				// own click would report it.
				rows.performItemClick(rows.getChildAt(i), rows.getFirstVisiblePosition() + i, 0);
				return follow(host, screen);
			}
		}
		// The message lists the texts of every row, so a missing title can be seen.
		throw new AssertionError("no row " + text + " in " + texts(rows));
	}

	/**
	 * Builds the article screen directly from a url and the app name, without setting LoginNewsID.
	 */
	private static POQDSubscribeWebViewActivity article(int id) {
		Intent intent = new Intent(app(), POQDSubscribeWebViewActivity.class).putExtra("urlValue", POST + id)
				.putExtra("titleName", app().getString(R.string.app_name));
		return Robolectric.buildActivity(POQDSubscribeWebViewActivity.class, intent).setup().get();
	}

	/** The rows as shown after a layout at the list's own size. */
	private static String shown(WalkCloudsRefreshListView list) {
		ListView lv = list.getRefreshableView();
		// The list is measured and laid out at its current size, unlike rows(), which uses 480 by
		// 4000.
		lv.measure(View.MeasureSpec.makeMeasureSpec(lv.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(lv.getHeight(), View.MeasureSpec.EXACTLY));
		lv.layout(lv.getLeft(), lv.getTop(), lv.getRight(), lv.getBottom());
		return texts(lv);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static String loaded(Activity a) {
		return shadowOf((WebView) a.findViewById(R.id.activity_detail_layout_webView)).getLastLoadedUrl();
	}

	/** The comment count the post's page shows now. */
	private static int count(int id) throws Exception {
		// (?s) lets . cross line breaks, so the whole page is replaced by the digits in
		// id="comments">N<; for a page containing id="comments">7< the result is 7. With no such
		// text the page stays whole and parseInt throws.
		return Integer.parseInt(fetch(POST + id).replaceAll("(?s).*id=\"comments\">(\\d+)<.*", "$1"));
	}
}
