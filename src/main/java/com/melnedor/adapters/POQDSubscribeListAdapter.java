/*
 * Shows the subscriptions as a flat list in which each channel gives one header row, followed by
 * one row per entry of its info list. Every row inflates the same layout and looks up all eight
 * child views, cached in a ViewHolder on the row's tag. getView then hands those views, the whole
 * model and the position to a new POQDSubscribeListAdapterLogical, which decides what the row
 * shows. The positions it receives run over the header-plus-entries count that getCount computes.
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

import com.melnedor.logical.POQDSubscribeListAdapterLogical;
import com.melnedor.models.POQDSubscribeOneLayerModel;
import com.belsario.activity.R;

/**
 * 我的订阅: 每个频道一个标题行, 后跟它的内容行。行由POQDSubscribeListAdapterLogical绑定。
 */
public class POQDSubscribeListAdapter extends BaseAdapter {

	public ViewHolder holder = null;
	public POQDSubscribeOneLayerModel oneLayerModel;

	private Context context;

	public POQDSubscribeListAdapter(Context context, POQDSubscribeOneLayerModel oneLayerModel) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
	}

	public POQDSubscribeOneLayerModel getPOQDSubscribeListModel() {
		return oneLayerModel;
	}

	@Override
	public int getCount() {
		// 频道数加各频道的内容数
		int count = 0;
		// A null model gives an empty list. Example: two channels holding three entries and none
		// count as (1 + 3) + (1 + 0) = 5 rows.
		if (oneLayerModel != null) {
			for (int i = 0; i < oneLayerModel.getList().size(); i++) {
				count += 1 + oneLayerModel.getList().get(i).getInfolist().size();
			}
		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return POQDSubscribeListAdapterLogical.getSubscribeModels;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The views are found only once per inflated row; a recycled row reads them back from its
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_subscribe_item, null);
			holder = new ViewHolder();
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
		// A new logic object is created on each bind and receives this row's cached views, the
		// model and the position; the adapter keeps no reference to it.
		new POQDSubscribeListAdapterLogical(
				holder.listview_subscribe_interval_item_LinearLayout,
				holder.listview_subscribe_one_item_RelativeLayout,
				holder.listview_subscribe_item_layout,
				holder.listview_subscribe_item_img,
				holder.listview_subscribe_item_title,
				holder.listview_subscribe_item_desc_title,
				holder.listview_subscribe_one_item_ImageView, oneLayerModel,
				holder.listview_subscribe_one_item_TextView)
				.SubscribeListAdapterLogicalInit(position);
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
