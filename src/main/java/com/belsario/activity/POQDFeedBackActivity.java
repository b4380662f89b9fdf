/*
 * Feedback form. It checks that the trimmed text is nonempty, URL-encodes it, and sends it as part
 * of a GET to the feedback address. Success shows a toast and closes the screen; failure shows a
 * toast and keeps the screen open.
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
import com.qdxwModel.afinal.annotation.view.ViewInject;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 意见反馈: 输入内容后发送到反馈接口.
 */
public class POQDFeedBackActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_feedback_layout_editText)EditText activity_feedback_layout_editText;
	@ViewInject(id = R.id.activity_feedback_layout_send)Button activity_feedback_layout_send;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("意见反馈");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");
		activity_feedback_layout_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = activity_feedback_layout_editText.getText().toString().trim();
				// The text is trimmed first, so spaces-only input counts as empty and no request
				// is made.
				if (text.equals("")) {
					Toast.makeText(POQDFeedBackActivity.this, "反馈内容不能为空", Toast.LENGTH_SHORT).show();
					return;
				}
				try {
					// Encoding is needed because the text is appended straight onto the URL. For
					// example, "a b&c" becomes "a+b%26c", so the space and the ampersand cannot
					// break the query.
					text = URLEncoder.encode(text, "UTF-8");
				} catch (UnsupportedEncodingException e) {}
				new FinalHttp().get(POQDConstant.POQDFeedBackUrl + text, new AjaxCallBack<String>() {
					@Override
					public void onSuccess(String t) {
						Toast.makeText(POQDFeedBackActivity.this, "反馈成功", Toast.LENGTH_SHORT).show();
						finish();
					}

					@Override
					public void onFailure(Throwable t, String strMsg) {
						// The screen stays open and the edit text keeps its content, so the same
						// button can send again.
						Toast.makeText(POQDFeedBackActivity.this, "反馈失败", Toast.LENGTH_SHORT).show();
					}
				});
			}
		});
	}
}
