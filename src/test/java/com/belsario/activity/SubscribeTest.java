/*
 * Tests of the subscription screens: the my-subscriptions list, the add screen whose buttons
 * toggle category ids, and the recommended tab. State crosses screens through POQDConstant statics
 * (SUBIDLIST, QDMSubscribeListMessage, POQDSUBCHANGE and the adapters) and through preferences
 * read by POQDPreferencesMethod. The tests reset some of those statics by hand to mimic a fresh
 * start. Lists fill asynchronously, so the helpers wait for an exact adapter count before any row
 * is read.
 */
package com.belsario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.google.gson.Gson;
import com.melnedor.adapters.POQDAddSubscribeListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.fragments.POQDMySubscribeFragment;
import com.melnedor.fragments.POQDRecommendSubscriptionFragment;
import com.melnedor.logical.POQDRefreshListAsyLogical;
import com.melnedor.models.POQDAddSubscribeOneLayerModel;
import com.melnedor.utils.POQDPreferencesMethod;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Subscriptions. */
public class SubscribeTest extends NewsTestBase {

	/**
	 * Finds a refresh list by id under root and waits until its adapter holds exactly rows items;
	 * a list with more items does not satisfy the wait.
	 */
	private static WalkCloudsRefreshListView list(View root, int id, int rows) {
		WalkCloudsRefreshListView list = (WalkCloudsRefreshListView) root.findViewById(id);
		waitFor(rows + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
		return list;
	}

	/**
	 * The recommended tab uses this same list id, so recommendedTab also reads its seven rows
	 * through mine.
	 */
	private static WalkCloudsRefreshListView mine(android.app.Activity screen, int rows) {
		return list(screen.getWindow().getDecorView(), R.id.fragment_mysubscribe_layout_refresh_list, rows);
	}

	private static Button button(WalkCloudsRefreshListView list, int position) {
		return (Button) row(list, position).findViewById(R.id.listview_add_subscribe_item_button);
	}

	/**
	 * Concatenates the texts of positions 1 through the adapter's count; position 0 is never read.
	 */
	private static String allRows(WalkCloudsRefreshListView list) {
		String all = "";
		for (int i = 1; i <= list.getAdapter().getCount(); i++) {
			all += texts(row(list, i));
		}
		return all;
	}

	/**
	 * Clicks a tab button and waits until the container's fragment is of the given class. It then
	 * checks that the container has a single child, so tabs replace each other instead of
	 * stacking.
	 */
	private static void tab(POQDSubscribeActivity sub, int button, Class<?> fragment) {
		sub.findViewById(button).performClick();
		waitFor("the tab", () -> fragment.isInstance(sub.getSupportFragmentManager().findFragmentById(R.id.activity_subscribe_layout_container)));
		assertEquals("one fragment shown", 1, ((ViewGroup) sub.findViewById(R.id.activity_subscribe_layout_container)).getChildCount());
	}

	/** From none saved (empty layout) through the add screen's buttons and Back to the reloaded list and the ids at the next start. */
	@Test
	public void subscribeThroughAddScreen() {
		POQDMainActivity main = open(POQDMainActivity.class);
		main.findViewById(R.id.activity_main_layout_bottom_subscribe).performClick();
		ActivityController<POQDSubscribeActivity> screen = Robolectric.buildActivity(POQDSubscribeActivity.class,
				shadowOf(main).getNextStartedActivity()).setup();
		POQDSubscribeActivity sub = screen.get();
		// Zero rows means nothing is subscribed yet, which the visible empty layout confirms.
		mine(sub, 0);
		View empty = sub.findViewById(R.id.fragment_mysubscribe_layout_defualt_layout);
		assertEquals("empty layout", View.VISIBLE, empty.getVisibility());
		sub.findViewById(R.id.fragment_mysubscribe_add_button).performClick();
		POQDAddSubscribeActivity add = follow(sub, POQDAddSubscribeActivity.class);
		WalkCloudsRefreshListView list = list(add.getWindow().getDecorView(), R.id.activity_live_layout_refresh_list, 4);
		assertEquals(POQDConstant.addSubscribeListAdapter, list.getAdapter());
		// Each row reads as button text then category name, and all four start as 订阅.
		assertEquals("订阅|新闻视频|订阅|体育视频|订阅|娱乐视频|订阅|纪录片|", allRows(list));
		// Tapping rows 2 and 4, then row 2 again, leaves only row 4's id, 104, subscribed; a
		// second tap removes the id again.
		button(list, 2).performClick();
		button(list, 4).performClick();
		assertEquals("取消订阅|体育视频|", texts(row(list, 2)));
		button(list, 2).performClick();
		// The toggles are mirrored in three places: the list SUBIDLIST, the array
		// QDMSubscribeListMessage, and the change flag POQDSUBCHANGE, which is set to "1".
		assertEquals("[104]", POQDConstant.SUBIDLIST.toString());
		assertEquals("[104]", Arrays.toString(POQDConstant.QDMSubscribeListMessage));
		assertEquals("1", POQDConstant.POQDSUBCHANGE);
		assertEquals("订阅|新闻视频|订阅|体育视频|订阅|娱乐视频|取消订阅|纪录片|", allRows(list));
		// Tapping the row body instead of its button opens that category's channel page; for row 3
		// the id 103 is appended to the channel url.
		rows(list).performItemClick(row(list, 3), 3, 0);
		Intent channel = shadowOf(add).getNextStartedActivity();
		assertEquals(POQDSubscribeWebViewActivity.class.getName(), channel.getComponent().getClassName());
		assertEquals(POQDConstant.POQDAuthorChannelListUrl + "103", channel.getStringExtra("urlValue"));
		// Back is sent straight to onKeyDown. By then the ids must be in preferences, both through
		// getMySubIDItem and in the subscribe file named by the three strings.
		add.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue("Back closes", add.isFinishing());
		assertEquals("saved", "[104]", POQDPreferencesMethod.getMySubIDItem(app()).toString());
		String[] file = POQDConstant.POQDPreferencesSubscribeMessage;
		assertEquals("[104]", POQDPreferencesMethod.getSubscribePreferencesList(app(), file[0], file[1], file[2]).toString());

		// After pause and resume, the subscribe screen must show four rows, the 纪录片 title and its
		// three videos, and must hide the empty layout.
		screen.pause().resume();
		WalkCloudsRefreshListView my = mine(sub, 4);
		assertEquals(View.GONE, empty.getVisibility());
		assertEquals("纪录片|纪录片：老城记忆|讲述老街区的故事。|纪录片：候鸟的家|湿地公园的四季。|纪录片：港口一日|从清晨到深夜。|", allRows(my));

		// Clearing the statics mimics a new process, so the next screen must rebuild SUBIDLIST
		// from preferences.
		POQDConstant.SUBIDLIST = new ArrayList<String>();
		POQDConstant.POQDSUBCHANGE = "";
		POQDSubscribeActivity next = open(POQDSubscribeActivity.class);
		assertEquals("ids at the next start", "纪录片|", texts(row(mine(next, 4), 1)));
		assertEquals("[104]", POQDConstant.SUBIDLIST.toString());
	}

	/** A refresh whose answer has fewer categories shows just those. */
	@Test
	public void addListRefreshReplacesRows() throws Exception {
		POQDAddSubscribeActivity add = open(POQDAddSubscribeActivity.class);
		WalkCloudsRefreshListView list = list(add.getWindow().getDecorView(), R.id.activity_live_layout_refresh_list, 4);
		allRows(list);
		// The url appends "2&per=2" to the add-subscription url. Its answer holds only 娱乐视频 and
		// 纪录片, which must replace the four rows rather than be added to them.
		POQDAddSubscribeOneLayerModel two = new Gson().fromJson(fetch(POQDConstant.POQDAddSubscriptionUrl + "2&per=2"), POQDAddSubscribeOneLayerModel.class);
		POQDRefreshListAsyLogical.DispalyListView((POQDAddSubscribeListAdapter) list.getAdapter(), list, add, two, null);
		assertEquals("订阅|娱乐视频|订阅|纪录片|", allRows(list));
	}

	/** The tabs show one fragment at a time; 推荐订阅 lists the recommended categories with their videos, and taps open the videos. */
	@Test
	public void recommendedTab() {
		POQDSubscribeActivity sub = open(POQDSubscribeActivity.class);
		mine(sub, 0);
		tab(sub, R.id.activity_subscribe_layout_recommend_button, POQDRecommendSubscriptionFragment.class);
		// Seven rows: the 新闻视频 title with three videos, then the 娱乐视频 title with two.
		WalkCloudsRefreshListView list = mine(sub, 7);
		assertEquals("新闻视频|新闻视频：早间新闻速览|一分钟看完今日要闻。|新闻视频：市政府新闻发布会|发布会现场实录。|新闻视频：地铁三号线试乘|记者带你抢先体验。|"
				+ "娱乐视频|娱乐视频：音乐会花絮|后台探班。|娱乐视频：新片预告|元旦档抢先看。|", allRows(list));
		// Row 7, the second 娱乐视频 video, opens the details url for id 1007 with content type "8".
		rows(list).performItemClick(row(list, 7), 7, 0);
		Intent detail = shadowOf(sub).getNextStartedActivity();
		assertEquals(POQDConstant.POQDMicroVideoDetailsUrl + "1007", detail.getStringExtra("urlValue"));
		assertEquals("8", detail.getStringExtra("contype"));
		// Switching back shows my subscriptions with zero rows, since this test subscribed
		// nothing.
		tab(sub, R.id.activity_subscribe_layout_my_button, POQDMySubscribeFragment.class);
		mine(sub, 0);
	}
}
