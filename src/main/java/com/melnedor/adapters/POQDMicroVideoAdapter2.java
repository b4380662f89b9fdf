/*
 * Fills a flat video list from a VideoRoot2, with one row per entry in getData. It reuses the same
 * listview_subscribe_item layout and the same ViewHolder caching as the grouped video adapter. On
 * every getView call it builds a POQDMicroVideoAdapterLogical2 over the cached views and the whole
 * model, which binds the row at that position. The model can be replaced through the setter, and
 * getCount re-reads it on each call.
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

import com.melnedor.logical.POQDMicroVideoAdapterLogical2;
import com.melnedor.models.VideoRoot2;
import com.belsario.activity.R;

public class POQDMicroVideoAdapter2 extends BaseAdapter {

	/**
	 * Reassigned on each getView call to the holder of the row being bound.
	 */
	public ViewHolder holder = null;
	public VideoRoot2 oneLayerModel;

	private Context context;

	public POQDMicroVideoAdapter2(Context context, VideoRoot2 oneLayerModel) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
	}

	public VideoRoot2 getPOQDSubscribeListModel() {
		return oneLayerModel;
	}

	public void setPOQDSubscribeListModel(VideoRoot2 oneLayerModel) {
		this.oneLayerModel = oneLayerModel;
	}

	@Override
	public int getCount() {
		int count = 0;
		// A null model or an empty data list gives zero rows; otherwise there is one row per
		// entry, so 5 entries give 5 rows.
		if (oneLayerModel != null && oneLayerModel.getData().size() > 0) {
			count = oneLayerModel.getData().size();
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		// Reads the static getVideoItems list of POQDMicroVideoAdapterLogical2, not this adapter's
		// model, so that list must hold at least position + 1 entries.
		return POQDMicroVideoAdapterLogical2.getVideoItems.get(position);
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
		
		// A new logic object per call wraps this row's cached views and the whole model, so no
		// binding state carries over between rows.
		final POQDMicroVideoAdapterLogical2 subscribeListlogical2 = new POQDMicroVideoAdapterLogical2(
				holder.listview_subscribe_interval_item_LinearLayout,
				holder.listview_subscribe_one_item_RelativeLayout,
				holder.listview_subscribe_item_layout,
				holder.listview_subscribe_item_img,
				holder.listview_subscribe_item_title,
				holder.listview_subscribe_item_desc_title,
				holder.listview_subscribe_one_item_ImageView, oneLayerModel,
				holder.listview_subscribe_one_item_TextView);
		// The position indexes getData directly, since this list has no title rows.
		subscribeListlogical2.SubscribeListAdapterLogicalInit(position);
		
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
