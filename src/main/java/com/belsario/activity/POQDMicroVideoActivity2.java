/*
 * Shows a list whose source URL and title arrive in the launching Intent, so one screen serves
 * whatever list its caller chooses. onCreate reads "urlValue" and "titleName" from the extras and
 * fetches the URL into the refresh list under POQDConstant.POQDMicroVideoBigTitleName. It records
 * the page and uses POQDListViewSetOnItemClickListener2 for item clicks. The back image and the
 * back key both close the screen.
 */
package com.belsario.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener2;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDMicroVideoActivity2 extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_live_layout_default_Button)Button activity_live_layout_default_Button;
	@ViewInject(id = R.id.activity_title_layout_default_process)RelativeLayout activity_title_layout_default_process;
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)ImageView activity_title_layout_backimg;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_layout);
		ActivityManager.getInstance().addActivity(this);
		Intent intent = getIntent();
		// The extras must be present and hold both keys: getExtras returns null when the Intent
		// carries no extras, and the getString calls below would then throw.
		Bundle bundle = intent.getExtras();
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		String urlString = bundle.getString("urlValue");
        String titleName = bundle.getString("titleName");
        Log.i("wan", "urlString in---"+getClass().getSimpleName()+"--is--->"+urlString);
        activity_title_layout_titlename.setText(titleName);
		mRefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.activity_live_layout_refresh_list);
		POQDHttpUtils httpUtils = new POQDHttpUtils(activity_title_layout_default_process, activity_live_layout_default_Button);
		// Any screen using POQDMicroVideoBigTitleName shares this page key, so opening this screen
		// overwrites that entry in PageHashMap.
		httpUtils.asynGet(this, urlString, mRefreshListView,POQDConstant.POQDMicroVideoBigTitleName);
		POQDConstant.PageHashMap.put(POQDConstant.POQDMicroVideoBigTitleName, pager);
		new POQDListViewSetOnItemClickListener2(this, mRefreshListView,POQDConstant.SubscribeListMessage[0]);
		// Makes the back image, shown above, close the screen.
		activity_title_layout_backimg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/**
	 * Back finishes the screen before the default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// finish() only marks the activity to close; the superclass still receives the event, and
		// its return value is passed back.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			finish();
		return super.onKeyDown(keyCode, event);
	}
}
