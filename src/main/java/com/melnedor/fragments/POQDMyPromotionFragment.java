/*
 * Shows the user's promotion screen: a saved phone number and the count fetched from the server
 * for it. When the view is created, the number is read from the MyPromotion_phone preferences; if
 * it is non-empty, it is shown, copied to POQDConstant.RecommendedNum and sent to the server. The
 * activity can push a new number through onMainAction, which repeats the fetch. A successful reply
 * updates the count text and writes the number back to preferences.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;
import com.belsario.activity.POQDRecommendedActivity;
import com.belsario.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

public class POQDMyPromotionFragment extends Fragment implements
		POQDRecommendedActivity.OnMainListener {
	/**
	 * Bundle key for the position given to newInstance and read back in onCreate.
	 */
	public static final String ARG_POSITION = "position";
	public RelativeLayout fragment_mypromotion_layout_share_RelativeLayout;

	public int position;
	public POQDHttpUtils httpUtils = new POQDHttpUtils();
	public String userPhoneNum;
	public TextView fragment_mypromotion_layout_textView_my_phone_access_num,
			fragment_mypromotion_layout_textView_telephone;
	/**
	 * Data value from the last server reply; it stays empty until a reply has been parsed.
	 */
	public String Num = "";
	Button fragment_mypromotion_layout_textView_edit_telephone_button;
	public FinalHttp finalHttp = new FinalHttp();

	/**
	 * The position is stored in the arguments so that onCreate can restore it after the fragment
	 * is re-created.
	 */
	public static POQDMyPromotionFragment newInstance(int position) {
		POQDMyPromotionFragment f = new POQDMyPromotionFragment();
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
		View view = inflater
				.inflate(R.layout.fragment_mypromotion_layout, null);
		fragment_mypromotion_layout_textView_edit_telephone_button = (Button) view.findViewById(R.id.fragment_mypromotion_layout_textView_edit_telephone_button);
		new POQDViewSetOnClickListener(getActivity(),fragment_mypromotion_layout_textView_edit_telephone_button,"fragment_mypromotion_layout_textView_edit_telephone_button");
		fragment_mypromotion_layout_textView_telephone = (TextView) view
				.findViewById(R.id.fragment_mypromotion_layout_textView_telephone);
		fragment_mypromotion_layout_textView_my_phone_access_num = (TextView) view
				.findViewById(R.id.fragment_mypromotion_layout_textView_my_phone_access_num);
		fragment_mypromotion_layout_share_RelativeLayout = (RelativeLayout) view
				.findViewById(R.id.fragment_mypromotion_layout_share_RelativeLayout);
		new POQDViewSetOnClickListener(getActivity(),
				fragment_mypromotion_layout_share_RelativeLayout,
				"fragment_mypromotion_layout_share_RelativeLayout");
		// getUserData reads with a "" default; only a saved number is shown and sent.
		getUserData();
		if (userPhoneNum != null && !userPhoneNum.equals("")) {
			POQDConstant.RecommendedNum=userPhoneNum;
			fragment_mypromotion_layout_textView_telephone.setText(userPhoneNum);
			getUserExtensionNumAsyncTask();
		}
		return view;

	}

	/**
	 * Requests the count by appending userPhoneNum to POQDConstant.POQDGetUserRecommendedNum; only
	 * onSuccess is handled here.
	 */
	public void getUserExtensionNumAsyncTask() {
		finalHttp.get(POQDConstant.POQDGetUserRecommendedNum + userPhoneNum,
				new AjaxCallBack<String>() {

					@Override
					public void onSuccess(String t) {
						// The screen is gone: nothing is left to update.
						if (getActivity() == null)
							return;
						// The reply is parsed as JSON: data fills Num, and any error value other
						// than 1 counts as success. For example, {"error":0,"data":"12"} shows 12,
						// a reply with no error field also passes because optInt gives 0, and
						// error 1 changes nothing on screen even though Num is still set.
						try {
							JSONObject jo = new JSONObject(t);
							Num = jo.optString("data");
							if (jo.optInt("error") != 1) {
								fragment_mypromotion_layout_textView_my_phone_access_num
										.setText(Num);
								// The number is saved only after the server accepts it, so a
								// number from onMainAction whose reply reports error 1 is not
								// stored.
								setUserData(userPhoneNum);
								POQDConstant.RecommendedNum=userPhoneNum;

							}
						} catch (JSONException e) {
							// Malformed JSON is only printed as a stack trace; the screen keeps
							// its previous values.
							e.printStackTrace();
						}
					}

				});

	}

	/**
	 * Writes to the same preferences file and key that getUserData reads.
	 */
	private void setUserData(String userPhoneNum) {
		SharedPreferences userInfo = getActivity().getSharedPreferences(
				"MyPromotion_phone", Context.MODE_PRIVATE);
		userInfo.edit().putString("userPhoneNum", userPhoneNum).commit();
	}

	/**
	 * The second test is true whenever getString returns a string, so userPhoneNum becomes either
	 * the stored number or the empty default.
	 */
	private void getUserData() {
		SharedPreferences userInfo = getActivity().getSharedPreferences(
				"MyPromotion_phone", Context.MODE_PRIVATE);
		if (!userInfo.getString("userPhoneNum", "").equals("")
				|| userInfo.getString("userPhoneNum", "") != null) {
			userPhoneNum = userInfo.getString("userPhoneNum", "");
		}
	}

	/**
	 * Called through POQDRecommendedActivity.OnMainListener with a new number; the number is shown
	 * immediately and fetched again, while saving it waits for the reply.
	 */
	@Override
	public void onMainAction(String string) {
		fragment_mypromotion_layout_textView_telephone.setText(string);
		userPhoneNum = string;
		getUserExtensionNumAsyncTask();
	}
}
