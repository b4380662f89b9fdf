/*
 * Tests of the user screen, opened from the main bottom bar: the weather block, the push switch,
 * login with the collection list, and the menu entries. Some checks also call the test server
 * directly through site, which returns the data field of a posts.ashx action, to confirm what the
 * app sent. Global state lives in POQDConstant statics, in MyApplication's push agent and in
 * preferences. The tests rerun MyApplication.onCreate to check what a new start restores.
 */
package com.belsario.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.tasks.POQDWeatherAsyncTask;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;

public class UserScreenTest extends NewsTestBase {

	/**
	 * Lays the list out first (passing 4000 to layout) so the row at position exists as a child.
	 * The child index subtracts the first visible position, because children exist only for the
	 * laid-out rows.
	 */
	private static void tap(ListView list, int position) {
		layout(list, 4000);
		list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
	}

	/**
	 * Calls an action of the server's posts.ashx and returns its data field as a string;
	 * JSONObject.getString throws if data is missing.
	 */
	private static String site(String action) throws Exception {
		return new JSONObject(fetch("http://portal.example/api/posts.ashx?action=" + action)).getString("data");
	}

	/**
	 * Returns the resource id that the view's background drawable was created from, as recorded by
	 * Robolectric's shadow.
	 */
	private static int background(ImageView view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/** Weather: the answer fills the views, and each background word picks its picture. */
	@Test
	public void weather() {
		POQDUserActivity user = fromBar(R.id.activity_main_layout_bottom_user, POQDUserActivity.class);
		// The first answer must show 12℃, 小雨 and PM2.5 35, and the word 雨 must pick rain_bg.
		waitFor("the weather", () -> user.activity_user_layout_weather_temperature_textView.getText().length() > 0);
		assertEquals("12℃", user.activity_user_layout_weather_temperature_textView.getText().toString());
		assertEquals("小雨", user.activity_user_layout_weather_message_textView.getText().toString());
		assertTrue(user.activity_user_layout_weather_pm25_textView.getText().toString().matches("PM2\\.5\\s+35"));
		assertEquals("雨 -> rain_bg", R.drawable.rain_bg, background(user.activity_user_layout_image_bg_ImageVIew));
		waitFor("the weather picture", () -> user.activity_user_layout_weather_bg.getDrawable() != null);
		// Each word is fed through a fresh task built from an inline JSON answer; 风 and 霾 both map
		// to wind_bg.
		String[] words = { "阴", "雾", "雪", "晴", "风", "霾" };
		int[] pictures = { R.drawable.cloudy_bg, R.drawable.fog_bg, R.drawable.snow_bg, R.drawable.sunny_bg,
				R.drawable.wind_bg, R.drawable.wind_bg };
		for (int i = 0; i < words.length; i++) {
			// Each run uses its own temperature (0℃, 1℃, and so on) to mark when that task has
			// finished, so the background check never sees the previous run's result.
			String t = i + "℃";
			new POQDWeatherAsyncTask(user, "{\"data\":[{\"climate\":\"c\",\"background\":\"" + words[i]
					+ "\",\"temperature\":\"" + t + "\",\"pm2d5\":\"1\"}]}", user.activity_user_layout_weather_bg,
					user.activity_user_layout_weather_message_textView,
					user.activity_user_layout_weather_temperature_textView,
					user.activity_user_layout_weather_pm25_textView, user.activity_user_layout_image_bg_ImageVIew)
					.execute();
			waitFor(words[i], () -> user.activity_user_layout_weather_temperature_textView.getText().toString().equals(t));
			assertEquals("background for " + words[i], pictures[i],
					background(user.activity_user_layout_image_bg_ImageVIew));
		}
	}

	/** Push switch: shows the stored choice; a tap toasts, stores it and turns the push agent; the next start keeps it. */
	@Test
	public void pushSwitch() {
		POQDUserActivity user = fromBar(R.id.activity_main_layout_bottom_user, POQDUserActivity.class);
		// Push starts enabled. A tap toasts 推送关闭, stores "0" under push in user_push_first and
		// disables the agent.
		assertTrue(MyApplication.mPushAgent.isEnabled());
		user.activity_user_layout_slideSwitch.performClick();
		assertEquals("推送关闭", lastToast());
		assertEquals("0", app().getSharedPreferences("user_push_first", 0).getString("push", null));
		assertFalse(MyApplication.mPushAgent.isEnabled());
		((MyApplication) app()).onCreate();
		// The rerun of onCreate stands for a new start: it must read the stored "0" and keep the
		// agent off.
		assertFalse("a new start keeps push off", MyApplication.mPushAgent.isEnabled());
		// A newly opened user screen shows the switch as off, so its tap turns push back on and
		// stores "1".
		POQDUserActivity again = open(POQDUserActivity.class);
		again.activity_user_layout_slideSwitch.performClick();
		assertEquals("the switch showed off, so the tap opens", "推送打开", lastToast());
		assertEquals("1", app().getSharedPreferences("user_push_first", 0).getString("push", null));
		assertTrue(MyApplication.mPushAgent.isEnabled());
	}

	/** 我的收藏: login gate, login saved and restored at the next start, then the collected posts. */
	@Test
	public void loginAndCollection() throws Exception {
		String uid = "tD-collector";
		// Collects post 201 for this uid on the server first, so the collection list later holds
		// exactly that one post.
		assertEquals("1", site("collect&id=201&uid=" + uid));
		POQDUserActivity user = fromBar(R.id.activity_main_layout_bottom_user, POQDUserActivity.class);
		// While nobody is logged in, menu item 1 opens the login screen.
		tap(user.activity_user_layout_listview, 1);
		LoginActivity login = follow(user, LoginActivity.class);
		// An empty name toasts 请输入用户名 and keeps the screen open. With a name, the screen finishes
		// and that name becomes the logged-in user.
		login.activity_login_layout_button.performClick();
		assertEquals("请输入用户名", lastToast());
		assertFalse(login.isFinishing());
		login.activity_login_layout_name.setText(uid);
		login.activity_login_layout_button.performClick();
		assertTrue(login.isFinishing());
		assertEquals(uid, POQDConstant.LoginUserName);
		// Both login fields are cleared and onCreate is rerun, to check that id and name are both
		// restored from storage as the uid.
		POQDConstant.LoginUserID = POQDConstant.LoginUserName = "";
		((MyApplication) app()).onCreate();
		assertEquals("restored id", uid, POQDConstant.LoginUserID);
		assertEquals("restored name", uid, POQDConstant.LoginUserName);

		// Once logged in, the same menu item opens the collection instead of login.
		tap(user.activity_user_layout_listview, 1);
		POQDMyCollectionActivity collection = follow(user, POQDMyCollectionActivity.class);
		WalkCloudsRefreshListView list = collection.mRefreshListView;
		// The collection list uses the shared SportsListAdapter static, so the test waits for that
		// field to be set.
		waitFor("the collection", () -> POQDConstant.SportsListAdapter != null);
		assertTrue(list.getAdapter() == POQDConstant.SportsListAdapter);
		assertEquals(1, list.getAdapter().getCount());
		ListView rows = rows(list);
		assertTrue(texts(rows), texts(rows).contains("活动：社区义诊周末开展"));
		tap(rows, 1);
		Intent post = shadowOf(collection).getNextStartedActivity();
		assertEquals(POQDSubscribeWebViewActivity.class.getName(), post.getComponent().getClassName());
		// The post page gets the post url for id 201 and collect "1".
		assertEquals("http://portal.example/api/post.aspx?id=201", post.getStringExtra("urlValue"));
		assertEquals("1", post.getStringExtra("collect"));
	}

	/** The menu: messages and a message's page, clearing the cache, feedback, about us. */
	@Test
	public void menu() throws Exception {
		POQDUserActivity user = fromBar(R.id.activity_main_layout_bottom_user, POQDUserActivity.class);
		ListView menu = user.activity_user_layout_listview;
		// Menu positions used here: 0 messages, 1 collection, 2 clear cache, 3 feedback, 4 about
		// us.
		tap(menu, 0);
		POQDMyInformationActivity messages = follow(user, POQDMyInformationActivity.class);
		waitFor("the messages", () -> messages.mRefreshListView.getAdapter() != null);
		ListView rows = rows(messages.mRefreshListView);
		// Three messages. Row 2 points at post 1 and sets LoginNewsID to "1", while row 1 is not a
		// post and resets it to empty.
		assertEquals(3, messages.mRefreshListView.getAdapter().getCount());
		assertTrue(texts(rows), texts(rows).contains("今日推荐：新城区地铁三号线今日通车"));
		tap(rows, 2);
		Intent page = shadowOf(messages).getNextStartedActivity();
		assertEquals(POQDSubscribeWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://portal.example/api/post.aspx?id=1", page.getStringExtra("urlValue"));
		assertEquals("the message's post", "1", POQDConstant.LoginNewsID);
		tap(rows, 1);
		assertEquals("a message page that is no post", "", POQDConstant.LoginNewsID);

		// Builds a pics folder holding one file under external storage; clearing must delete the
		// parent folder, not just the file.
		File cache = new File(Environment.getExternalStorageDirectory() + "/2131361792/pics");
		assertTrue(cache.mkdirs() && new File(cache, "a.png").createNewFile());
		tap(menu, 2);
		assertFalse("cache folder deleted", cache.getParentFile().exists());
		assertEquals("清除缓存成功", lastToast());

		tap(menu, 3);
		POQDFeedBackActivity feedback = follow(user, POQDFeedBackActivity.class);
		feedback.activity_feedback_layout_send.performClick();
		assertEquals("反馈内容不能为空", lastToast());
		// The server counts probe calls as well, so one sent feedback plus the second probe raises
		// the number by 2.
		int before = Integer.parseInt(site("feedback&content=probe"));
		feedback.activity_feedback_layout_editText.setText("希望增加夜间模式");
		feedback.activity_feedback_layout_send.performClick();
		// Sending is asynchronous; the screen finishes only after the answer, and then 反馈成功 has
		// been toasted.
		waitFor("the feedback to be sent", feedback::isFinishing);
		assertEquals("反馈成功", lastToast());
		assertEquals("the text reached the feedback action", before + 2, Integer.parseInt(site("feedback&content=probe")));

		// About us opens the web page screen with the fixed message url and the title 关于我们.
		tap(menu, 4);
		Intent about = shadowOf(user).getNextStartedActivity();
		assertNotNull(about);
		assertEquals(POQDSubscribeWebViewActivity.class.getName(), about.getComponent().getClassName());
		assertEquals(POQDConstant.POQDMyMessageUrlString, about.getStringExtra("urlValue"));
		assertEquals("关于我们", about.getStringExtra("titleName"));
	}
}
