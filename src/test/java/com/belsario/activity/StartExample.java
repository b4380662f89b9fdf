/*
 * Walks the app start-up under native graphics. It waits for the welcome activity to start the
 * next activity and follows it to the main screen. It then waits for the first channel's list to
 * get rows, prints the channel strip's titles and the visible rows, and writes a PNG of the window
 * to target/start-screen.png. It has no assertions of its own beyond the waits, so its value is in
 * its printed output.
 */
package com.belsario.activity;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/** The start: welcome screen, main screen, first channel's list, and a picture of the screen. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends NewsTestBase {

	@Test
	public void start() throws Exception {
		POQDWelcomeActivity welcome = Robolectric.buildActivity(POQDWelcomeActivity.class).setup().get();
		// peekNextStartedActivity leaves the intent in place, so follow can still take it on the
		// next line.
		waitFor("the welcome screen to move on", () -> shadowOf(welcome).peekNextStartedActivity() != null);
		POQDMainActivity main = follow(welcome, POQDMainActivity.class);
		// The list is looked up inside the view pager, so it is the refresh list of a page the
		// pager currently holds.
		WalkCloudsRefreshListView list = (WalkCloudsRefreshListView) main.findViewById(R.id.viewPager)
				.findViewById(R.id.fragment_local_layout_RefreshListView);
		waitFor("the first list", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		LinearLayout strip = (LinearLayout) main.findViewById(R.id.horizontalScrollView_item_LinearLayout);
		StringBuilder titles = new StringBuilder();
		// Every child of the strip is cast to TextView; a child of any other type would throw
		// ClassCastException.
		for (int i = 0; i < strip.getChildCount(); i++) {
			titles.append(((TextView) strip.getChildAt(i)).getText()).append(' ');
		}
		System.out.println("Channels: " + titles.toString().trim());
		View root = main.getWindow().getDecorView();
		ListView rows = list.getRefreshableView();
		// Rows are read only after settle(), because the adapter count can already be above zero
		// before the child views exist.
		settle();
		System.out.println("Rows of " + POQDConstant.POQHorizontalScrollViewTitle[0] + ":");
		// Only rows that exist as child views are printed, not every adapter item. Newlines are
		// flattened so each row prints on one line, and blank rows are skipped.
		for (int i = 0; i < rows.getChildCount(); i++) {
			String row = texts(rows.getChildAt(i)).replace('\n', ' ');
			if (!row.isEmpty()) {
				System.out.println("  " + row);
			}
		}
		// The bitmap takes the decor view's laid-out size; a zero width or height would make
		// createBitmap throw IllegalArgumentException.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File file = new File("target/start-screen.png");
		// try-with-resources closes the stream even if compress fails. For PNG, which is lossless,
		// the quality argument of 100 is ignored.
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + file.getAbsolutePath());
	}
}
