/*
 * Binds one recycled news-list row either as a picture slider or as a single news item.
 * LocalListAdapterLogicalInit rescans the model's data on every call to turn the row position into
 * a data index or a slider marker. bindSlider or bindItem then fills the cached row views, and
 * both paths end in fillTexts, which writes the hidden texts that click handling reads. Slider
 * pages are plain ImageViews built by SliderAdapter, and the pager's page-change listener keeps
 * the title, counter, dots and hidden texts on the visible page. Every picture goes through the
 * shared POQDConstant.finalBitmap loader.
 */
package com.melnedor.logical;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.models.POQDNewsItemModel;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.melnedor.utils.POQDActivityMethod;
import com.qdxwView.autoscrollviewpager.WalkCloudsViewPager;
import com.belsario.activity.POQDSubscribeWebViewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表一行的绑定: 顶部轮播(post_hd "1")、广告轮播(post_cart "6")、直播"2"、专题"3"、图集"4"、普通新闻。
 * 行号与POQDLocalListAdapter.getCount的计法一致。行是复用的, 每次绑定都设置所有可见性。
 */
public class POQDNewsListAdapterLogical {
	/**
	 * Negative markers in the row list, so they never collide with a data index, which is 0 or
	 * more.
	 */
	static final int TOP_SLIDER = -1, AD_SLIDER = -2;

	LinearLayout listview_viewpager, listview_viewpager_points;
	TextView listview_viewpager_count, listview_viewpager_title;
	RelativeLayout listview_local_item_layout, listview_local_pic_item_layout;
	ImageView listview_local_item_img, listview_pic_item_left, listview_pic_item_middle,
			listview_pic_item_right, listview_local_pic_item_imageView;
	TextView listview_local_item_title, listview_local_item_desc_title, listview_local_item_news_type,
			listview_local_item_line, listview_local_pic_item_title;
	WalkCloudsViewPager mPosterPager;
	POQDPicsInterfaceModel oneLayerModel;
	Context context;
	// 隐藏文字, 点击监听读取
	TextView listview_local_item_urlLink, listview_local_item_img_url, listview_live_item_id,
			listview_pic_item_record_item_post_tuji, listview_live_item_zhuanti;

	public POQDNewsListAdapterLogical(LinearLayout listview_viewpager,
			LinearLayout listview_viewpager_points, TextView listview_viewpager_count,
			RelativeLayout listview_local_item_layout, RelativeLayout listview_local_pic_item_layout,
			ImageView listview_local_item_img, ImageView listview_pic_item_left,
			TextView listview_local_item_title, TextView listview_local_item_desc_title,
			TextView listview_local_item_news_type, TextView listview_local_item_line,
			TextView listview_viewpager_title, TextView listview_local_pic_item_title,
			WalkCloudsViewPager mPosterPager, ImageView listview_pic_item_middle,
			ImageView listview_pic_item_right, POQDPicsInterfaceModel oneLayerModel, Context context,
			ImageView listview_local_pic_item_imageView, TextView listview_local_item_urlLink,
			TextView listview_local_item_img_url, TextView listview_live_item_id,
			TextView listview_pic_item_record_item_post_tuji, TextView listview_live_item_zhuanti) {
		this.listview_viewpager = listview_viewpager;
		this.listview_viewpager_points = listview_viewpager_points;
		this.listview_viewpager_count = listview_viewpager_count;
		this.listview_local_item_layout = listview_local_item_layout;
		this.listview_local_pic_item_layout = listview_local_pic_item_layout;
		this.listview_local_item_img = listview_local_item_img;
		this.listview_pic_item_left = listview_pic_item_left;
		this.listview_local_item_title = listview_local_item_title;
		this.listview_local_item_desc_title = listview_local_item_desc_title;
		this.listview_local_item_news_type = listview_local_item_news_type;
		this.listview_local_item_line = listview_local_item_line;
		this.listview_viewpager_title = listview_viewpager_title;
		this.listview_local_pic_item_title = listview_local_pic_item_title;
		this.mPosterPager = mPosterPager;
		this.listview_pic_item_middle = listview_pic_item_middle;
		this.listview_pic_item_right = listview_pic_item_right;
		this.oneLayerModel = oneLayerModel;
		this.context = context;
		this.listview_local_pic_item_imageView = listview_local_pic_item_imageView;
		this.listview_local_item_urlLink = listview_local_item_urlLink;
		this.listview_local_item_img_url = listview_local_item_img_url;
		this.listview_live_item_id = listview_live_item_id;
		this.listview_pic_item_record_item_post_tuji = listview_pic_item_record_item_post_tuji;
		this.listview_live_item_zhuanti = listview_live_item_zhuanti;
	}

	/** 绑定第position行 */
	public void LocalListAdapterLogicalInit(int position, String fragmentName) {
		// 一次遍历: 行号 -> 数据下标(或轮播行), 同时收集两个轮播的页
		List<Integer> rows = new ArrayList<Integer>();
		List<POQDNewsItemModel> topPages = new ArrayList<POQDNewsItemModel>();
		List<POQDNewsItemModel> adPages = new ArrayList<POQDNewsItemModel>();
		List<POQDNewsItemModel> data = oneLayerModel.getData();
		// Example: data a(hd 1), b, c(cart 6), d(hd 1), e(cart 6), f gives rows [-1, 1, -2, 5]:
		// one top slider over a and d, then b, then one ad slider over c and e, then f. If the
		// first top item comes late, as in b, a(hd 1), the insert at index 0 shifts b down, giving
		// rows [-1, 0]. An item that is both top and ad joins both sliders and gets no row of its
		// own.
		for (int i = 0; i < data.size(); i++) {
			boolean top = "1".equals(data.get(i).getPost_hd());
			boolean ad = "6".equals(data.get(i).getPost_cart());
			if (top) {
				if (topPages.isEmpty())
					rows.add(0, TOP_SLIDER); // 顶部轮播总在第0行
				topPages.add(data.get(i));
			}
			if (ad) {
				if (adPages.isEmpty())
					rows.add(AD_SLIDER); // 广告轮播在第一条"6"所在处
				adPages.add(data.get(i));
			}
			if (!top && !ad)
				rows.add(i);
		}
		// Throws IndexOutOfBoundsException when position is not below the row count, so the
		// adapter's count must match rows.size().
		int row = rows.get(position);
		if (row == TOP_SLIDER)
			bindSlider(topPages);
		else if (row == AD_SLIDER)
			bindSlider(adPages);
		else
			bindItem(data.get(row));
	}

	private void bindItem(POQDNewsItemModel item) {
		listview_viewpager.setVisibility(View.GONE);
		// 复用过轮播的行: 停止翻页, 去掉改写本行文字的翻页监听
		mPosterPager.stopAutoScroll();
		mPosterPager.setOnPageChangeListener(null);
		// Texts are filled for picture-set rows too, keeping the hidden fields in step with this
		// item.
		fillTexts(item);
		String cart = item.getPost_cart(), pic = item.getItem_small_pic();
		if ("4".equals(cart)) {
			// 图集: 逗号分隔的三张小图, 否则一张大图
			listview_local_item_layout.setVisibility(View.GONE);
			listview_local_pic_item_layout.setVisibility(View.VISIBLE);
			listview_local_pic_item_title.setText(item.getPost_title());
			// split returns the whole string for a value without commas and one empty string for
			// an empty value, so pics[0] always exists. Fewer than three parts means the single
			// large picture is shown instead.
			String[] pics = pic.split(",");
			boolean three = pics.length >= 3;
			setPic(listview_pic_item_left, three, pics[0]);
			setPic(listview_pic_item_middle, three, three ? pics[1] : "");
			setPic(listview_pic_item_right, three, three ? pics[2] : "");
			// Exactly one of the two picture layouts is visible: the three thumbnails or the large
			// image.
			setPic(listview_local_pic_item_imageView, !three, pic);
			setNewsType("", Color.TRANSPARENT);
		} else {
			listview_local_item_layout.setVisibility(View.VISIBLE);
			hidePicturePart();
			// 类型标记: 直播两个空格, 专题三个空格(点击监听据此区分)
			if ("2".equals(cart))
				setNewsType("  ", 0xFFE84C3D);
			else if ("3".equals(cart))
				setNewsType("   ", 0xFF3D7FE8);
			else
				setNewsType("", Color.TRANSPARENT);
			// An empty picture value hides the thumbnail instead of loading nothing.
			setPic(listview_local_item_img, !"".equals(pic), pic);
		}
	}

	private void bindSlider(final List<POQDNewsItemModel> pages) {
		listview_viewpager.setVisibility(View.VISIBLE);
		listview_local_item_layout.setVisibility(View.GONE);
		hidePicturePart();
		setNewsType("", Color.TRANSPARENT);
		// 同一组页(行重绘)时保留当前页, 否则换新的适配器
		int current = 0;
		// List.equals compares the pages pairwise with equals, which POQDNewsItemModel does not
		// override. A redraw therefore counts as the same group only when it holds the very same
		// item objects in the same order, as happens when the model is unchanged.
		if (mPosterPager.getAdapter() instanceof SliderAdapter
				&& ((SliderAdapter) mPosterPager.getAdapter()).pages.equals(pages))
			current = mPosterPager.getCurrentItem();
		else
			mPosterPager.setAdapter(new SliderAdapter(pages));
		// Auto-scroll restarts on every bind, including a redraw of the same group.
		mPosterPager.startAutoScroll();
		// The listener closes over this call's pages list and replaces the one set by any earlier
		// bind of this row.
		mPosterPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int i) {
				showPage(pages, i);
			}
		});
		// 每页一个点
		listview_viewpager_points.removeAllViews();
		// Each dot's edge is 6 dp in pixels, e.g. 12 px on a density-2.0 screen, with half that as
		// left and right margin.
		int size = (int) (6 * context.getResources().getDisplayMetrics().density);
		for (int i = 0; i < pages.size(); i++) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
			lp.setMargins(size / 2, 0, size / 2, 0);
			listview_viewpager_points.addView(new View(context), lp);
		}
		// Starts on the kept page, or on page 0 for a new adapter.
		showPage(pages, current);
	}

	/** 显示第i页的标题、"i/n"和点; 隐藏文字跟随当前页 */
	private void showPage(List<POQDNewsItemModel> pages, int i) {
		listview_viewpager_title.setText(pages.get(i).getPost_title());
		// The counter is one-based: the third of five pages reads 3/5.
		listview_viewpager_count.setText((i + 1) + "/" + pages.size());
		for (int p = 0; p < listview_viewpager_points.getChildCount(); p++)
			listview_viewpager_points.getChildAt(p).setBackgroundColor(p == i ? 0xFF333333 : 0xFFBBBBBB);
		fillTexts(pages.get(i));
	}

	/** 标题、内容和点击监听读取的隐藏文字 */
	private void fillTexts(POQDNewsItemModel item) {
		listview_local_item_title.setText(item.getPost_title());
		listview_local_item_desc_title.setText(item.getPost_content());
		listview_local_item_urlLink.setText(item.getPost_link());
		listview_local_item_img_url.setText(item.getItem_small_pic());
		listview_live_item_id.setText(item.getID());
		listview_pic_item_record_item_post_tuji.setText(item.getPost_tuji());
		listview_live_item_zhuanti.setText(item.getPost_zhuanti());
	}

	private void setNewsType(String type, int color) {
		listview_local_item_news_type.setText(type);
		listview_local_item_news_type.setBackgroundColor(color);
	}

	private void hidePicturePart() {
		listview_local_pic_item_layout.setVisibility(View.GONE);
		listview_local_pic_item_imageView.setVisibility(View.GONE);
		listview_pic_item_left.setVisibility(View.GONE);
		listview_pic_item_middle.setVisibility(View.GONE);
		listview_pic_item_right.setVisibility(View.GONE);
	}

	/** 显示并加载图片, 或隐藏 */
	private void setPic(ImageView view, boolean show, String url) {
		view.setVisibility(show ? View.VISIBLE : View.GONE);
		if (!show)
			return;
		if (url.length() == 0)
			view.setImageDrawable(null);
		POQDConstant.finalBitmap.display(view, url);
	}

	/** 轮播页: 代码生成的ImageView, 点击打开该条新闻 */
	class SliderAdapter extends PagerAdapter {
		List<POQDNewsItemModel> pages;

		SliderAdapter(List<POQDNewsItemModel> pages) {
			this.pages = pages;
		}

		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			// instantiateItem returns the page view itself, so the key object and the view are the
			// same.
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			final POQDNewsItemModel item = pages.get(position);
			ImageView image = new ImageView(context);
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			image.setBackgroundColor(0xFFDDDDDD);
			// Only the first comma-separated picture is used for the page.
			if (item.getItem_small_pic().length() > 0)
				POQDConstant.finalBitmap.display(image, item.getItem_small_pic().split(",")[0]);
			image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// 与列表点击一样记下分享内容和新闻id(评论用)
					POQDConstant.LoginNewsID = item.getID();
					POQDConstant.ShareTitleString = item.getPost_title();
					POQDConstant.ShareContent = item.getPost_content();
					// replaceAll treats "api" as a pattern with no special characters, so every
					// occurrence in the link is replaced; for example, a path segment /api/
					// becomes /m/. The opened page still uses the unchanged link.
					POQDConstant.ShareLinkUrl = item.getPost_link().replaceAll("api", "m");
					POQDConstant.ShareImageUrl = item.getItem_small_pic();
					POQDActivityMethod.startActivityIntent(context, POQDSubscribeWebViewActivity.class,
							item.getPost_link(), context.getString(com.qdxwView.R.string.app_name));
				}
			});
			container.addView(image);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}
}
