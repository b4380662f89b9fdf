/*
 * Fills a ListView with comment rows from a POQDCommentOneModel, each showing the avatar, the
 * author, the text and how long ago the comment was posted. getView inflates the item layout only
 * when it gets no recycled view, and keeps the looked-up views in a ViewHolder tag. It then binds
 * the data entry at the same position. The model must come from the two- or three-argument
 * constructor before the list asks for a count.
 */
package com.melnedor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.models.POQDCommentOneModel;
import com.belsario.activity.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class POQDEventsListAdapter extends BaseAdapter {

	public ViewHolder holder = null;
	public Context context;
	public POQDCommentOneModel oneLayerModel;
	public int count = 0;

	public String fragmentName;

	public POQDEventsListAdapter(Context context) {
		this.context = context;
	}

	public POQDEventsListAdapter(Context context,
			POQDCommentOneModel oneLayerModel) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
	}

	public POQDEventsListAdapter(Context context,
			POQDCommentOneModel oneLayerModel, String fragmentName) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
		this.fragmentName = fragmentName;
	}

	@Override
	public int getCount() {
		return oneLayerModel.getData().size();
	}

	public POQDCommentOneModel getPOQDCommentOneLayerModel() {
		return this.oneLayerModel;
	}

	@Override
	public Object getItem(int position) {
		// Returns the comment's approval value, not the comment record itself.
		return oneLayerModel.getData().get(position).getComment_approved();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_newcomment_item, null);

			holder = new ViewHolder();
			// The tag carries the holder, so a recycled view skips these lookups and takes the
			// else branch.
			convertView.setTag(holder);

			holder.listview_newcomment_item_img = (ImageView) convertView
					.findViewById(R.id.listview_newcomment_item_img);
			holder.listview_newcomment_item_name = (TextView) convertView
					.findViewById(R.id.listview_newcomment_item_name);
			holder.listview_newcomment_item_content = (TextView) convertView
					.findViewById(R.id.listview_newcomment_item_content);
			holder.listview_newcomment_item_time = (TextView) convertView
					.findViewById(R.id.listview_newcomment_item_time);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The avatar URL from getUser_head goes to the shared POQDConstant.finalBitmap loader for
		// this row's image view.
		POQDConstant.finalBitmap
				.display(holder.listview_newcomment_item_img,
						oneLayerModel.getData().get(position).getUser_head());

		holder.listview_newcomment_item_name
				.setText(oneLayerModel.getData().get(position)
						.getComment_author());
		holder.listview_newcomment_item_content
				.setText(oneLayerModel.getData().get(position)
						.getComment_content());
		// A date that fails to parse leaves the time view empty.
		try {
			// Formatting the current time and parsing it back drops the milliseconds, so now and
			// the posted date are compared at one-second precision.
			DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date curDate = new Date(System.currentTimeMillis());
			Date now = df.parse(df.format(curDate));
			Date posted = df.parse(oneLayerModel.getData().get(position)
					.getComment_date());
			long diff = now.getTime() - posted.getTime();
			// 86400000 ms is one day, and integer division floors: 90,000,000 ms shows 1 day.
			if (diff >= 86400000) {
				holder.listview_newcomment_item_time.setText((diff / 86400000)
						+ "天前");
			} else if (diff >= 3600000 && diff < 86400000) {
				// 3600000 ms is one hour: 7,200,000 ms shows 2.
				holder.listview_newcomment_item_time.setText((diff / 3600000)
						+ "小时前");
			} else {
				// Under an hour shows whole minutes, so 59,999 ms gives 0; a posted date in the
				// future gives a negative diff and also lands here.
				holder.listview_newcomment_item_time.setText((diff / 60000)
						+ "分钟前");
			}

		} catch (Exception e) {
			// Clearing matters because a recycled view would otherwise keep the previous row's
			// time.
			holder.listview_newcomment_item_time.setText("");
		}
		return convertView;
	}

	class ViewHolder {
		ImageView listview_newcomment_item_img;
		TextView listview_newcomment_item_name;
		TextView listview_newcomment_item_content;
		TextView listview_newcomment_item_time;
	}

}
