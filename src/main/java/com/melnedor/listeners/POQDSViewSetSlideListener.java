/*
 * Binds a slide switch to push notifications. Opening it enables the push agent held in
 * MyApplication and saves "1" under the key push in the private preferences file user_push_first;
 * closing it disables the agent and saves "0". Each change shows a short toast first.
 */
package com.melnedor.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.qdxwView.slideSwitch.SlideSwitch;
import com.belsario.activity.MyApplication;

public class POQDSViewSetSlideListener implements SlideSwitch.SlideListener {

    SlideSwitch slide;
    Context context;
    public POQDSViewSetSlideListener(SlideSwitch slide,Context context) {
        this.slide = slide;
        this.context = context;
        this.slide.setSlideListener(this);
    }

    @Override
    public void open() {
        Toast.makeText(context, "推送打开", Toast.LENGTH_SHORT).show();
        MyApplication.mPushAgent.enable();
        setUserSelectPushData();
    }

    @Override
    public void close() {
        Toast.makeText(context, "推送关闭", Toast.LENGTH_SHORT).show();
        MyApplication.mPushAgent.disable();
        setUserNotPushData();
    }

    public void setUserSelectPushData() {
        SharedPreferences userInfo = context.getSharedPreferences("user_push_first", Context.MODE_PRIVATE);
        // commit writes synchronously, so the saved choice is stored before the agent call below.
        userInfo.edit().putString("push", "1").commit();
        MyApplication.mPushAgent.enable();
    }

    public void setUserNotPushData() {
        SharedPreferences userInfo = context.getSharedPreferences("user_push_first", Context.MODE_PRIVATE);
        userInfo.edit().putString("push", "0").commit();
        MyApplication.mPushAgent.disable();
    }
}
