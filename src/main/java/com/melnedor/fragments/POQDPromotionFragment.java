/*
 * Shows a form with a text field and a save button for entering a phone number. The button, the
 * text field and userPhoneNum are passed to POQDViewSetOnClickListener, and no request is made in
 * this class itself. The position given to newInstance is kept in the arguments and read back in
 * onCreate.
 */
package com.melnedor.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.POQDHttpUtils;
import com.belsario.activity.R;

public class POQDPromotionFragment extends Fragment {

	public static final String ARG_POSITION = "position";
	public int position;
	public POQDHttpUtils httpUtils = new POQDHttpUtils();
	public EditText fragment_promotion_layout_editText;
	public Button fragment_promotion_layout_save_button;
	/**
	 * Empty by default; its current value is passed to the click listener when the view is
	 * created.
	 */
	String userPhoneNum="";

	public static POQDPromotionFragment newInstance(int position) {
		POQDPromotionFragment f = new POQDPromotionFragment();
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
		View view = inflater.inflate(R.layout.fragment_promotion_layout, null);
		fragment_promotion_layout_editText = (EditText) view
				.findViewById(R.id.fragment_promotion_layout_editText);
		fragment_promotion_layout_save_button = (Button) view
				.findViewById(R.id.fragment_promotion_layout_save_button);
		// The listener receives the string userPhoneNum holds at this moment, so later
		// reassignments of the field do not reach it.
		new POQDViewSetOnClickListener(getActivity(),fragment_promotion_layout_save_button,
				userPhoneNum,"fragment_promotion_layout_save_button",fragment_promotion_layout_editText);
		
		return view;

	}
	/**
	 * Reads the same MyPromotion_phone file and key as POQDMyPromotionFragment; the condition is
	 * true for any returned string, so the field takes the stored number or the empty default.
	 */
	private void getUserData(){
		SharedPreferences userInfo =getActivity().getSharedPreferences("MyPromotion_phone", Context.MODE_PRIVATE);
		if(!userInfo.getString("userPhoneNum", "").equals("")||userInfo.getString("userPhoneNum", "")!=null){
			userPhoneNum=userInfo.getString("userPhoneNum", "");
		}
	}
}
