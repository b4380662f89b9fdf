/*
 * Main-screen base. initData binds each bottom-bar button to the screen at the same index in the
 * class array and opens that screen through POQDActivityMethod.doActivity.
 */
package com.melnedor.activity.base;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.belsario.activity.POQDLiveActivity;
import com.belsario.activity.POQDMicroVideoActivity;
import com.belsario.activity.POQDRecommendedActivity;
import com.belsario.activity.POQDSubscribeActivity;
import com.belsario.activity.POQDUserActivity;
import com.belsario.activity.R;
import com.melnedor.utils.POQDActivityMethod;

/**
 * Base of the main screen: the bottom bar that reaches the top-level screens.
 */
public class POQDMainBaseActivity extends FragmentActivity {
	// 底部栏按钮 -> 打开的界面
	private static final int[] BOTTOM_IDS = { R.id.activity_main_layout_bottom_live,
			R.id.activity_main_layout_bottom_video, R.id.activity_main_layout_bottom_subscribe,
			R.id.activity_main_layout_bottom_recommended, R.id.activity_main_layout_bottom_user };
	/**
	 * Must match BOTTOM_IDS in order and length, since index i pairs id i with class i.
	 */
	private static final Class<?>[] BOTTOM_CLASSES = { POQDLiveActivity.class,
			POQDMicroVideoActivity.class, POQDSubscribeActivity.class,
			POQDRecommendedActivity.class, POQDUserActivity.class };

	/**
	 * Call after setContentView. Each id must be in the layout, or findViewById returns null and
	 * setOnClickListener throws.
	 */
	public void initData() {
		for (int i = 0; i < BOTTOM_IDS.length; i++) {
			// Copied into a final local so each listener keeps its own target instead of the
			// changing loop index.
			final Class<?> target = BOTTOM_CLASSES[i];
			findViewById(BOTTOM_IDS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					POQDActivityMethod.doActivity(POQDMainBaseActivity.this, target);
				}
			});
		}
	}
}
