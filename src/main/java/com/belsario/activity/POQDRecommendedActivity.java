/*
 * Promotion screen built on a two-page ViewPager. Page 0 is POQDPromotionFragment and page 1 is
 * POQDMyPromotionFragment. Page 1 also serves as the activity's OnMainListener, so code can pass a
 * string to it through mOnMainListener.
 */
package com.belsario.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.fragments.POQDMyPromotionFragment;
import com.melnedor.fragments.POQDPromotionFragment;
import com.melnedor.utils.ActivityManager;
import com.qdxwModel.afinal.annotation.view.ViewInject;

/**
 * 推广: 第0页输入手机号, 第1页显示手机号和推广人数. 保存按钮通过mOnMainListener把号码交给第1页.
 */
public class POQDRecommendedActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_recommended_layout_viewPager)public ViewPager mViewPager;
	public OnMainListener mOnMainListener;

	/**
	 * Callback through which code holding the activity hands a string to the page-1 fragment.
	 */
	public interface OnMainListener {
		void onMainAction(String string);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommended_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("推广");
		final Fragment promotion = POQDPromotionFragment.newInstance(0);
		final POQDMyPromotionFragment myPromotion = POQDMyPromotionFragment.newInstance(1);
		mOnMainListener = myPromotion;
		// Both fragments are created once and returned by getItem. FragmentPagerAdapter keeps
		// fragments it has already added, so getItem is asked only when a page is first needed.
		mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return position == 0 ? promotion : myPromotion;
			}

			@Override
			public int getCount() {
				return 2;
			}
		});
	}
}
