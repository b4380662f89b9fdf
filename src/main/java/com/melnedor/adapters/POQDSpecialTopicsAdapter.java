/*
 * Binds each entry of a POQDPicsInterfaceModel's data list to one list row that shows its small
 * image, title, content and link text. getView inflates a row only when the list offers none to
 * recycle, and caches the looked-up child views in a ViewHolder stored as the row's tag. It then
 * rebinds every field from the entry at that position, so a recycled row does not keep another
 * entry's text or image visibility. getItem hands out the entry's post link string rather than the
 * entry itself.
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
import com.melnedor.models.POQDNewsItemModel;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.belsario.activity.R;

/**
 * 专题列表: 图片、标题、内容和隐藏的链接(点击监听读取)。
 */
public class POQDSpecialTopicsAdapter extends BaseAdapter {

	public ViewHolder holder = null;
	public Context context;
	public POQDPicsInterfaceModel oneLayerModel;

	public POQDSpecialTopicsAdapter(Context context,
			POQDPicsInterfaceModel oneLayerModel) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
	}

	public POQDPicsInterfaceModel getPOQDSpecialTopicsOneModel() {
		return oneLayerModel;
	}

	@Override
	public int getCount() {
		return oneLayerModel.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return oneLayerModel.getData().get(position).getPost_link();
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Views are looked up only for a newly inflated row; later binds read them back from the
		// tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_special_topics_layout, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
			holder.img = (ImageView) convertView
					.findViewById(R.id.listview_special_topics_layout_img);
			holder.title = (TextView) convertView
					.findViewById(R.id.listview_special_topics_layout_title);
			holder.content = (TextView) convertView
					.findViewById(R.id.listview_special_topics_layout_desc_content);
			holder.link = (TextView) convertView
					.findViewById(R.id.listview_special_topics_item_line);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		POQDNewsItemModel item = oneLayerModel.getData().get(position);
		holder.title.setText(item.getPost_title());
		holder.content.setText(item.getPost_content());
		holder.link.setText(item.getPost_link());
		// 没有图片时隐藏
		if (item.getItem_small_pic().equals("")) {
			holder.img.setVisibility(View.GONE);
		} else {
			// VISIBLE has to be set again because a recycled row may have been hidden by an
			// earlier entry without a picture. The shared POQDConstant.finalBitmap loader must
			// already be assigned before any row with a picture is bound.
			holder.img.setVisibility(View.VISIBLE);
			POQDConstant.finalBitmap.display(holder.img, item.getItem_small_pic());
		}
		return convertView;
	}

	class ViewHolder {
		ImageView img;
		TextView title;
		TextView content;
		TextView link;
	}
}
