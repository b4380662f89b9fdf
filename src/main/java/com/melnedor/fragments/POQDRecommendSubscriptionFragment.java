/*
 * Shows a subscription list that starts loading its first page as soon as the view is built.
 * newInstance packs a position into the arguments, and onCreate unpacks it. onCreateView binds the
 * list, progress layout and default button, fires an async GET for the current page, and attaches
 * refresh and item-click listeners keyed by SubscribeListMessage[1]. The fragment must be created
 * through newInstance, because onCreate reads the arguments without a null check.
 */
package com.melnedor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.belsario.activity.R;

public class POQDRecommendSubscriptionFragment extends Fragment {

	/**
	 * The fragment argument representing the position of this fragment.
	 */
	public static final String ARG_POSITION = "position";
	
	/**
	 * Page number appended to the recommendation URL, so with the starting value 1 the request
	 * ends in 1.
	 */
	public int page = 1;
	
	public WalkCloudsRefreshListView fragment_mysubscribe_layout_list;
	public POQDHttpUtils httpUtils = new POQDHttpUtils();
    public int position;
    Button fragment_mysubscribe_layout_defualt_Button;
    RelativeLayout fragment_local_layout_default_process;
	/**
	 * Returns a new instance of this fragment for the given position.
	 */
	public static POQDRecommendSubscriptionFragment newInstance(int position) {
		POQDRecommendSubscriptionFragment fragment = new POQDRecommendSubscriptionFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_POSITION, position);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        position=getArguments().getInt(ARG_POSITION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mysubscribe_layout, null);
		fragment_local_layout_default_process =  (RelativeLayout) view.findViewById(R.id.activity_title_layout_default_process);
		fragment_mysubscribe_layout_list = (WalkCloudsRefreshListView) view.findViewById(R.id.fragment_mysubscribe_layout_refresh_list);
		fragment_mysubscribe_layout_defualt_Button = (Button)view.findViewById(R.id.fragment_mysubscribe_layout_defualt_Button);
		//拉取数据
		POQDHttpUtils httpUtils =new POQDHttpUtils(fragment_local_layout_default_process,fragment_mysubscribe_layout_defualt_Button);
		String urlString = POQDConstant.POQDRecommendSubscriptionUrl +page;
    	// The page is recorded in PageHashMap before the request starts, under the key that the
    	// request and both listeners also receive.
    	POQDConstant.PageHashMap.put(POQDConstant.SubscribeListMessage[1], page);
		httpUtils.asynGet(getActivity(), urlString, fragment_mysubscribe_layout_list,POQDConstant.SubscribeListMessage[1]);
	  new POQDListViewSetOnRefreshListener(getActivity(),fragment_mysubscribe_layout_list,POQDConstant.SubscribeListMessage[1]);
	new POQDListViewSetOnItemClickListener(getActivity(), fragment_mysubscribe_layout_list, POQDConstant.SubscribeListMessage[1]);
		return	view;
	}
	
}
