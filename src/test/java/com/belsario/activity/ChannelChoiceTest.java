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

import java.util.TreeMap;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class ChannelChoiceTest extends NewsTestBase {

	static POQDChannelActivity choose(POQDMainActivity main, String check, String uncheck) {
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
		assertEquals("all channels, the strip's checked", "+头条+活动+图片+娱乐+体育+社会-财经-教育", shown);
		channels.findViewById(R.id.activity_channel_layout_done).performClick();
		assertTrue("done closes", channels.isFinishing());
		shadowOf(main).receiveResult(request.intent, shadowOf(channels).getResultCode(), null);
		return channels;
	}

	/** Job (issue 4): the more arrow's choice rebuilds strip and pages, is saved, and is restored at the next start. */
	@Test
	public void chosenChannelsRebuildStripPagesAndComeBackAtNextStart() {
		POQDMainActivity main = open(POQDMainActivity.class);
		page(main, 0);
		assertEquals("result", 10, shadowOf(choose(main, "教育", "活动娱乐")).getResultCode());
		String chosen = "头条 图片 体育 社会 教育";
		assertEquals("strip follows", chosen, strip(main));
		String[] titles = chosen.split(" ");
		for (int i = 1; i < titles.length; i++) {
			MainScreenTest.pager(main).setCurrentItem(i);
			String rows = texts(rows(page(main, i)));
			assertTrue("page " + i + " shows " + titles[i] + ": " + rows, rows.contains(titles[i] + "："));
		}
		SharedPreferences saved = main.getSharedPreferences("channel_info", Context.MODE_PRIVATE);
		assertEquals("saved keys", "{0=头条, 1=图片, 2=体育, 3=社会, 4=教育}", new TreeMap<>(saved.getAll()).toString());
		POQDConstant.POQHorizontalScrollViewTitle = new String[] { "头条", "活动", "图片", "娱乐", "体育", "社会" };
		POQDMainActivity next = Robolectric.buildActivity(POQDMainActivity.class).setup().get();
		assertEquals("restored at next start", chosen, strip(next));
		assertTrue("restored page", texts(rows(page(next, 1))).contains("图片："));
	}

	/** Nothing checked: no result 10, the strip and its pages stay. */
	@Test
	public void nothingCheckedKeepsTheChannels() {
		POQDMainActivity main = open(POQDMainActivity.class);
		String before = strip(main);
		POQDChannelActivity channels = choose(main, "", "头条活动图片娱乐体育社会");
		assertEquals("no result 10", 0, shadowOf(channels).getResultCode());
		assertEquals("strip kept", before, strip(main));
		assertEquals("nothing saved", 0, main.getSharedPreferences("channel_info", Context.MODE_PRIVATE).getAll().size());
	}
}
