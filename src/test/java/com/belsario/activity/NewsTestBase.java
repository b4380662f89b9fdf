package com.belsario.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import newssite.NewsSiteServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Starts the stand-in news site once, points the app at it and resets the app's static state. */
@RunWith(RobolectricTestRunner.class)
public abstract class NewsTestBase {
	static NewsSiteServer server;
	/** The strip as a new start of the app has it. */
	static final String[] STRIP = POQDConstant.POQHorizontalScrollViewTitle.clone();

	@Before
	public void pointAtServer() throws Exception {
		if (server == null) {
			server = NewsSiteServer.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		POQDConstant.AsyncTaskRefresh = false;
		POQDConstant.AdapterRefresh = false;
		POQDConstant.PageHashMap = new HashMap<String, Integer>();
		POQDConstant.TitleMessageHashMap = null;
		POQDConstant.POQHorizontalScrollViewTitle = STRIP.clone();
		POQDConstant.SUBIDLIST = new ArrayList<String>();
		POQDConstant.QDMSubscribeListMessage = new String[0];
		POQDConstant.POQDSUBCHANGE = "";
		POQDConstant.LoginUserID = "";
		POQDConstant.LoginUserName = "";
		POQDConstant.LoginNewsID = "";
		POQDConstant.POQDSpecialTopicsID = "";
		POQDConstant.RecommendedNum = "";
		POQDConstant.oneLayerModel = null;
		POQDConstant.MicroVideoAdapter = null;
		POQDConstant.MicroVideoAdapter2 = null;
		POQDConstant.LiveListAdapter = null;
		POQDConstant.EventsListAdapter = null;
		POQDConstant.SportsListAdapter = null;
		POQDConstant.addSubscribeListAdapter = null;
	}

	/** Runs the main looper until the condition holds (background requests finish meanwhile). */
	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets pending work settle when there is nothing particular to wait for. */
	static void settle() {
		long end = System.currentTimeMillis() + 500;
		waitFor("settle", () -> System.currentTimeMillis() > end);
	}

	/** Builds the activity that the given one started last, as the system would. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError("no activity started from " + from);
		}
		if (!next.getComponent().getClassName().equals(expected.getName())) {
			throw new AssertionError("started " + next.getComponent().getClassName());
		}
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	static <T extends Activity> T open(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Opens a screen with the main screen's bottom-bar button, as a person would. */
	static <T extends Activity> T fromBar(int button, Class<T> screen) {
		POQDMainActivity main = open(POQDMainActivity.class);
		main.findViewById(button).performClick();
		return follow(main, screen);
	}

	/** Drags the list by dy pixels (down when positive) and lets go. */
	static void pull(WalkCloudsRefreshListView list, int dy) {
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP };
		for (int i = 0; i < 3; i++)
			list.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], 100, 400 + dy * i / 2, 0));
	}

	/** The row view at a list position (the pull header is position 0). */
	static View row(WalkCloudsRefreshListView list, int position) {
		ListView lv = rows(list);
		return lv.getChildAt(position - lv.getFirstVisiblePosition());
	}

	/** Reads a page of the stand-in site directly. */
	static String fetch(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The data rows of a refresh list, loaded once they are there. */
	static ListView rows(WalkCloudsRefreshListView list) {
		return layout(list.getRefreshableView(), 4000);
	}

	/** Lays a list out 480 pixels wide and the given height, as a screen of that size would. */
	static ListView layout(ListView listView, int height) {
		listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		listView.layout(0, 0, 480, height);
		return listView;
	}

	/** All the texts under a view, for asserting on what a row or screen shows. */
	static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			out.append(((TextView) view).getText()).append('|');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}

	static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static android.content.Context app() {
		return RuntimeEnvironment.getApplication();
	}
}
