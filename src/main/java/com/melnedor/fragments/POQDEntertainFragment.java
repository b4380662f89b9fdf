/*
 * Builds the entertainment news list: it inflates the shared list layout, requests the first page
 * for the entertainment module, and attaches refresh and item-click listeners to the list. The
 * pager, mRefreshListView and httpUtils fields and getPosition come from POQDBaseFragment. The
 * title POQDAllTitle[3] is the key for the request, the refresh listener and the page entry in the
 * shared POQDConstant.PageHashMap.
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

public class POQDEntertainFragment extends POQDBaseFragment {
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_local_layout, null);
		mRefreshListView=(WalkCloudsRefreshListView) view.findViewById(R.id.fragment_local_layout_RefreshListView);
		 String URL = "http://portal.example/api/posts.ashx?action=list&per=20&page=" + pager
                 + POQDConstant.POQDEntertainmentModuleIDUrl;
		 getPosition(POQDConstant.POQDAllTitle[3]);
		 
		 httpUtils.asynGet(getActivity(), URL, mRefreshListView,
                 POQDConstant.POQDAllTitle[3]);
		
		 new POQDListViewSetOnRefreshListener(getActivity(),mRefreshListView,POQDConstant.POQDAllTitle[3]);
		 // The page is stored under the same title key that is passed to the request and to the
		 // refresh listener.
		 POQDConstant.PageHashMap.put(POQDConstant.POQDAllTitle[3],pager);
		 new POQDListViewSetOnItemClickListener(getActivity(), mRefreshListView, POQDConstant.POQHorizontalScrollViewTitle[0]);
		return view;
	}

	
	
}
