// Stand-in for the pull-to-refresh library's list view: a ListView with one header line that shows the pull state and last update.
// The last-item listener is told only by a pull up at the end (see PullToRefreshBase), never by layout or scrolling.
package com.qdxwView.listView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

public class WalkCloudsRefreshListView extends PullToRefreshBase<ListView> {
	private final TextView mHeader;
	private ListAdapter mAdapter;

	public WalkCloudsRefreshListView(Context context) {
		this(context, null);
	}

	public WalkCloudsRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ListView list = getRefreshableView();
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		mHeader = new TextView(context);
		mHeader.setGravity(Gravity.CENTER);
		mHeader.setPadding(pad, pad, pad, pad);
		mHeader.setTextSize(12);
		mHeader.setTextColor(0xFF888888);
		// 唯一的头部: 数据第 n 行在列表位置 n+1
		list.addHeaderView(mHeader, null, false);
		updateIndicator(false, null);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// 不传 attrs: 布局里的 id 只属于外层
		return new ListView(context);
	}

	@Override
	protected void updateIndicator(boolean refreshing, CharSequence lastUpdatedLabel) {
		String text = refreshing ? "正在刷新..." : "下拉刷新";
		if (lastUpdatedLabel != null && lastUpdatedLabel.length() > 0) {
			text = text + "\n最后更新: " + lastUpdatedLabel;
		}
		mHeader.setText(text);
	}

	@Override
	protected boolean isReadyForPullStart() {
		ListView list = getRefreshableView();
		if (list.getChildCount() == 0) {
			return true;
		}
		return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
	}

	@Override
	protected boolean isReadyForPullEnd() {
		ListView list = getRefreshableView();
		int n = list.getChildCount();
		if (n == 0) {
			return true;
		}
		return list.getLastVisiblePosition() >= list.getCount() - 1
				&& list.getChildAt(n - 1).getBottom() <= list.getHeight();
	}

	public void setAdapter(ListAdapter adapter) {
		mAdapter = adapter;
		getRefreshableView().setAdapter(adapter);
	}

	public ListAdapter getAdapter() {
		return mAdapter;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		getRefreshableView().setOnItemClickListener(listener);
	}
}
