/*
 * Builds the main screen's channel tabs inside a WalkCloudsHorizontalScrollView, with a ViewPager
 * page per channel, and keeps the two in step. A tab click moves the pager, and each page change
 * calls selectTab to re-highlight and scroll. The constructor must run before
 * setHorizontalScrollViewInitView, because it fills the static fields.
 */
package com.melnedor.views;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.fragments.POQDEntertainFragment;
import com.melnedor.fragments.POQDEventsFragment;
import com.melnedor.fragments.POQDLocalFragment;
import com.melnedor.fragments.POQDPictureFragment;
import com.melnedor.fragments.POQDSportsFragment;
import com.qdxwView.horizontalScrollView.WalkCloudsHorizontalScrollView;

/**
 * The channel strip of the main screen and its pager: one tab and one page per
 * POQHorizontalScrollViewTitle. The state is static so that setHorizontalScrollViewInitView can
 * rebuild both after the channel choice.
 */
public class POQDHorizontalScrollView {
	private static final int COLOR_NORMAL = Color.parseColor("#333333");
	private static final int COLOR_SELECTED = Color.parseColor("#D32F2F");

	private static Activity activity;
	private static WalkCloudsHorizontalScrollView horizontalScrollView;
	private static LinearLayout itemLayout;
	private static ViewPager viewPager;
	private static FragmentManager fragmentManager;

	public POQDHorizontalScrollView(Activity activity, WalkCloudsHorizontalScrollView horizontalScrollView,
			LinearLayout itemLayout, ImageView shadeLeft, ImageView shadeRight, LinearLayout moreLayout,
			RelativeLayout relativeLayout, int selectIndex, TextView itemTextView, ViewPager viewPager,
			FragmentManager fragmentManager) {
		POQDHorizontalScrollView.activity = activity;
		POQDHorizontalScrollView.horizontalScrollView = horizontalScrollView;
		POQDHorizontalScrollView.itemLayout = itemLayout;
		POQDHorizontalScrollView.viewPager = viewPager;
		POQDHorizontalScrollView.fragmentManager = fragmentManager;
		horizontalScrollView.setShadeViews(shadeLeft, shadeRight);
		// Registered once here. It survives rebuilds because initView replaces only the adapter,
		// not the pager.
		viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				selectTab(position);
			}
		});
		initView(selectIndex);
	}

	/** 频道选择后: 按新的频道重建标签和页面 */
	public static void setHorizontalScrollViewInitView() {
		// Always resets the selection to the first tab.
		initView(0);
	}

	private static void initView(int selectIndex) {
		// Captured once per build. The pager adapter keeps this array until the next initView, so
		// reassigning the title array takes effect only on a rebuild.
		final String[] titles = POQDConstant.POQHorizontalScrollViewTitle;
		// Clearing first stops a rebuild from appending a second set of tabs.
		itemLayout.removeAllViews();
		for (int i = 0; i < titles.length; i++) {
			TextView tab = new TextView(activity);
			tab.setText(titles[i]);
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
			tab.setGravity(Gravity.CENTER);
			// Converts 12 dp to pixels. At density 1.5 this gives 18 px, and the int cast drops
			// any fraction.
			int pad = (int) (12 * activity.getResources().getDisplayMetrics().density);
			tab.setPadding(pad, 0, pad, 0);
			final int index = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(index);
				}
			});
			itemLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
		}
		// 新的适配器: 每页都是本频道自己的列表
		viewPager.setAdapter(new FragmentStatePagerAdapter(fragmentManager) {
			@Override
			public Fragment getItem(int position) {
				return newFragment(titles[position]);
			}

			@Override
			public int getCount() {
				return titles.length;
			}
		});
		// selectTab is also called directly because setting the current item may not fire
		// onPageSelected, for example when the pager is already at that index.
		viewPager.setCurrentItem(selectIndex);
		selectTab(selectIndex);
	}

	private static Fragment newFragment(String title) {
		String[] all = POQDConstant.POQDAllTitle;
		// Titles equal to POQDAllTitle[1] through [4] get their own fragment types. Every other
		// title, POQDAllTitle[0] included, gets a POQDLocalFragment built with that title.
		if (title.equals(all[1]))
			return new POQDEventsFragment();
		if (title.equals(all[2]))
			return new POQDPictureFragment();
		if (title.equals(all[3]))
			return new POQDEntertainFragment();
		if (title.equals(all[4]))
			return new POQDSportsFragment();
		return new POQDLocalFragment(title);
	}

	/** 高亮第index个标签并把它滚到中间 */
	private static void selectTab(int index) {
		for (int i = 0; i < itemLayout.getChildCount(); i++) {
			TextView tab = (TextView) itemLayout.getChildAt(i);
			tab.setSelected(i == index);
			tab.setTextColor(i == index ? COLOR_SELECTED : COLOR_NORMAL);
		}
		View tab = itemLayout.getChildAt(index);
		// Example: a tab at left 300 with width 100 in a strip 400 wide targets 300 + 50 - 200 =
		// 150, which centers it. An index with no tab skips the scroll.
		if (tab != null)
			horizontalScrollView.smoothScrollTo(
					tab.getLeft() + tab.getWidth() / 2 - horizontalScrollView.getWidth() / 2, 0);
	}
}
