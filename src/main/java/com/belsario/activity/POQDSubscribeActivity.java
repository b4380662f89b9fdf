/*
 * Subscription screen with two tab buttons sharing one container. Each tap builds a fresh fragment
 * for the chosen tab, replaces the container's content, and recolors both buttons. The
 * add-subscription image is wired through the shared click helper.
 */
package com.belsario.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.fragments.POQDMySubscribeFragment;
import com.melnedor.fragments.POQDRecommendSubscriptionFragment;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.qdxwModel.afinal.annotation.view.ViewInject;

/**
 * 订阅: "我的订阅"和"推荐订阅"两个标签, 每次只显示一个Fragment.
 */
public class POQDSubscribeActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_subscribe_layout_my_button)Button activity_subscribe_layout_my_button;
	@ViewInject(id = R.id.activity_subscribe_layout_recommend_button)Button activity_subscribe_layout_recommend_button;
	@ViewInject(id = R.id.activity_subscribe_layout_add_subscribe_image)ImageView activity_subscribe_layout_add_subscribe_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("订阅");
		new POQDViewSetOnClickListener(this, activity_subscribe_layout_add_subscribe_image, "activity_subscribe_layout_add_subscribe_image");
		activity_subscribe_layout_my_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTab(0);
			}
		});
		activity_subscribe_layout_recommend_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTab(1);
			}
		});
		// Opens on the first tab so the container has content at first display.
		showTab(0);
	}

	// 显示第index个标签, 并标出选中的按钮
	private void showTab(int index) {
		// A new instance is made on every call, so switching tabs, or tapping the active one,
		// rebuilds that tab and drops its previous state.
		Fragment fragment = index == 0 ? POQDMySubscribeFragment.newInstance(0)
				: POQDRecommendSubscriptionFragment.newInstance(1);
		// commit() schedules the replace rather than running it at once, while the button colors
		// below change immediately.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.activity_subscribe_layout_container, fragment).commit();
		markTab(activity_subscribe_layout_my_button, index == 0);
		markTab(activity_subscribe_layout_recommend_button, index == 1);
	}

	/**
	 * Active tab: white background with highlight text. Inactive tab: light gray background with
	 * dark text.
	 */
	private void markTab(Button button, boolean active) {
		button.setBackgroundColor(active ? 0xFFFFFFFF : 0xFFEEEEEE);
		button.setTextColor(active ? 0xFFD32F2F : 0xFF333333);
	}
}
