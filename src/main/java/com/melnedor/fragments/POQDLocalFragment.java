/*
 * Shows the news list for one channel, whose name arrives through the fragment arguments. For the
 * 头条 channel, when POQDConstant.oneLayerModel is already loaded, the list is filled straight from
 * that model and the progress view and default button are hidden. Every other case requests the
 * first page from the server, with the channel id looked up in POQDConstant.TitleMessageHashMap.
 * Both paths register refresh and click listeners and store the page number under the channel
 * name.
 */
package com.melnedor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.melnedor.adapters.POQDLocalListAdapter;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.belsario.activity.R;

public class POQDLocalFragment extends POQDBaseFragment {


	private RelativeLayout fragment_local_layout_default_process;
	private String channelName;
	private Button fragment_local_layout_default_Button;
	
	/**
	 * The system re-creates the fragment through this constructor; channelName comes back from the
	 * arguments.
	 */
	public POQDLocalFragment(){}
	
	/**
	 * The channel name is kept in the arguments bundle, not a field, so onCreateView can read it
	 * back the same way after the system re-creates the fragment through the empty constructor.
	 */
	public POQDLocalFragment(String channelName){
		Bundle args = new Bundle();
		args.putString("channelName", channelName);
		setArguments(args);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// This is read again each time the view is created, so the channel survives re-creation of
		// the fragment.
		channelName = getArguments().getString("channelName");
		View view = inflater.inflate(R.layout.fragment_local_layout, null);
		POQDHttpUtils httpUtils;
		mRefreshListView = (WalkCloudsRefreshListView) view
				.findViewById(R.id.fragment_local_layout_RefreshListView);
		fragment_local_layout_default_process = (RelativeLayout) view
				.findViewById(R.id.fragment_local_layout_default_process);
		fragment_local_layout_default_Button = (Button) view
				.findViewById(R.id.fragment_local_layout_default_Button);
		try {
			// The cached-model path makes no network call; if the model is null or the channel
			// differs, the else branch fetches instead. A null channelName throws here, the catch
			// below absorbs it, and the bare layout is returned.
			if(channelName.equals("头条")&&POQDConstant.oneLayerModel!=null){
				POQDLocalListAdapter adapter = new POQDLocalListAdapter(getActivity(),
						POQDConstant.oneLayerModel, channelName);
				mRefreshListView.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				fragment_local_layout_default_process.setVisibility(RelativeLayout.GONE);
				fragment_local_layout_default_Button.setVisibility(View.GONE);
				new POQDListViewSetOnRefreshListener(getActivity(), mRefreshListView,
						channelName);
				POQDConstant.PageHashMap.put(channelName, pager);
				new POQDListViewSetOnItemClickListener(getActivity(), mRefreshListView, channelName);
			}else{
			// The URL is built from a fixed prefix, the inherited pager, the two-part news suffix
			// and the id mapped to this channel; if the map lookup returns null, concatenation
			// appends the text null.
			String URLString = "http://portal.example/api/posts.ashx?action=list&per=20&page=" + pager
					+ POQDConstant.POQDNewsTwoPartUrl
					+ POQDConstant.TitleMessageHashMap
							.get(channelName);
			// Both the progress view and the default button are given to this helper, whereas the
			// cached path hides them itself.
			httpUtils = new POQDHttpUtils(fragment_local_layout_default_process,fragment_local_layout_default_Button);
			httpUtils.asynGet(getActivity(), URLString, mRefreshListView,
					channelName);
			new POQDListViewSetOnRefreshListener(getActivity(), mRefreshListView,
					channelName);
			POQDConstant.PageHashMap.put(channelName, pager);
			new POQDListViewSetOnItemClickListener(getActivity(), mRefreshListView, channelName);
			}
		} catch (Exception e) {

		}
		// Any exception in the block above is ignored, so the view is returned even if setup
		// stopped partway through.
		return view;
	}

}
