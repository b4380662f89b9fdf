/*
 * Builds the events list: it inflates the shared list layout, requests the first page for the
 * events module, and attaches refresh and item-click listeners to the list. Unlike the
 * entertainment list, the request helper used here is created with the layout's progress view.
 */
package com.melnedor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.belsario.activity.R;

/**
 * 活动Fragment
 *
 */
public class POQDEventsFragment extends POQDBaseFragment {

	/**
	 * Progress view from the layout, handed to the request helper below.
	 */
	RelativeLayout fragment_local_layout_default_process;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.fragment_local_layout, null);
		
		mRefreshListView=(WalkCloudsRefreshListView) view.findViewById(R.id.fragment_local_layout_RefreshListView);
		
		fragment_local_layout_default_process = (RelativeLayout) view
				.findViewById(R.id.fragment_local_layout_default_process);
		
		// This local variable hides the inherited httpUtils field inside this method, so the
		// request goes through a helper that has the progress view; the inherited instance is not
		// used here.
		POQDHttpUtils httpUtils = new POQDHttpUtils(fragment_local_layout_default_process);
		
                
                // The URL joins the inherited pager value with the events module id; with pager 1,
                // for example, the query reads page=1 followed by the module suffix.
                String URL = "http://portal.example/api/posts.ashx?action=list&per=20&page=" + pager
                        + POQDConstant.POQDEventsModuleIDUrl;
                // getPosition, the request, refresh listener and page entry use POQDAllTitle[1],
                // and the click listener uses POQHorizontalScrollViewTitle[0].
                getPosition(POQDConstant.POQDAllTitle[1]);
                httpUtils.asynGet(getActivity(), URL, mRefreshListView,
                        POQDConstant.POQDAllTitle[1]);
                new POQDListViewSetOnRefreshListener(getActivity(),mRefreshListView,POQDConstant.POQDAllTitle[1]);
                POQDConstant.PageHashMap.put(POQDConstant.POQDAllTitle[1],pager);
                new POQDListViewSetOnItemClickListener(getActivity(), mRefreshListView, POQDConstant.POQHorizontalScrollViewTitle[0]);
		return view;
	}

}
