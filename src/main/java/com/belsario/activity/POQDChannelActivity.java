/*
 * Channel picker. It shows one check box per title in POQDAllTitle, pre-checked when that title is
 * among the titles currently shown. On Done it replaces the shown titles with the checked ones.
 */
package com.belsario.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnedor.activity.base.POQDBaseActivity;
import com.melnedor.constant.POQDConstant;
import com.melnedor.listeners.POQDViewSetOnClickListener;
import com.melnedor.utils.ActivityManager;
import com.qdxwModel.afinal.annotation.view.ViewInject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 频道管理: 勾选要显示的频道. 完成时有勾选则替换频道并返回结果10, 一个都没选则保留原频道.
 */
public class POQDChannelActivity extends POQDBaseActivity {
	@ViewInject(id = R.id.activity_title_layout_titlename)TextView activity_title_layout_titlename;
	@ViewInject(id = R.id.activity_title_layout_backimg)ImageView activity_title_layout_backimg;
	@ViewInject(id = R.id.activity_channel_layout_list)LinearLayout activity_channel_layout_list;
	@ViewInject(id = R.id.activity_channel_layout_done)Button activity_channel_layout_done;
	/**
	 * Boxes are kept in POQDAllTitle order, so the new title array comes out in that order rather
	 * than the previous one.
	 */
	List<CheckBox> checkBoxes = new ArrayList<CheckBox>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel_layout);
		ActivityManager.getInstance().addActivity(this);
		activity_title_layout_titlename.setText("频道管理");
		activity_title_layout_backimg.setVisibility(View.VISIBLE);
		new POQDViewSetOnClickListener(this, activity_title_layout_backimg, "activity_title_layout_titlename");
		List<String> current = Arrays.asList(POQDConstant.POQHorizontalScrollViewTitle);
		for (String title : POQDConstant.POQDAllTitle) {
			CheckBox box = new CheckBox(this);
			box.setText(title);
			box.setTextSize(18);
			box.setTextColor(0xFF333333);
			// Matching is by string equality. A current title missing from POQDAllTitle gets no
			// box, so it is dropped by any nonempty save.
			box.setChecked(current.contains(title));
			activity_channel_layout_list.addView(box);
			checkBoxes.add(box);
		}
		activity_channel_layout_done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<String> checked = new ArrayList<String>();
				for (CheckBox box : checkBoxes) {
					if (box.isChecked()) {
						checked.add(box.getText().toString());
					}
				}
				// Example: with titles A, B, C and A, C shown, checking B as well gives A, B, C
				// and result 10. Unchecking everything leaves the titles untouched and sets no
				// result, so the caller sees canceled.
				if (checked.size() > 0) {
					POQDConstant.POQHorizontalScrollViewTitle = checked.toArray(new String[checked.size()]);
					setResult(10);
				}
				finish();
			}
		});
	}
}
