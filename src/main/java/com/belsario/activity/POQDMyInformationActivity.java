/*
 * Shows a message list under a fixed title with a visible back image. onCreate builds the list URL
 * from POQDConstant.POQDMyPushMessageUrlString, this screen's page number and a fixed aid value.
 * The request, the page map entry and both list listeners are keyed by
 * POQDConstant.POQDMyListMessageItem[0]. Back and menu are consumed, and other keys go to the
 * superclass.
 */
package com.belsario.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDListViewSetOnRefreshListener;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDHttpUtils;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwView.listView.WalkCloudsRefreshListView;

public class POQDMyInformationActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_default_process)RelativeLayout activity_title_layout_default_process;
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)ImageView activity_title_layout_backimg;
	/**
	 * Bound by findViewById in onCreate rather than by annotation; it must be set before
	 * POQDHttpUtils is created, since that constructor receives it.
	 */
	Button fragment_local_layout_default_Button;
	/**
	 * Declared in this class, so the bare name pager below refers to this field, which starts at
	 * 1.
	 */
	int pager = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("我的消息");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		fragment_local_layout_default_Button = (Button)findViewById(R.id.activity_live_layout_default_Button);
		POQDHttpUtils httpUtils = new POQDHttpUtils(activity_title_layout_default_process, fragment_local_layout_default_Button);
		mRefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.activity_live_layout_refresh_list);
		// With page 1, the query ends in the page number followed by "&aid=67".
		String urlString = POQDConstant.POQDMyPushMessageUrlString+pager+"&aid="+"67";
		httpUtils.asynGet(this, urlString, mRefreshListView, POQDConstant.POQDMyListMessageItem[0]);
		POQDConstant.PageHashMap.put(POQDConstant.POQDMyListMessageItem[0], pager);
		new POQDListViewSetOnRefreshListener(this, mRefreshListView, POQDConstant.POQDMyListMessageItem[0]);
		new POQDListViewSetOnItemClickListener(this, mRefreshListView, POQDConstant.POQDMyListMessageItem[0]);
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");
	}
	
	/**
	 * Returns true for back and menu, so both are consumed; back finishes the screen without
	 * clearing any shared state.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if(keyCode ==KeyEvent.KEYCODE_BACK){
			finish();
		}else if(keyCode ==KeyEvent.KEYCODE_MENU){
			// menu key is consumed
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
