/*
 * Message list adapter. It binds each entry's title, date and link into one row and returns the
 * link from getItem, so a click handler can get a message's link from its position.
 */
package com.melnedor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melnedor.models.POQDMyInformationOneModel;
import com.belsario.activity.R;

/**
 * 我的消息: 每条消息一行, 标题、日期和隐藏的链接(点击监听读取)。
 */
public class POQDMyInformationAdapter extends BaseAdapter {

	public ViewHolder holder = null;
	public Context context;
	public POQDMyInformationOneModel oneLayerModel;

	public POQDMyInformationAdapter(Context context,
			POQDMyInformationOneModel oneLayerModel) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
	}

	public POQDMyInformationOneModel getPOQDMyInformationOneModel() {
		return oneLayerModel;
	}

	@Override
	public int getCount() {
		return oneLayerModel.getData().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the post link rather than the entry, the same value shown in the row's link
		// view.
		return oneLayerModel.getData().get(position).getPost_link();
	}

	@Override
	public long getItemId(int position) {
		// Always 0; callers go by position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Inflates only when no view is recycled. Otherwise the holder stored in the tag skips the
		// findViewById lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_information_layout, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.title = (TextView) convertView
					.findViewById(R.id.listview_information_layout_title_desc);
			holder.date = (TextView) convertView
					.findViewById(R.id.listview_information_layout_date);
			holder.link = (TextView) convertView
					.findViewById(R.id.listview_information_layout_link);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(oneLayerModel.getData().get(position).getPost_title());
		holder.date.setText(oneLayerModel.getData().get(position).getPost_date());
		// The link is written into the row as well, so it is available from the row view itself.
		holder.link.setText(oneLayerModel.getData().get(position).getPost_link());
		return convertView;
	}

	class ViewHolder {
		TextView title;
		TextView date;
		TextView link;
	}
}
