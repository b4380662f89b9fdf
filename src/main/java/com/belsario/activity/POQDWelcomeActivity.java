package com.belsario.activity;

import android.app.Activity;
import android.os.Bundle;

import com.melnedor.utils.POQDActivityMethod;

/**
 * 欢迎页: shows the app name, then opens the main screen.
 */
public class POQDWelcomeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome_layout);
		POQDActivityMethod.welcomeDoAcivity(this, POQDMainActivity.class);
	}
}
