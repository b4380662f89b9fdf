package com.belsario.activity;

import static com.belsario.activity.MainScreenTest.page;
import static com.belsario.activity.MainScreenTest.strip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.melnedor.constant.POQDConstant;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class ChannelChoiceTest extends NewsTestBase {

	/** Checks and unchecks channels on the more arrow's screen and hands its result back; returns the boxes as they showed. */
	static String choose(POQDMainActivity main, String check, String uncheck) {
		main.findViewById(R.id.activity_main_layout_imageView_more).performClick();
		ShadowActivity.IntentForResult request = shadowOf(main).peekNextStartedActivityForResult();
		assertEquals("request 1", 1, request.requestCode);
		POQDChannelActivity channels = follow(main, POQDChannelActivity.class);
		LinearLayout list = (LinearLayout) channels.findViewById(R.id.activity_channel_layout_list);
		String shown = "";
		for (int i = 0; i < list.getChildCount(); i++) {
			CheckBox box = (CheckBox) list.getChildAt(i);
			shown += (box.isChecked() ? "+" : "-") + box.getText();
			if (check.contains(box.getText()))
				box.setChecked(true);
			if (uncheck.contains(box.getText()))
				box.setChecked(false);
		}
		channels.findViewById(R.id.activity_channel_layout_done).performClick();
		assertTrue("done closes", channels.isFinishing());
		shadowOf(main).receiveResult(request.intent, shadowOf(channels).getResultCode(), null);
		return shadowOf(channels).getResultCode() + shown;
	}

	/** The next start of the app: the strip as it starts, then the main screen. */
	static POQDMainActivity restart() {
		POQDConstant.POQHorizontalScrollViewTitle = STRIP.clone();
		return open(POQDMainActivity.class);
	}

	static void assertPagesShowOwnPosts(POQDMainActivity main, String chosen) {
		assertEquals("strip", chosen, strip(main));
		String[] titles = chosen.split(" ");
		for (int i = 0; i < titles.length; i++) {
			MainScreenTest.pager(main).setCurrentItem(i);
			String rows = texts(rows(page(main, i)));
			assertTrue("page " + i + " shows " + titles[i] + ": " + rows, rows.contains(titles[i] + "："));
		}
	}

	/** The more arrow's choice rebuilds strip and pages, is saved, and is restored whole at the next start. */
	@Test
	public void chosenChannelsRebuildStripPagesAndComeBackAtNextStart() {
		POQDMainActivity main = open(POQDMainActivity.class);
		page(main, 0);
		assertEquals("result 10, all channels checked", "10+头条+活动+图片+娱乐+体育+社会+财经+教育", choose(main, "财经教育", "娱乐"));
		String chosen = "头条 活动 图片 体育 社会 财经 教育";
		assertPagesShowOwnPosts(main, chosen);
		SharedPreferences saved = main.getSharedPreferences("channel_info", Context.MODE_PRIVATE);
		assertEquals("saved keys", "{0=头条, 1=活动, 2=图片, 3=体育, 4=社会, 5=财经, 6=教育}", new TreeMap<>(saved.getAll()).toString());
		assertPagesShowOwnPosts(restart(), chosen);
	}

	/** Without 头条 the 活动 and 图片 pages still load and reload their own channels; 活动 alone is a strip too. */
	@Test
	public void eventsAndPicturePagesKeepTheirChannels() {
		POQDMainActivity main = open(POQDMainActivity.class);
		choose(main, "", "头条娱乐体育社会财经");
		assertPagesShowOwnPosts(main, "活动 图片 教育");
		for (int i = 0; i < 2; i++) {
			MainScreenTest.pager(main).setCurrentItem(i);
			WalkCloudsRefreshListView list = page(main, i);
			pull(list, 300);
			waitFor("the pull to end", () -> texts(rows(list)).startsWith("下拉刷新"));
		}
		assertPagesShowOwnPosts(main, "活动 图片 教育");
		POQDMainActivity next = restart();
		assertPagesShowOwnPosts(next, "活动 图片 教育");
		choose(next, "", "图片教育");
		assertPagesShowOwnPosts(next, "活动");
	}

	/** Nothing checked: no result 10, the strip and its pages stay. */
	@Test
	public void nothingCheckedKeepsTheChannels() {
		POQDMainActivity main = open(POQDMainActivity.class);
		String before = strip(main);
		assertEquals("no result 10", "0", choose(main, "", "头条活动图片娱乐体育社会财经教育").substring(0, 1));
		assertEquals("strip kept", before, strip(main));
		assertEquals("nothing saved", 0, main.getSharedPreferences("channel_info", Context.MODE_PRIVATE).getAll().size());
	}
}
