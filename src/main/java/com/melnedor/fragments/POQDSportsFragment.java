/*
 * Builds a list screen on top of POQDBaseFragment. It inflates the layout, binds the inherited
 * refresh list, and requests a page built from the inherited pager value plus the sports module
 * suffix. It then attaches refresh and click listeners.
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

 public class POQDSportsFragment extends POQDBaseFragment{

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		  View view = inflater.inflate(R.layout.fragment_local_layout, null);
	       mRefreshListView = (WalkCloudsRefreshListView) view.findViewById(R.id.fragment_local_layout_RefreshListView);
		
	       String urlString = "http://portal.example/api/posts.ashx?action=list&per=20&page="+pager+POQDConstant.POQDSportsModuleIDUrl;
	   
		   getPosition(POQDConstant.POQDAllTitle[4]);
		 
		   httpUtils.asynGet(getActivity(),urlString, mRefreshListView,POQDConstant.POQDAllTitle[4]);
		   new POQDListViewSetOnRefreshListener(getActivity(), mRefreshListView,POQDConstant.POQDAllTitle[4]);
		   POQDConstant.PageHashMap.put(POQDConstant.POQDAllTitle[4], pager);
		   // Item clicks are dispatched under POQHorizontalScrollViewTitle[0], not under the
		   // POQDAllTitle[4] key used for loading, refreshing and the page record.
		   new POQDListViewSetOnItemClickListener(getActivity(), mRefreshListView,POQDConstant.POQHorizontalScrollViewTitle[0]);
		return view;
	}
	 
	

}
