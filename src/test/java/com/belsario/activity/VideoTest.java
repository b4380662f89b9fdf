/*
 * Tests of the live list and the micro video screens, each opened from the main bottom bar. The
 * list helper finds the refresh list by the id both screens share and waits for an exact row
 * count. The tap helper clicks a row and returns the intent that click started. Paging state is
 * static (POQDListViewSetOnRefreshListener.page and POQDConstant.AsyncTaskRefresh), so liveList
 * resets the page before opening its screen.
 */
package com.belsario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The live list and the micro video screens. */
public class VideoTest extends NewsTestBase {

	private static WalkCloudsRefreshListView list(Activity a, int rows) {
		WalkCloudsRefreshListView list = (WalkCloudsRefreshListView) a.findViewById(R.id.activity_live_layout_refresh_list);
		waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		return list;
	}

	/**
	 * Returns null when the click started no activity, so callers that read the intent would then
	 * throw NullPointerException.
	 */
	private static Intent tap(Activity a, WalkCloudsRefreshListView list, int position) {
		list.getRefreshableView().performItemClick(row(list, position), position, 0);
		return shadowOf(a).getNextStartedActivity();
	}

	/**
	 * Every video detail opens the web page screen with the details url plus the id, the title,
	 * and content type "8".
	 */
	private static void assertDetail(Intent detail, String id, String title) {
		assertEquals(POQDSubscribeWebViewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(POQDConstant.POQDMicroVideoDetailsUrl + id, detail.getStringExtra("urlValue"));
		assertEquals(title, detail.getStringExtra("titleName"));
		assertEquals("8", detail.getStringExtra("contype"));
	}

	private static void assertVideoRow(WalkCloudsRefreshListView list, int position, String texts) {
		assertEquals("row " + position, texts, texts(row(list, position)));
		assertEquals("picture of row " + position, View.VISIBLE,
				row(list, position).findViewById(R.id.listview_subscribe_item_img).getVisibility());
	}

	/** Live list from the bottom bar: category 2127 as news rows, kept adapter, end, up, end and a pull up loads page 2, tap to LiveDetail. */
	@Test
	public void liveList() {
		// page is static and may have been advanced by an earlier test, so it is reset to 1 before
		// the list loads page 1.
		POQDListViewSetOnRefreshListener.page = 1;
		POQDLiveActivity live = fromBar(R.id.activity_main_layout_bottom_live, POQDLiveActivity.class);
		WalkCloudsRefreshListView list = list(live, 20);
		assertSame("adapter kept", POQDConstant.LiveListAdapter, list.getAdapter());
		ListView lv = list.getRefreshableView();
		// Scrolls to the end, back up to 5, and to the end again, laying out each time; the list
		// must still hold 20 rows before the pull.
		for (int at : new int[] { 20, 5, 20 }) {
			lv.setSelection(at);
			layout(lv, 800);
		}
		// A pull of -300 at the bottom loads page 2, which adds two rows for 22 in all.
		pull(list, -300);
		list(live, 22);
		assertTrue(texts(row(list, 1)).startsWith("现场连线 第1期|  |第1期现场连线，点击进入直播间。|"));
		assertTrue(texts(row(list, 22)).startsWith("现场连线 第22期|"));
		// Row 22 opens LiveDetail with urlValue "922", a bare id rather than a url.
		Intent detail = tap(live, list, 22);
		assertEquals(LiveDetail.class.getName(), detail.getComponent().getClassName());
		assertEquals("922", detail.getStringExtra("urlValue"));
	}

	/** Micro video: categories flattened into title and video rows, their taps, the flat list, load-more, closing, reopening. */
	@Test
	public void microVideo() {
		POQDMicroVideoActivity video = fromBar(R.id.activity_main_layout_bottom_video, POQDMicroVideoActivity.class);
		// Fourteen rows, each category title followed by its videos: 新闻视频 at 1 (videos 2 to 4),
		// 体育视频 at 5 (6 and 7), 娱乐视频 at 8 (9 and 10), 纪录片 at 11 (12 to 14).
		WalkCloudsRefreshListView list = list(video, 14);
		assertEquals("新闻视频|", texts(row(list, 1)));
		assertVideoRow(list, 2, "新闻视频：早间新闻速览|一分钟看完今日要闻。|");
		assertEquals("纪录片|", texts(row(list, 11)));
		assertVideoRow(list, 14, "纪录片：港口一日|从清晨到深夜。|");
		// This screen has no refresh listener, so after a downward pull of 300 the header at row 0
		// returns to 下拉刷新.
		pull(list, 300);
		assertTrue("a pull without a refresh listener springs back", texts(row(list, 0)).startsWith("下拉刷新"));
		// Tapping video row 12 also fills the four Share statics with that video's title, text,
		// picture and link.
		assertDetail(tap(video, list, 12), "1008", "纪录片：老城记忆");
		assertEquals("纪录片：老城记忆|讲述老街区的故事。|http://portal.example/pic/1008.png|http://portal.example/api/video.aspx?id=1008",
				POQDConstant.ShareTitleString + "|" + POQDConstant.ShareContent + "|" + POQDConstant.ShareImageUrl + "|" + POQDConstant.ShareLinkUrl);

		// A title row opens the flat list for its category; for 纪录片 that is page 1 of category
		// 104.
		Intent category = tap(video, list, 11);
		assertEquals("http://portal.example/api/posts.ashx?action=video&page=1&category=104", category.getStringExtra("urlValue"));
		POQDMicroVideoActivity2 flat = Robolectric.buildActivity(POQDMicroVideoActivity2.class, category).setup().get();
		assertEquals("纪录片", ((TextView) flat.findViewById(R.id.activity_title_layout_titlename)).getText().toString());
		WalkCloudsRefreshListView flatList = list(flat, 3);
		assertVideoRow(flatList, 1, "纪录片：老城记忆|讲述老街区的故事。|");
		// AsyncTaskRefresh is set before asynGet is called by hand. Page 2 of category 101, at two
		// per page, holds only 新闻视频's third video, 1003, which is appended to take the list from 3
		// rows to 4.
		POQDConstant.AsyncTaskRefresh = true;
		new POQDHttpUtils().asynGet(flat, "http://portal.example/api/posts.ashx?action=video&per=2&page=2&category=101", flatList, 2,
				POQDConstant.POQDMicroVideoBigTitleName);
		list(flat, 4);
		assertVideoRow(flatList, 4, "新闻视频：地铁三号线试乘|记者带你抢先体验。|");
		assertDetail(tap(flat, flatList, 4), "1003", "新闻视频：地铁三号线试乘");
		// The back arrow in the title bar finishes the flat screen.
		flat.findViewById(R.id.activity_title_layout_backimg).performClick();
		assertTrue("back arrow closes", flat.isFinishing());

		// Reopening gives the same 14 rows; row 5 is the 体育视频 title, whose flat list holds two
		// videos.
		POQDMicroVideoActivity again = fromBar(R.id.activity_main_layout_bottom_video, POQDMicroVideoActivity.class);
		assertEquals("纪录片|", texts(row(list(again, 14), 11)));
		POQDMicroVideoActivity2 flatAgain = Robolectric.buildActivity(POQDMicroVideoActivity2.class,
				tap(again, list(again, 14), 5)).setup().get();
		assertVideoRow(list(flatAgain, 2), 2, "体育视频：冬泳挑战|寒冬里的勇气。|");
		// Only Back finishes the screen; a volume key leaves it open.
		flatAgain.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertFalse("a volume key does not close", flatAgain.isFinishing());
		flatAgain.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue("Back closes", flatAgain.isFinishing());
	}
}
