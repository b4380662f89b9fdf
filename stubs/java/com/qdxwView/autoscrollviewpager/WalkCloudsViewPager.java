// Stand-in for the auto-scroll view pager library: a ViewPager that turns to the next page every few seconds.
package com.qdxwView.autoscrollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class WalkCloudsViewPager extends ViewPager {
	private static final long INTERVAL = 4000;
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	// 翻到下一页, 最后一页后回到 0
	private final Runnable mNextPage = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 0) {
				setCurrentItem((getCurrentItem() + 1) % adapter.getCount());
			}
			mHandler.postDelayed(this, INTERVAL);
		}
	};

	public WalkCloudsViewPager(Context context) {
		super(context);
	}

	public WalkCloudsViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		mHandler.removeCallbacks(mNextPage);
		mHandler.postDelayed(mNextPage, INTERVAL);
	}

	public void stopAutoScroll() {
		mHandler.removeCallbacks(mNextPage);
	}
}
