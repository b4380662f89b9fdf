/*
 * Row adapter for the add-subscription list. Each row shows a category title and a button that
 * toggles the category's ID, both through POQDActivityMethod and in POQDConstant.SUBIDLIST. It
 * then flags the change and redraws.
 */
package com.melnedor.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.models.POQDAddSubscribeOneLayerModel;
import com.melnedor.utils.POQDActivityMethod;
import com.belsario.activity.R;

/**
 * 添加订阅: 每个分类一行, 标题和订阅/取消订阅按钮。getItem返回分类ID。
 */
public class POQDAddSubscribeListAdapter extends BaseAdapter {

	public ViewHolder holder = null;
	public Context context;
	public POQDAddSubscribeOneLayerModel oneLayerModel;

	public POQDAddSubscribeListAdapter(Context context,
			POQDAddSubscribeOneLayerModel oneLayerModel) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
	}

	public POQDAddSubscribeOneLayerModel getPOQDAddSubscribeOneLayerModel() {
		return oneLayerModel;
	}

	@Override
	public int getCount() {
		return oneLayerModel.getList().size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the category ID, not the row object, so click handlers receive the ID.
		return oneLayerModel.getList().get(position).getID();
	}

	@Override
	public long getItemId(int position) {
		// Always 0; rows are told apart by position and getItem.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_add_subscribe_item, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.title = (TextView) convertView
					.findViewById(R.id.listview_add_subscribe_item_title);
			holder.button = (Button) convertView
					.findViewById(R.id.listview_add_subscribe_item_button);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final String id = oneLayerModel.getList().get(position).getID();
		holder.title.setText(oneLayerModel.getList().get(position).getCart_title());
		// The label follows the stored state: "yes" from containsElements shows the cancel label.
		holder.button.setText(POQDActivityMethod.containsElements(id).equals("yes") ? "取消订阅" : "订阅");
		// Set again on every bind, because a recycled view still carries the previous row's
		// listener. Capturing id ties each click to this row.
		holder.button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 已订阅则取消, 否则订阅
				if (POQDActivityMethod.containsElements(id).equals("yes")) {
					POQDActivityMethod.deleteArrayElement(id);
					POQDConstant.SUBIDLIST.remove(id);
				} else {
					POQDActivityMethod.addArrayElement(id);
					POQDConstant.SUBIDLIST.add(id);
				}
				// Marks that subscriptions changed. notifyDataSetChanged then rebinds the rows, so
				// the button label flips.
				POQDConstant.POQDSUBCHANGE = "1";
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView title;
		Button button;
	}
}
