/*
 * Robolectric tests of the main screen: the channel strip, the ViewPager of list pages, the rows
 * of the 头条 list and what their taps start, recreation, pull to refresh and append, and a failed
 * first load. Helpers find page i through the pager adapter and row n through the header offset.
 * kind() sums up which parts of a row are visible as one string. Loaded 头条 data is kept in the
 * static POQDConstant.oneLayerModel, and the paging state in PageHashMap and the listener's static
 * page.
 */
package com.belsario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.adapters.POQDLocalListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainScreenTest extends NewsTestBase {

	static ViewPager pager(Activity main) {
		return (ViewPager) main.findViewById(R.id.viewPager);
	}

	static View pageView(Activity main, int i) {
		ViewPager pager = pager(main);
		// For a page the pager already holds, instantiateItem returns that fragment, so this is
		// the view on screen.
		return ((Fragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, i)).getView();
	}

	static WalkCloudsRefreshListView page(Activity main, int i) {
		WalkCloudsRefreshListView list = (WalkCloudsRefreshListView) pageView(main, i)
				.findViewById(R.id.fragment_local_layout_RefreshListView);
		// Waits until the page has loaded, so callers get a filled list.
		waitFor("the list of page " + i, () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	static String strip(Activity main) {
		LinearLayout tabs = (LinearLayout) main.findViewById(R.id.horizontalScrollView_item_LinearLayout);
		String out = "";
		for (int i = 0; i < tabs.getChildCount(); i++)
			out += ((TextView) tabs.getChildAt(i)).getText() + " ";
		// Tabs are joined with single spaces and the trailing one is trimmed, so the result
		// matches String.join(" ", titles).
		return out.trim();
	}

	static View row(ListView lv, int n) {
		// Position 0 is the pull header, so row n is at list position n + 1; subtracting the first
		// visible position gives the child index, for example n = 0 with nothing scrolled gives
		// child 1.
		return lv.getChildAt(n + 1 - lv.getFirstVisiblePosition());
	}

	static boolean shown(View row, int id) {
		// Walks from the view up to the row, and any ancestor that is not visible hides it; the
		// row's own visibility is not checked.
		for (View v = row.findViewById(id); v != row; v = (View) v.getParent())
			if (v.getVisibility() != View.VISIBLE)
				return false;
		return true;
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Six digits mark which of the slider, item layout, item image, picture layout and two
	 * three-picture parts show, followed by the type text in brackets, the post id, the
	 * picture-set url without its API prefix, and the topic id; "011000[]4 " is a plain item with
	 * an image for post 4.
	 */
	static String kind(View r) {
		String s = "";
		for (int id : new int[] { R.id.listview_viewpager_layout, R.id.listview_local_item_layout,
				R.id.listview_local_item_img, R.id.listview_local_pic_item_layout,
				R.id.listview_threepic_item_pic_left, R.id.listview_threepic_item_pic_item_img })
			s += shown(r, id) ? 1 : 0;
		return s + "[" + text(r, R.id.listview_local_item_news_type) + "]" + text(r, R.id.listview_live_item_id)
				+ " " + text(r, R.id.listview_pic_item_record_item_post_tuji).replace("http://portal.example/api/", "")
				+ text(r, R.id.listview_local_item_zhuanti);
	}

	/** After the welcome screen, strip tabs select their pages, each page loads its own channel. */
	@Test
	public void stripTabsShowEachChannelsOwnPage() {
		POQDWelcomeActivity welcome = Robolectric.buildActivity(POQDWelcomeActivity.class).setup().get();
		// The welcome screen starts the main screen later, so the looper runs until a start is
		// recorded.
		waitFor("the main screen", () -> shadowOf(welcome).peekNextStartedActivity() != null);
		POQDMainActivity main = follow(welcome, POQDMainActivity.class);
		String[] titles = POQDConstant.POQHorizontalScrollViewTitle;
		assertEquals("strip", String.join(" ", titles), strip(main));
		LinearLayout tabs = (LinearLayout) main.findViewById(R.id.horizontalScrollView_item_LinearLayout);
		// Going from the last tab to the first makes every tap move the pager, including the final
		// one on tab 0, which is current at the start.
		for (int i = titles.length - 1; i >= 0; i--) {
			tabs.getChildAt(i).performClick();
			assertEquals("tap on " + titles[i], i, pager(main).getCurrentItem());
			assertTrue(titles[i] + " highlighted", tabs.getChildAt(i).isSelected());
			String rows = texts(rows(page(main, i)));
			assertTrue(titles[i] + " page shows its own list: " + rows, rows.contains(titles[i] + "："));
			assertNotEquals(titles[i] + " progress gone", View.VISIBLE,
					pageView(main, i).findViewById(R.id.fragment_local_layout_default_process).getVisibility());
		}
		// Setting the item directly, as a swipe does, must move the highlight too.
		pager(main).setCurrentItem(5);
		assertTrue("swipe highlights", tabs.getChildAt(5).isSelected() && !tabs.getChildAt(0).isSelected());
	}

	/** Rows of 头条 as the adapter counts them, their kinds and hidden texts, and what a tap opens. */
	@Test
	public void headlineRowsAndWhatTheirTapsOpen() {
		POQDMainActivity main = open(POQDMainActivity.class);
		WalkCloudsRefreshListView list = page(main, 0);
		POQDLocalListAdapter adapter = (POQDLocalListAdapter) list.getAdapter();
		// Folding the 2 top posts into one slider row and 2 ad pages into another gives 20 - 1 - 1
		// = 18.
		assertEquals("20 posts, 2 top and 2 ad slider pages folded", 18, adapter.getCount());
		ListView lv = rows(list);
		// Rows 0 and 4 are the sliders, row 5 is the topic row with id 3001, and rows 6 and 7 are
		// picture sets.
		String[] kinds = { "100000[]1 ", "011000[  ]3 ", "011000[]4 ", "010000[]5 ", "100000[]6 ",
				"011000[   ]8 3001", "000110[]9 tuji.aspx?id=9", "000101[]10 tuji.aspx?id=10", "010000[]11 ",
				"011000[]12 " };
		for (int n = 0; n < kinds.length; n++)
			assertEquals("row " + n, kinds[n], kind(row(lv, n)));
		assertTrue(texts(row(lv, 0)).startsWith("头条：新城区地铁三号线今日通车|1/2|"));
		assertTrue(texts(row(lv, 4)).startsWith("广告：冬季家电节 全场八折|1/2|"));
		assertEquals("last row", "20", text(row(lv, 17), R.id.listview_live_item_id));
		for (int n : new int[] { 2, 9 })
			assertEquals("item of row " + n, "http://portal.example/api/post.aspx?id=" + text(row(lv, n), R.id.listview_live_item_id), adapter.getItem(n));
		View reused = null;
		// One reused view is bound across different kinds in turn, so getView must reset every
		// part, not keep the previous kind's visibilities.
		for (int n : new int[] { 6, 7, 0, 1, 5, 2 }) {
			reused = adapter.getView(n, reused, lv);
			assertEquals("row " + n + " bound over another", kinds[n], kind(reused));
		}
		// Five seconds let the slider timers run; the view last bound as row 2 must not be turned
		// back into a slider.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("a slider's view bound as row 2 stays row 2", kinds[2], kind(reused));
		// rows() lays the list out again, so the sliders show their turned pages.
		rows(list);
		for (int n : new int[] { 0, 4 })
			assertEquals("slider of row " + n + " turned", "2/2 " + (n == 0 ? 2 : 7),
					text(row(lv, n), R.id.listview_viewpager_include_viewpager_count) + " " + text(row(lv, n), R.id.listview_live_item_id));
		ViewPager poster = (ViewPager) row(lv, 0).findViewById(R.id.listview_viewpager_include_viewpager_poster_pager);
		poster.getChildAt(1).performClick();
		assertEquals("slider page tap", "http://portal.example/api/post.aspx?id=2",
				shadowOf(main).getNextStartedActivity().getStringExtra("urlValue"));
		Object[][] taps = { { 2, POQDSubscribeWebViewActivity.class, "http://portal.example/api/post.aspx?id=4" },
				{ 6, PicDetailActivity.class, "http://portal.example/api/tuji.aspx?id=9" },
				{ 1, LiveDetail.class, "3" }, { 5, POQDSpecialTopicsActivity.class, null } };
		for (Object[] tap : taps) {
			int n = (Integer) tap[0];
			// n + 1 skips the pull header.
			lv.performItemClick(row(lv, n), n + 1, 0);
			Intent started = shadowOf(main).getNextStartedActivity();
			assertEquals("tap on row " + n, ((Class<?>) tap[1]).getName(), started.getComponent().getClassName());
			assertEquals("tap on row " + n, tap[2], started.getStringExtra("urlValue"));
		}
		assertEquals("special topic id", "3001", POQDConstant.POQDSpecialTopicsID);
	}

	/** A page that the system re-creates (no-argument constructor) still loads its own channel. */
	@Test
	public void recreatedPagesKeepTheirChannels() {
		ActivityController<POQDMainActivity> screen = Robolectric.buildActivity(POQDMainActivity.class).setup();
		page(screen.get(), 0);
		pager(screen.get()).setCurrentItem(5);
		page(screen.get(), 5);
		// recreate builds the activity and its fragments anew, so page 5 must still load 社会
		// without its first arguments.
		POQDMainActivity again = screen.recreate().get();
		assertTrue(texts(rows(page(again, 5))).contains("社会："));
	}

	/** Pull down reloads page 1 in place, pull up at the end appends the next page (体育, then 头条), no network ends the pull. */
	@Test
	public void pullDownReloadsPullUpAppendsNoNetworkEnds() {
		// The listener's page counter is static, so it is reset before the pulls.
		POQDListViewSetOnRefreshListener.page = 1;
		POQDMainActivity main = open(POQDMainActivity.class);
		pager(main).setCurrentItem(4);
		WalkCloudsRefreshListView sports = page(main, 4);
		for (int dy : new int[] { 300, -300 }) {
			rows(sports);
			pull(sports, dy);
			// The header shows 下拉刷新 again once the pull has ended.
			waitFor("the 体育 pull to end", () -> texts(rows(sports)).startsWith("下拉刷新"));
			// A pull down reloads page 1, a pull up loads page 2, and the result is stored per
			// channel.
			assertEquals("体育 pull " + dy, Integer.valueOf(dy > 0 ? 1 : 2), POQDConstant.PageHashMap.get("体育"));
		}
		pager(main).setCurrentItem(0);
		WalkCloudsRefreshListView list = page(main, 0);
		POQDLocalListAdapter adapter = (POQDLocalListAdapter) list.getAdapter();
		// Removing the posts at indexes 10 to 19 shrinks the list, so only a real reload brings
		// the count back to 18.
		adapter.getPOQDNewsOneLayerModel().getData().subList(10, 20).clear();
		adapter.notifyDataSetChanged();
		rows(list);
		pull(list, 300);
		waitFor("page 1 again", () -> adapter.getCount() == 18);
		assertSame("reloaded in place", adapter, list.getAdapter());
		// Position 18 is the last row after the header, so the next upward pull starts at the end
		// of the list.
		list.getRefreshableView().setSelection(18);
		settle();
		pull(list, -300);
		// Page 2 appends 5 posts, 18 + 5 = 23, with post 25 last at row 22.
		waitFor("page 2 appended", () -> adapter.getCount() == 23);
		assertEquals("appended last post", "25", text(row(rows(list), 22), R.id.listview_live_item_id));
		ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, the pull must end with a toast and send no request.
		shadowOf(cm).setActiveNetworkInfo(null);
		pull(list, 300);
		assertEquals("网络不可用，请检查网络", lastToast());
		assertTrue("pull ended", texts(rows(list)).startsWith("下拉刷新"));
		settle();
	}

	/** A failed first load shows the retry button that loads again; 头条 is kept and shown later without a request. */
	@Test
	public void failedLoadRetriesAndHeadlinesAreKept() throws Exception {
		// A local server on a free port answers 500 to every request, and pointing the proxy at it
		// makes every load fail.
		HttpServer down = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		down.createContext("/", ex -> ex.sendResponseHeaders(500, -1));
		down.start();
		String failing = String.valueOf(down.getAddress().getPort());
		System.setProperty("http.proxyPort", failing);
		POQDMainActivity main = open(POQDMainActivity.class);
		View page = pageView(main, 0);
		View retry = page.findViewById(R.id.fragment_local_layout_default_Button);
		View progress = page.findViewById(R.id.fragment_local_layout_default_process);
		waitFor("the retry button", () -> retry.getVisibility() == View.VISIBLE);
		assertEquals("progress hidden", View.GONE, progress.getVisibility());
		// The proxy goes back to the news site before the retry, so the retry succeeds.
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		retry.performClick();
		POQDLocalListAdapter adapter = (POQDLocalListAdapter) page(main, 0).getAdapter();
		assertEquals(18, adapter.getCount());
		assertTrue("retry and progress gone", retry.getVisibility() == View.GONE && progress.getVisibility() == View.GONE);
		// The loaded 头条 model is kept in a static field that later screens reuse.
		assertSame("头条 kept", adapter.getPOQDNewsOneLayerModel(), POQDConstant.oneLayerModel);
		// The proxy fails again, so the 18 rows of the new screen can only come from the kept
		// model.
		System.setProperty("http.proxyPort", failing);
		POQDMainActivity later = open(POQDMainActivity.class);
		WalkCloudsRefreshListView shown = (WalkCloudsRefreshListView) pageView(later, 0)
				.findViewById(R.id.fragment_local_layout_RefreshListView);
		assertEquals("kept 头条 shown at once", 18, shown.getAdapter().getCount());
		settle();
		assertEquals("no retry", View.GONE, pageView(later, 0).findViewById(R.id.fragment_local_layout_default_Button).getVisibility());
		// The failing server is stopped only after the last check.
		down.stop(0);
	}
}
