/*
 * Fills a list with grouped videos from a VideoRoot. Each group in getDatas gives one title row
 * plus one row per entry in its getLists. getView inflates listview_subscribe_item only when it
 * gets no recycled view, and caches its views in a ViewHolder tag. On every call it builds a
 * POQDMicroVideoAdapterLogical from those views and the whole model, which binds the row from its
 * position. The model can be replaced through the setter, and getCount re-reads it on each call.
 */
package com.melnedor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.logical.POQDMicroVideoAdapterLogical;
import com.melnedor.logical.POQDSubscribeListAdapterLogical;
import com.melnedor.models.VideoRoot;
import com.belsario.activity.R;

public class POQDMicroVideoAdapter extends BaseAdapter {

	/**
	 * Reassigned on each getView call to the holder of the row being bound.
	 */
	public ViewHolder holder = null;
	public VideoRoot oneLayerModel;

	private Context context;

	public POQDMicroVideoAdapter(Context context, VideoRoot oneLayerModel) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
	}

	public VideoRoot getPOQDSubscribeListModel() {
		return oneLayerModel;
	}

	public void setPOQDSubscribeListModel(VideoRoot oneLayerModel) {
		this.oneLayerModel = oneLayerModel;
	}

	@Override
	public int getCount() {
		// One title row per group plus one row per video in it
		int count = 0;
		// A null model or an empty group list gives zero rows.
		if (oneLayerModel != null && oneLayerModel.getDatas().size() > 0) {
			int titleNum = oneLayerModel.getDatas().size();
			for (int i = 0; i < oneLayerModel.getDatas().size(); i++) {
				count += oneLayerModel.getDatas().get(i).getLists().size();
			}
			// Example: groups holding 3 and 2 videos give 3 + 2 video rows plus 2 title rows, so
			// 7.
			count += titleNum;
		}

		return count;
	}

	@Override
	public Object getItem(int position) {
		// Ignores the position and returns the static getMicroModels field of
		// POQDSubscribeListAdapterLogical.
		return POQDSubscribeListAdapterLogical.getMicroModels;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_subscribe_item, null);

			holder = new ViewHolder();
			// The tag keeps the holder, so a recycled view reuses these lookups through the else
			// branch.
			convertView.setTag(holder);
			holder.listview_subscribe_interval_item_LinearLayout = (LinearLayout) convertView
					.findViewById(R.id.listview_subscribe_item_Interval_bg_layout);
			holder.listview_subscribe_one_item_RelativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.listview_subscribe_one_item_RelativeLayout);
			holder.listview_subscribe_item_img = (ImageView) convertView
					.findViewById(R.id.listview_subscribe_item_img);
			holder.listview_subscribe_item_title = (TextView) convertView
					.findViewById(R.id.listview_subscribe_item_title);
			holder.listview_subscribe_item_desc_title = (TextView) convertView
					.findViewById(R.id.listview_subscribe_item_desc_title);
			holder.listview_subscribe_one_item_ImageView = (ImageView) convertView
					.findViewById(R.id.listview_subscribe_one_item_ImageView);
			holder.listview_subscribe_item_layout = (RelativeLayout) convertView
					.findViewById(R.id.listview_subscribe_item_layout);
			holder.listview_subscribe_one_item_TextView = (TextView) convertView
					.findViewById(R.id.listview_subscribe_one_item_TextView);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A new logic object per call wraps this row's views and the whole model, including the
		// title and interval views, so one layout serves both title and video rows.
		final POQDMicroVideoAdapterLogical subscribeListlogical = new POQDMicroVideoAdapterLogical(
				holder.listview_subscribe_interval_item_LinearLayout,
				holder.listview_subscribe_one_item_RelativeLayout,
				holder.listview_subscribe_item_layout,
				holder.listview_subscribe_item_img,
				holder.listview_subscribe_item_title,
				holder.listview_subscribe_item_desc_title,
				holder.listview_subscribe_one_item_ImageView, oneLayerModel,
				holder.listview_subscribe_one_item_TextView);
		// The position counts title and video rows together, in the numbering getCount uses.
		subscribeListlogical.SubscribeListAdapterLogicalInit(position);

		return convertView;
	}

	class ViewHolder {
		LinearLayout listview_subscribe_interval_item_LinearLayout;
		RelativeLayout listview_subscribe_one_item_RelativeLayout;
		ImageView listview_subscribe_item_img;
		TextView listview_subscribe_item_title;
		TextView listview_subscribe_item_desc_title;
		ImageView listview_subscribe_one_item_ImageView;
		RelativeLayout listview_subscribe_item_layout;
		TextView listview_subscribe_one_item_TextView;
	}
}
