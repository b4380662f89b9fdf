// Stand-in for the channel strip's scroll view library: a HorizontalScrollView that shows edge shades where more tabs lie.
package com.qdxwView.horizontalScrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

public class WalkCloudsHorizontalScrollView extends HorizontalScrollView {
	private ImageView mLeftShade;
	private ImageView mRightShade;

	public WalkCloudsHorizontalScrollView(Context context) {
		super(context);
	}

	public WalkCloudsHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setShadeViews(ImageView left, ImageView right) {
		mLeftShade = left;
		mRightShade = right;
		updateShades();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateShades();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateShades();
	}

	// 左边: 已离开开头; 右边: 右侧还有内容
	private void updateShades() {
		View child = getChildAt(0);
		if (mLeftShade != null) {
			mLeftShade.setVisibility(getScrollX() > 0 ? View.VISIBLE : View.INVISIBLE);
		}
		if (mRightShade != null) {
			boolean more = child != null && child.getRight() > getScrollX() + getWidth() - getPaddingRight();
			mRightShade.setVisibility(more ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
