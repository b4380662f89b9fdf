/*
 * "My" page. It fetches weather asynchronously and hands the raw response to POQDWeatherAsyncTask
 * along with the five weather views. It sets the push switch from the saved preference and shows
 * the fixed strings of POQDMyListMessageItem in a simple list.
 */
package com.belsario.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDListViewSetOnItemClickListener;
import com.melnedor.listeners.POQDSViewSetSlideListener;
import com.melnedor.tasks.POQDWeatherAsyncTask;
import com.melnedor.utils.ActivityManager;
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;
import com.qdxwView.slideSwitch.SlideSwitch;

/**
 * 我的: 天气, 推送开关和"我的"菜单列表.
 */
public class POQDUserActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_user_layout_weather_bg)ImageView activity_user_layout_weather_bg;
	@ViewInject(id = R.id.activity_user_layout_weather_message_textView)TextView activity_user_layout_weather_message_textView;
	@ViewInject(id = R.id.activity_user_layout_weather_temperature_textView)TextView activity_user_layout_weather_temperature_textView;
	@ViewInject(id = R.id.activity_user_layout_weather_pm25_textView)TextView activity_user_layout_weather_pm25_textView;
	@ViewInject(id = R.id.activity_user_layout_image_bg_ImageVIew)ImageView activity_user_layout_image_bg_ImageVIew;
	@ViewInject(id = R.id.activity_user_layout_slideSwitch)SlideSwitch activity_user_layout_slideSwitch;
	@ViewInject(id = R.id.activity_user_layout_listview)ListView activity_user_layout_listview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("我的");
		// 天气
		new FinalHttp().get(POQDConstant.POQDWeatherUrl, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String t) {
				// Runs after the response arrives. The views it passes are already injected,
				// because the overridden setContentView fills them before this request starts.
				new POQDWeatherAsyncTask(POQDUserActivity.this, t, activity_user_layout_weather_bg,
						activity_user_layout_weather_message_textView, activity_user_layout_weather_temperature_textView,
						activity_user_layout_weather_pm25_textView, activity_user_layout_image_bg_ImageVIew).execute();
			}
		});
		// 推送开关: 先显示保存的状态, 再接监听
		String push = getSharedPreferences("user_push_first", MODE_PRIVATE).getString("push", "1");
		// The state is set before the listener is attached, so this initial value cannot reach the
		// listener. MyApplication disables push only for "0", so any value other than "0" and "1"
		// shows the switch off while push stays on.
		activity_user_layout_slideSwitch.setState(push.equals("1"));
		new POQDSViewSetSlideListener(activity_user_layout_slideSwitch, this);
		activity_user_layout_listview.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, POQDConstant.POQDMyListMessageItem));
		// Item clicks are routed through the shared listener, using the list view's name as the
		// key.
		new POQDListViewSetOnItemClickListener(this, activity_user_layout_listview, "activity_user_layout_listview");
	}
}
