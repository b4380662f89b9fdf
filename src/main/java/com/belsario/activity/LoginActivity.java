/*
 * Stands in for login without any server call. A nonempty trimmed name becomes both the user ID
 * and the user name in POQDConstant, the login is persisted, and the screen closes.
 */
package com.belsario.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.melnedor.utils.POQDActivityMethod;
import com.qdxwModel.afinal.annotation.view.ViewInject;

/**
 * 登录的替代界面: 这里没有登录服务, 输入的用户名同时作为用户id和用户名保存.
 */
public class LoginActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_login_layout_name)EditText activity_login_layout_name;
	@ViewInject(id = R.id.activity_login_layout_button)Button activity_login_layout_button;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("登录");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		// The back arrow is wired through the shared click helper, keyed by the title view's name
		// string.
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");
		activity_login_layout_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimming makes an all-space entry count as empty, so it is rejected with the
				// prompt and nothing is saved.
				String name = activity_login_layout_name.getText().toString().trim();
				if (name.equals("")) {
					Toast.makeText(LoginActivity.this, "请输入用户名", Toast.LENGTH_SHORT).show();
					return;
				}
				// Both constants get the same string, so code reading either one sees the typed
				// name.
				POQDConstant.LoginUserID = name;
				POQDConstant.LoginUserName = name;
				// 保存登录状态, 下次启动由MyApplication恢复
				POQDActivityMethod.savePersonalInfoPreferences(LoginActivity.this);
				// Finishing returns to whatever screen opened login. No result code is set, so a
				// caller waiting for a result sees the default canceled result.
				finish();
			}
		});
	}
}
