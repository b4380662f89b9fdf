/*
 * Shows the picture list: it inflates the shared list layout, requests the first page for the
 * picture module through the inherited request helper, and attaches refresh and item-click
 * listeners. The pager, mRefreshListView and httpUtils fields and getPosition all come from
 * POQDBaseFragment.
 */
package com.melnedor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.belsario.activity.R;

/**
 * 图片Fragment
 */
public class POQDPictureFragment extends POQDBaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Uses fragment_local_layout, the same layout as the other list fragments in this package.
		View view = inflater.inflate(R.layout.fragment_local_layout, null);
		mRefreshListView = (WalkCloudsRefreshListView) view
				.findViewById(R.id.fragment_local_layout_RefreshListView);

		// getPosition, the request, the refresh listener and the PageHashMap entry use
		// POQDAllTitle[2]; the click listener uses POQHorizontalScrollViewTitle[2].
		String URL = "http://portal.example/api/posts.ashx?action=list&per=20&page="
				+ pager + POQDConstant.POQDPictureModuleIDUrl;
		getPosition(POQDConstant.POQDAllTitle[2]);
		httpUtils.asynGet(getActivity(), URL, mRefreshListView,
				POQDConstant.POQDAllTitle[2]);
		new POQDListViewSetOnRefreshListener(getActivity(),mRefreshListView,
				POQDConstant.POQDAllTitle[2]);
		POQDConstant.PageHashMap.put(POQDConstant.POQDAllTitle[2],
				pager);
		// The entertainment and events lists pass POQHorizontalScrollViewTitle[0] here, while this
		// list passes index 2.
		new POQDListViewSetOnItemClickListener(getActivity(), mRefreshListView,
				POQDConstant.POQHorizontalScrollViewTitle[2]);
		return view;
	}

}
