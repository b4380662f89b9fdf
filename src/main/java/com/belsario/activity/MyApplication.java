/*
 * Runs once at startup, before any screen. It creates the shared bitmap loader, turns the push
 * agent on or off from the saved preference, and restores a saved login into POQDConstant.
 */
package com.belsario.activity;

import android.app.Application;

import com.melnedor.constant.POQDConstant;
import com.melnedor.models.POQDPersonalInforModel;
import com.qdxwModel.afinal.bitmap.FinalBitmap;
import com.qdxwModel.preferences.ComplexPreferences;
import com.umeng.message.PushAgent;

public class MyApplication extends Application {
	public static PushAgent mPushAgent;

	@Override
	public void onCreate() {
		super.onCreate();
		POQDConstant.finalBitmap = FinalBitmap.create(this);
		// 推送: 用户关闭过("0")则不开启
		mPushAgent = PushAgent.getInstance(this);
		// A missing preference defaults to "1", so push starts enabled on a fresh install; only
		// the exact value "0" disables it.
		if (getSharedPreferences("user_push_first", MODE_PRIVATE).getString("push", "1").equals("0"))
			mPushAgent.disable();
		else
			mPushAgent.enable();
		// 恢复上次保存的登录信息
		ComplexPreferences prefs = ComplexPreferences.getComplexPreferences(this, "PersonalInfor", MODE_PRIVATE);
		POQDPersonalInforModel login = prefs.getObject("userId", POQDPersonalInforModel.class);
		POQDPersonalInforModel person = prefs.getObject("person", POQDPersonalInforModel.class);
		// Restores only when both records exist and the login record's name is "true". Otherwise
		// the login constants keep their defaults.
		if (login != null && "true".equals(login.getName()) && person != null) {
			POQDConstant.LoginUserID = person.getId();
			POQDConstant.LoginUserName = person.getName();
			POQDConstant.Integral = person.getJf();
			POQDConstant.LoginHeadUrl = person.getHeadImageUrl();
		}
	}
}
