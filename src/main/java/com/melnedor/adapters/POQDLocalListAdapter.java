/*
 * Fills a news list from a POQDPicsInterfaceModel. Items whose post_hd is "1" fold into one top
 * slider row, and items whose post_cart is "6" fold into one ad slider row; getCount and getItem
 * both number rows this way. getView inflates a single layout that holds the slider, plain and
 * three-picture views, and caches them in a ViewHolder. On each call it builds a fresh
 * POQDNewsListAdapterLogical over those views and the whole model, and hands it the position and
 * fragmentName to bind the row. Binding row 0 also clears the shared POQDConstant.AsyncTaskRefresh
 * flag.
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

import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDNewsListAdapterLogical;
import com.melnedor.models.POQDNewsItemModel;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;
import com.belsario.activity.R;

public class POQDLocalListAdapter extends BaseAdapter {

	public ViewHolder holder = null;
	public Context context;
	public POQDPicsInterfaceModel oneLayerModel;
	/**
	 * Replaced on every getView call, so it only ever wraps the row bound most recently.
	 */
	POQDNewsListAdapterLogical localListAdapterLogical;
	POQDNewsListAdapterLogical eventsListAdapterLogical;
	POQDNewsListAdapterLogical economicsListAdapterLogical;
	public int count = 0;

	public String fragmentName;

	public POQDLocalListAdapter(Context context) {
		this.context = context;
	}

	public POQDLocalListAdapter(Context context,
			POQDPicsInterfaceModel oneLayerModel) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
	}

	public POQDLocalListAdapter(Context context,
			POQDPicsInterfaceModel oneLayerModel, String fragmentName) {
		this.context = context;
		this.oneLayerModel = oneLayerModel;
		this.fragmentName = fragmentName;

	}

	@Override
	public int getCount() {
		// Plain items count one row each; the top slider and the ad slider
		// each take a single extra row.
		int size = 0;
		boolean hasTopSlider = false;
		boolean hasAdSlider = false;
		// With no model the list has zero rows; otherwise every item needs a non-null post_cart
		// here, while a null post_hd is tolerated.
		if (oneLayerModel != null) {
			int listCount = oneLayerModel.getData().size();
			for (int i = 0; i < listCount; i++) {
				if (null != oneLayerModel.getData().get(i).getPost_hd()
						&& oneLayerModel.getData().get(i).getPost_hd()
								.equals("1")) {
					hasTopSlider = true;
				}
				if (oneLayerModel.getData().get(i).getPost_cart().equals("6")) {
					hasAdSlider = true;
				}
				// Using "1".equals means an item with a null post_hd counts as a plain row unless
				// it is an ad.
				if (!"1".equals(oneLayerModel.getData().get(i).getPost_hd())
						&& !oneLayerModel.getData().get(i).getPost_cart()
								.equals("6")) {
					size++;
				}
			}
		}
		// Example: items hd, hd, ad, ad, plain, plain give 2 plain rows, plus 1 top slider and 1
		// ad slider, so 4 rows.
		if (hasTopSlider) {
			size++;
		}
		if (hasAdSlider) {
			size++;
		}
		return size;
	}

	public POQDPicsInterfaceModel getPOQDNewsOneLayerModel() {
		return this.oneLayerModel;
	}

	/**
	 * The link of the item at a row, counted with the slider folding that getCount applies: the
	 * top slider is row 0 and the ad slider stands at its first item; a slider row gives its first
	 * page's link.
	 */
	@Override
	public Object getItem(int position) {
		// Starts at 1 once a top slider exists, so the remaining rows are numbered after it.
		int row = 0;
		for (POQDNewsItemModel item : oneLayerModel.getData()) {
			if ("1".equals(item.getPost_hd())) {
				if (position == 0)
					return item.getPost_link();
				row = 1;
				break;
			}
		}
		boolean adSlider = false;
		// Trace for items A plain, B hd, C ad, D ad, E plain: row 0 is B, then A is 1, C is 2 (the
		// ad slider), D is skipped and E is 3. That matches getCount's 4 rows.
		for (POQDNewsItemModel item : oneLayerModel.getData()) {
			boolean ad = "6".equals(item.getPost_cart());
			// a later ad page, or a top slider page, has no row of its own
			if (ad ? adSlider : "1".equals(item.getPost_hd()))
				continue;
			// Marks the ad slider's row as placed, so later ad items are skipped above.
			adSlider |= ad;
			// The post-increment compares the current row number before moving to the next.
			if (row++ == position)
				return item.getPost_link();
		}
		// Reached for a position at or past the row count.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.listview_local_item, null);

			holder = new ViewHolder();
			convertView.setTag(holder);

			// Each lookup first finds the included container, then searches only inside it for the
			// slider or picture view.
			holder.mPosterPager = (WalkCloudsViewPager) convertView
					.findViewById(R.id.listview_local_item_listview_viewpager)
					.findViewById(
							R.id.listview_viewpager_include_viewpager_poster_pager);
			holder.listview_viewpager_points = (LinearLayout) convertView
					.findViewById(R.id.listview_local_item_listview_viewpager)
					.findViewById(R.id.listview_viewpager_include_viewpager_points);
			holder.listview_viewpager = (LinearLayout) convertView
					.findViewById(R.id.listview_local_item_listview_viewpager)
					.findViewById(R.id.listview_viewpager_layout);
			holder.listview_local_item_img = (ImageView) convertView
					.findViewById(R.id.listview_local_item_img);
			holder.listview_viewpager_count = (TextView) convertView
					.findViewById(R.id.listview_viewpager_include_viewpager_count);
			holder.listview_local_item_title = (TextView) convertView
					.findViewById(R.id.listview_local_item_title);
			holder.listview_local_item_urlLink = (TextView) convertView
					.findViewById(R.id.listview_local_item_urlLink);
			holder.listview_local_item_desc_title = (TextView) convertView
					.findViewById(R.id.listview_local_item_desc_title);
			holder.listview_local_item_news_type = (TextView) convertView
					.findViewById(R.id.listview_local_item_news_type);
			holder.listview_local_item_layout = (RelativeLayout) convertView
					.findViewById(R.id.listview_local_item_layout);
			holder.listview_viewpager_title = (TextView) convertView
					.findViewById(R.id.listview_viewpager_include_viewpager_title);
			holder.listview_local_item_line = (TextView) convertView
					.findViewById(R.id.listview_local_item_line);

			holder.listview_local_pic_item_title = (TextView) convertView
					.findViewById(R.id.listview_local_pic_item)
					.findViewById(R.id.listview_threepic_item_pic_item_title);
			holder.listview_pic_item_left = (ImageView) convertView
					.findViewById(R.id.listview_local_pic_item).findViewById(
							R.id.listview_threepic_item_pic_left);
			holder.listview_pic_item_middle = (ImageView) convertView
					.findViewById(R.id.listview_local_pic_item).findViewById(
							R.id.listview_pic_item_middle);
			holder.listview_pic_item_right = (ImageView) convertView
					.findViewById(R.id.listview_local_pic_item).findViewById(
							R.id.listview_pic_item_right);

			holder.listview_local_pic_item_layout = (RelativeLayout) convertView
					.findViewById(R.id.listview_local_pic_item_layout);

			holder.listview_local_pic_item_imageView = (ImageView) convertView
					.findViewById(R.id.listview_local_pic_item).findViewById(
							R.id.listview_threepic_item_pic_item_img);

			holder.listview_local_item_img_url = (TextView) convertView
					.findViewById(R.id.listview_local_item_img_url);
			holder.listview_live_item_id = (TextView) convertView
					.findViewById(R.id.listview_live_item_id);
			holder.listview_pic_item_record_item_post_tuji = (TextView) convertView
					.findViewById(R.id.listview_pic_item_record_item_post_tuji);
			holder.listview_live_item_zhuanti = (TextView) convertView
					.findViewById(R.id.listview_local_item_zhuanti);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Binding row 0 resets the shared POQDConstant.AsyncTaskRefresh flag to false.
		if (position == 0) {
			POQDConstant.AsyncTaskRefresh = false;
		}
		// A new logic object is built per call from this row's cached views and the whole model,
		// so no binding state carries over between rows.
		localListAdapterLogical = new POQDNewsListAdapterLogical(
				holder.listview_viewpager, holder.listview_viewpager_points,
				holder.listview_viewpager_count,
				holder.listview_local_item_layout,
				holder.listview_local_pic_item_layout,
				holder.listview_local_item_img, holder.listview_pic_item_left,
				holder.listview_local_item_title,
				holder.listview_local_item_desc_title,
				holder.listview_local_item_news_type,
				holder.listview_local_item_line,
				holder.listview_viewpager_title,
				holder.listview_local_pic_item_title, holder.mPosterPager,
				holder.listview_pic_item_middle, holder.listview_pic_item_right,
				oneLayerModel, context,
				holder.listview_local_pic_item_imageView,
				holder.listview_local_item_urlLink,
				holder.listview_local_item_img_url,
				holder.listview_live_item_id,
				holder.listview_pic_item_record_item_post_tuji,
				holder.listview_live_item_zhuanti);

		// The position is in the folded row numbering of getCount. fragmentName stays null when
		// the one- or two-argument constructor was used.
		localListAdapterLogical.LocalListAdapterLogicalInit(position,
				fragmentName);

		return convertView;
	}

	/**
	 * One layout holds every row kind's views, so a recycled view can be bound to any row whatever
	 * it showed before.
	 */
	class ViewHolder {
		LinearLayout listview_viewpager;
		TextView listview_viewpager_count;
		ImageView listview_local_item_img;
		ImageView listview_pic_item_left;
		ImageView listview_pic_item_right;
		ImageView listview_pic_item_middle;
		TextView listview_local_item_title;
		TextView listview_local_item_urlLink;
		TextView listview_viewpager_title;
		TextView listview_local_item_line;
		TextView listview_local_item_desc_title;
		TextView listview_local_item_news_type;
		RelativeLayout listview_local_item_layout;
		RelativeLayout listview_local_pic_item_layout;
		TextView listview_local_pic_item_title;
		TextView listview_local_item_img_url;
		LinearLayout listview_viewpager_points;
		WalkCloudsViewPager mPosterPager;
		ImageView listview_local_pic_item_imageView;
		TextView listview_live_item_id;
		TextView listview_pic_item_record_item_post_tuji;
		TextView listview_live_item_zhuanti;

	}

}
