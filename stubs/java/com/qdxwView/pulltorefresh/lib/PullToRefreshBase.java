// Stand-in for the pull-to-refresh library's base view: a vertical layout around one view that refreshes when pulled past its top or end.
// A pull up at the end tells the OnLastItemVisibleListener once, just before onRefresh; a list with no OnRefreshListener springs back.
package com.qdxwView.pulltorefresh.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		/**
		 * The library's Mode also has MANUAL_REFRESH_ONLY, which this stub lacks.
		 */
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	/**
	 * This proxy holds only the last-updated label; the library's ILoadingLayout also sets the
	 * pull, release and refreshing labels and the loading drawable.
	 */
	public interface LoadingLayoutProxy {
		void setLastUpdatedLabel(CharSequence label);
	}

	private final T mRefreshableView;
	private final int mThreshold;
	private final int mTouchSlop;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnLastItemVisibleListener mOnLastItemVisibleListener;
	private boolean mRefreshing;
	private CharSequence mLastUpdatedLabel;
	private float mDownY;
	private boolean mDragging;

	private final LoadingLayoutProxy mLoadingLayoutProxy = new LoadingLayoutProxy() {
		@Override
		public void setLastUpdatedLabel(CharSequence label) {
			mLastUpdatedLabel = label;
			updateIndicator(mRefreshing, mLastUpdatedLabel);
		}
	};

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mThreshold = (int) (60 * getResources().getDisplayMetrics().density);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	protected abstract boolean isReadyForPullStart();

	protected abstract boolean isReadyForPullEnd();

	// 显示下拉提示: 是否正在刷新, 最后更新时间 (可为 null)
	protected abstract void updateIndicator(boolean refreshing, CharSequence lastUpdatedLabel);

	public T getRefreshableView() {
		return mRefreshableView;
	}

	public Mode getMode() {
		return mMode;
	}

	public void setMode(Mode mode) {
		mMode = mode;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
	}

	public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
		mOnLastItemVisibleListener = listener;
	}

	public LoadingLayoutProxy getLoadingLayoutProxy() {
		return mLoadingLayoutProxy;
	}

	/**
	 * In the library this also scrolls the header or footer back out of view; here it only clears
	 * the flag and redraws the indicator.
	 */
	public void onRefreshComplete() {
		mRefreshing = false;
		updateIndicator(false, mLastUpdatedLabel);
	}

	// 这个方向能否拉: dy > 0 向下拉 (顶部), dy < 0 向上拉 (底部)
	private boolean canPull(float dy) {
		if (dy > 0) {
			return (mMode == Mode.PULL_FROM_START || mMode == Mode.BOTH) && isReadyForPullStart();
		}
		return (mMode == Mode.PULL_FROM_END || mMode == Mode.BOTH) && isReadyForPullEnd();
	}

	// 松手: 拉过阈值就刷新, 没有刷新监听就弹回; 底部上拉先告知到了最后一行
	private void release(float dy) {
		mDragging = false;
		if (Math.abs(dy) > mThreshold && canPull(dy) && mOnRefreshListener != null) {
			mRefreshing = true;
			updateIndicator(true, mLastUpdatedLabel);
			// In the library this listener fires while the list scrolls and its last item comes
			// into view; here it fires only on a released pull from the end, and only when a
			// refresh listener is set.
			if (dy < 0 && mOnLastItemVisibleListener != null) {
				mOnLastItemVisibleListener.onLastItemVisible();
			}
			mOnRefreshListener.onRefresh(this);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - mDownY;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			mDragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			if (!mDragging && Math.abs(dy) > mTouchSlop && canPull(dy)) {
				mDragging = true;
			}
			break;
		case MotionEvent.ACTION_UP:
			// 没有 MOVE 就松手时, 子 view 仍拿着这次触摸
			release(dy);
			break;
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return mDragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = ev.getY();
			break;
		case MotionEvent.ACTION_UP:
			release(ev.getY() - mDownY);
			break;
		case MotionEvent.ACTION_CANCEL:
			mDragging = false;
			break;
		}
		return true;
	}
}
