/*
 * Shows posts from the user's subscriptions. When the view is created, the subscription ids are
 * loaded from preferences into POQDConstant.SUBIDLIST and joined with commas into the request URL.
 * Either the empty-state layout or the list with its progress view is then shown, the first page
 * is posted, and refresh and click listeners are attached under SubscribeListMessage[0]. When
 * onResume finds POQDSUBCHANGE set to "1", it rebuilds the URL from the in-memory list, reloads,
 * saves the list back to preferences and clears the flag.
 */
package com.melnedor.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.POQDHttpUtils;
import com.melnedor.utils.POQDPreferencesMethod;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.belsario.activity.R;

public class POQDMySubscribeFragment extends Fragment {

	public static final String ARG_POSITION = "position";
	public int position;
	public WalkCloudsRefreshListView fragment_mysubscribe_layout_list;
	/**
	 * Page number used in both requests and stored in PageHashMap under the list's key.
	 */
	public int page = 1;
	public POQDHttpUtils httpUtils = new POQDHttpUtils();
	Button fragment_mysubscribe_add_button;
	Button fragment_mysubscribe_layout_defualt_Button;
	RelativeLayout fragment_local_layout_default_process;
	LinearLayout fragment_mysubscribe_layout_defualt_layout;

	public static POQDMySubscribeFragment newInstance(int position) {
		POQDMySubscribeFragment f = new POQDMySubscribeFragment();
		Bundle b = new Bundle();
		b.putInt(ARG_POSITION, position);
		f.setArguments(b);
		return f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		position = getArguments().getInt(ARG_POSITION);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_mysubscribe_layout, null);
		fragment_mysubscribe_layout_list = (WalkCloudsRefreshListView) view
				.findViewById(R.id.fragment_mysubscribe_layout_refresh_list);
		fragment_mysubscribe_layout_defualt_layout = (LinearLayout) view
				.findViewById(R.id.fragment_mysubscribe_layout_defualt_layout);
		fragment_mysubscribe_add_button = (Button) view
				.findViewById(R.id.fragment_mysubscribe_add_button);
		new POQDViewSetOnClickListener(getActivity(),
				fragment_mysubscribe_add_button,
				"activity_subscribe_layout_add_subscribe_image");
		fragment_mysubscribe_layout_defualt_Button = (Button) view
				.findViewById(R.id.fragment_mysubscribe_layout_defualt_Button);
		// Loaded from preferences before it is joined; onResume later reads this in-memory list
		// without loading it again.
		POQDConstant.SUBIDLIST = POQDPreferencesMethod.getMySubIDItem(getActivity());
		fragment_local_layout_default_process = (RelativeLayout) view
				.findViewById(R.id.activity_title_layout_default_process);
		POQDHttpUtils httpUtils = new POQDHttpUtils(
				fragment_local_layout_default_process,
				fragment_mysubscribe_layout_defualt_Button);
		// Joins the ids with commas and no trailing comma: ids 3, 7 and 9 give "3,7,9", a single
		// id gives just that id, and an empty list gives the empty string that selects the
		// empty-state layout below.
		String strUrlString = "";
		int count = POQDConstant.SUBIDLIST.size();
		for (int i = 0; i < count; i++) {
			if (i == (count - 1)) {
				strUrlString += POQDConstant.SUBIDLIST.get(i);
				Log.i("wan", "strUrlString in" + getClass().getSimpleName()+ "is"+strUrlString);
			} else {
				strUrlString += POQDConstant.SUBIDLIST.get(i) + ",";
				Log.i("wan", "strUrlString in" + getClass().getSimpleName()+ "is"+strUrlString);
			}
		}
		// With no subscriptions, the empty-state layout is shown and both the progress view and
		// the list are hidden; the request below is still sent, with an empty id segment.
		if(strUrlString.equals("")){
			fragment_mysubscribe_layout_defualt_layout.setVisibility(View.VISIBLE);
			fragment_local_layout_default_process.setVisibility(View.GONE);
			fragment_mysubscribe_layout_list.setVisibility(View.GONE);
		}else{
			fragment_mysubscribe_layout_defualt_layout.setVisibility(View.GONE);
			fragment_local_layout_default_process.setVisibility(View.VISIBLE);
			fragment_mysubscribe_layout_list.setVisibility(View.VISIBLE);
		}
		// The URL is the subscription prefix, the joined ids, the second part and then the page,
		// so with page 1 the URL ends in 1.
		String urlString = POQDConstant.POQDMySubscriptionUrl + strUrlString
				+ POQDConstant.POQDMySubscriptionTwoPartUrl + page;
		httpUtils.asynPost(getActivity(), urlString,
				fragment_mysubscribe_layout_list,
				POQDConstant.SubscribeListMessage[0]);
		// The page is recorded under the same key that is given to the request and to both
		// listeners.
		POQDConstant.PageHashMap.put(POQDConstant.SubscribeListMessage[0], page);
		new POQDListViewSetOnRefreshListener(getActivity(),
				fragment_mysubscribe_layout_list,
				POQDConstant.SubscribeListMessage[0]);
		new POQDListViewSetOnItemClickListener(getActivity(),
				fragment_mysubscribe_layout_list,
				POQDConstant.SubscribeListMessage[0]);

		return view;
	}

	/**
	 * Reloads only when POQDSUBCHANGE is "1"; the flag is cleared at the end, so each change
	 * triggers one reload.
	 */
	@Override
	public void onResume() {
		if(POQDConstant.POQDSUBCHANGE.equals("1")){
			String strUrlString = "";
			// Uses the same joining as onCreateView but reads the in-memory SUBIDLIST, not
			// preferences.
			int count = POQDConstant.SUBIDLIST.size();
			for (int i = 0; i < count; i++) {
				if (i == (count - 1)) {
					strUrlString += POQDConstant.SUBIDLIST.get(i);
				} else {
					strUrlString += POQDConstant.SUBIDLIST.get(i) + ",";
				}
			}
			if(strUrlString.equals("")){
				fragment_mysubscribe_layout_defualt_layout.setVisibility(View.VISIBLE);
				fragment_local_layout_default_process.setVisibility(View.GONE);
				fragment_mysubscribe_layout_list.setVisibility(View.GONE);
			}else{
				fragment_mysubscribe_layout_defualt_layout.setVisibility(View.GONE);
				fragment_local_layout_default_process.setVisibility(View.VISIBLE);
				fragment_mysubscribe_layout_list.setVisibility(View.VISIBLE);
			}
			POQDConstant.LOCALIPADDRESS="1";
			String urlString = POQDConstant.POQDMySubscriptionUrl + strUrlString
					+ POQDConstant.POQDMySubscriptionTwoPartUrl + page;
			// This helper receives only the progress view, not the default button used on the
			// first load.
			POQDHttpUtils httpUtils = new POQDHttpUtils(
					fragment_local_layout_default_process);
			httpUtils.asynPost(getActivity(), urlString,
					fragment_mysubscribe_layout_list,
					POQDConstant.SubscribeListMessage[0]);
			// Saves the current list so that the next onCreateView, which reads preferences, sees
			// the same ids.
			POQDPreferencesMethod.setMySubIDItem(getActivity(),POQDConstant.SUBIDLIST);
			
			POQDConstant.LOCALIPADDRESS="1";
			POQDConstant.POQDSUBCHANGE="";
		}
		super.onResume();
	}

}
