/*
 * Lists items for the user in POQDConstant.LoginUserID under the title
 * POQDConstant.POQDMyListMessageItem[1]. That title also keys the request, the page map entry and
 * both list listeners. The URL is built from two constant parts around the page number, followed
 * by the user ID, so the ID must be set before this screen opens. The back image and the back key
 * close the screen.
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

public class POQDMyCollectionActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_live_layout_default_Button)Button activity_live_layout_default_Button;
	@ViewInject(id = R.id.activity_title_layout_default_process)RelativeLayout fragment_local_layout_default_process;
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)ImageView activity_title_layout_backimg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText(POQDConstant.POQDMyListMessageItem[1]);
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		mRefreshListView = (WalkCloudsRefreshListView) findViewById(R.id.activity_live_layout_refresh_list);
		POQDHttpUtils httpUtils = new POQDHttpUtils(fragment_local_layout_default_process, activity_live_layout_default_Button);
		// For page 1 the URL is OnePart + "1" + TwoPart + the user ID; a null LoginUserID would be
		// appended as the text "null".
		String urlString = POQDConstant.POQDMyCollectionUrlStringOnePart+pager+POQDConstant.POQDMyCollectionUrlStringTwoPart+POQDConstant.LoginUserID;
		httpUtils.asynGet(this, urlString, mRefreshListView,POQDConstant.POQDMyListMessageItem[1]);
		POQDConstant.PageHashMap.put(POQDConstant.POQDMyListMessageItem[1], pager);
		new POQDListViewSetOnRefreshListener(this, mRefreshListView, POQDConstant.POQDMyListMessageItem[1]);
		new POQDListViewSetOnItemClickListener(this, mRefreshListView, POQDConstant.POQDMyListMessageItem[1]);
		// The back image's click behaviour comes from POQDViewSetOnClickListener, selected by the
		// tag string passed here.
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");
	}

	/**
	 * Returns true for back and menu, consuming both, and passes every other key to the
	 * superclass. Back also sets the shared static POQDConstant.SportsListAdapter to null before
	 * finishing, which the otherwise identical handler in the information screen does not do.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = true;
		if(keyCode ==KeyEvent.KEYCODE_BACK){
			POQDConstant.SportsListAdapter = null;
			finish();
		}else if(keyCode ==KeyEvent.KEYCODE_MENU){
			// menu key is consumed
		}else{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
