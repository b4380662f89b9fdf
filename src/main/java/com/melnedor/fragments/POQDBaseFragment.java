/*
 * Fields shared by channel fragments: a refresh list, a page counter starting at 1, an HTTP helper
 * and the fragment's tab index.
 */
package com.melnedor.fragments;

import android.support.v4.app.Fragment;

import com.melnedor.constant.POQDConstant;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * Base of the channel fragments.
 */
public class POQDBaseFragment extends Fragment {
	public WalkCloudsRefreshListView mRefreshListView;
	public int pager = 1;
	public POQDHttpUtils httpUtils = new POQDHttpUtils();
	// 本频道在顶部标签中的位置, 不在其中为-1
	public int position = -1;

	public void getPosition(String title) {
		// Reset first, so a title absent from the tabs leaves -1 rather than a stale index; on
		// duplicates the first match wins.
		position = -1;
		for (int i = 0; i < POQDConstant.POQHorizontalScrollViewTitle.length; i++) {
			if (POQDConstant.POQHorizontalScrollViewTitle[i].equals(title)) {
				position = i;
				break;
			}
		}
	}
}
