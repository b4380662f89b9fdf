/*
 * Routes a click on a list row to the next screen, choosing the branch by the listViewMessage
 * string given at construction. Constructing the object registers it on the passed list, so no
 * separate setup call is needed. Most branches first copy the row's title, text, image and link
 * into the static Share* fields of POQDConstant and only then start an activity, so code that
 * reads those fields afterwards sees the values of the most recently clicked row. Row data comes
 * from the adapter item at the clicked position, from the static getVideoItems list of
 * POQDMicroVideoAdapterLogical2, or from TextViews inside the clicked row's view.
 */
package com.melnedor.listeners;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDMicroVideoAdapterLogical2;
import com.melnedor.utils.POQDActivityMethod;
import com.melnedor.utils.POQDBaseActivityTools;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.belsario.activity.LiveDetail;
import com.belsario.activity.LoginActivity;
import com.belsario.activity.POQDFeedBackActivity;
import com.belsario.activity.POQDMyCollectionActivity;
import com.belsario.activity.POQDMyInformationActivity;
import com.belsario.activity.POQDSpecialTopicsActivity;
import com.belsario.activity.POQDSubscribeWebViewActivity;
import com.belsario.activity.PicDetailActivity;
import com.belsario.activity.R;

public class POQDListViewSetOnItemClickListener2 implements AdapterView.OnItemClickListener {
	/**
	 * Set only by the first constructor and left null by the second; refreshListView is the
	 * reverse.
	 */
	ListView listView;
	private WalkCloudsRefreshListView refreshListView;
	/**
	 * Selects the branch in onItemClick and is compared with equals, so it must not be null.
	 */
	private String listViewMessage;
	private Context context;

	public POQDListViewSetOnItemClickListener2(Context context,
			ListView listView, String listViewMessage) {
		this.context = context;
		this.listView = listView;
		this.listViewMessage = listViewMessage;
		// Registering here replaces any click listener set earlier on the list, since a ListView
		// holds only one.
		listView.setOnItemClickListener(this);
	}

	public POQDListViewSetOnItemClickListener2(Context context,
			WalkCloudsRefreshListView listView, String listViewMessage) {
		this.context = context;
		this.refreshListView = listView;
		this.listViewMessage = listViewMessage;
		refreshListView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Log.i("wan", "position is" + position);
		// For the add-subscribe list the adapter item itself is a String ID, appended to the
		// author channel URL; the title is the fixed literal and the last argument is the string
		// "false".
		if (listViewMessage.equals(POQDConstant.POQDAddSubscribe)) {
			String ID = (String) parent.getItemAtPosition(position);
			String urlString = POQDConstant.POQDAuthorChannelListUrl + ID;
			String titlename = "订阅标题";
			POQDActivityMethod.startActivityIntent(context,
					POQDSubscribeWebViewActivity.class, urlString, titlename,
					"false");
		} else if (listViewMessage.equals(POQDConstant.SubscribeListMessage[1])
				|| listViewMessage.equals(POQDConstant.SubscribeListMessage[0])) {
			// Both subscription lists index getVideoItems with position - 1, so click position 1
			// reads element 0, and a click at position 3 opens the details URL of element 2.
			// contype "8" is passed to startSubscribebIntent unchanged.
			String urlString = POQDConstant.POQDMicroVideoDetailsUrl
					+ POQDMicroVideoAdapterLogical2.getVideoItems
							.get(position - 1).getID();
			String contype = "8";
			String titlename = POQDMicroVideoAdapterLogical2.getVideoItems.get(
					position - 1).getPost_title();

			// The share fields are written before the activity starts; ShareImageUrl must not be
			// null here, because the log call below takes its length().
			POQDConstant.ShareTitleString = POQDMicroVideoAdapterLogical2.getVideoItems
					.get(position - 1).getPost_title();
			POQDConstant.ShareContent = POQDMicroVideoAdapterLogical2.getVideoItems
					.get(position - 1).getPost_content();
			POQDConstant.ShareImageUrl = POQDMicroVideoAdapterLogical2.getVideoItems
					.get(position - 1).getItem_small_pic();
			POQDConstant.ShareLinkUrl = POQDMicroVideoAdapterLogical2.getVideoItems
					.get(position - 1).getPost_link();

			Log.i("wan",
					"ShareTitleString is--"
							+ POQDConstant.ShareTitleString
							+ "POQDConstant.ShareContent is "
							+ POQDConstant.ShareContent
							+ "POQDConstant.ShareImageUrl"
							+ POQDConstant.ShareImageUrl.length());
			POQDActivityMethod.startSubscribebIntent(context,
					POQDSubscribeWebViewActivity.class, urlString, titlename,
					contype);
		} else if (listViewMessage.equals(POQDConstant.POQDLiveName)) {
			// Live rows carry their data in TextViews of the row layout, so the values come from
			// the clicked view rather than the adapter.
			TextView titleTextView = (TextView) view
					.findViewById(R.id.listview_local_item_title);
			TextView desc_titleTextView = (TextView) view
					.findViewById(R.id.listview_local_item_desc_title);
			TextView imgurlTextView = (TextView) view
					.findViewById(R.id.listview_local_item_img_url);
             TextView listview_live_item_id = (TextView) view.findViewById(R.id.listview_live_item_id);
			POQDConstant.ShareTitleString = titleTextView.getText().toString();
			POQDConstant.ShareContent = desc_titleTextView.getText().toString();
			// replaceAll treats "api" as a regular expression, but it has no special characters,
			// so each literal occurrence in the base link becomes "m" before the live item id is
			// appended.
			POQDConstant.ShareLinkUrl = "http://news.example/api/zhibo.aspx?category=".replaceAll(
					"api", "m")+listview_live_item_id.getText();
			POQDConstant.ShareImageUrl = imgurlTextView.getText().toString();

			// LiveDetail receives only the live item id text.
			POQDActivityMethod.startActivityIntent(context, LiveDetail.class,
					listview_live_item_id.getText().toString());

		} else if (listViewMessage.equals(POQDConstant.POQDMyListMessageItem[0])) {

			TextView titleTextView = (TextView) view
					.findViewById(R.id.listview_information_layout_title_desc);
			TextView imgurlTextView = (TextView) view
					.findViewById(R.id.listview_information_layout_link);
			// The title doubles as share content. The link TextView supplies both the shared link,
			// with "api" replaced by "m", and the unchanged URL that the web view opens. The image
			// URL is cleared to an empty string.
			POQDConstant.ShareTitleString = titleTextView.getText().toString();
			POQDConstant.ShareContent = titleTextView.getText().toString();
			POQDConstant.ShareLinkUrl = imgurlTextView.getText().toString()
					.replaceAll("api", "m");
			POQDConstant.ShareImageUrl = "";
			// The app_name string resource becomes the page title.
			POQDActivityMethod.startActivityIntent(context,
					POQDSubscribeWebViewActivity.class, imgurlTextView
							.getText().toString(), context
							.getText(com.qdxwView.R.string.app_name).toString());

		} else if (listViewMessage.equals("activity_user_layout_listview")) {
			// Here the adapter item is a label string, compared in turn with each
			// POQDMyListMessageItem entry. The checks are separate ifs rather than else-ifs, so a
			// label equal to more than one entry would run more than one action.
			String itemName = (String) parent.getItemAtPosition(position);
			if (itemName.equals(POQDConstant.POQDMyListMessageItem[0])) {
				POQDActivityMethod.doActivity(context,
						POQDMyInformationActivity.class);
			}
			if (itemName.equals(POQDConstant.POQDMyListMessageItem[1])) {
				// An empty LoginUserID opens LoginActivity instead of the collection screen.
				if (POQDConstant.LoginUserID.equals("")) {
					POQDActivityMethod.doActivity(context, LoginActivity.class);
				} else {
					POQDActivityMethod.doActivity(context,
							POQDMyCollectionActivity.class);
				}

			}
			if (itemName.equals(POQDConstant.POQDMyListMessageItem[2])) {
				// The toast follows the deletion call unconditionally, with no check of its
				// outcome.
				POQDBaseActivityTools.deleteDirectory(Environment.getExternalStorageDirectory()
						+ "/2131361792");
				Toast.makeText(this.context, "清除缓存成功", 2000).show();
			}
			if (itemName.equals(POQDConstant.POQDMyListMessageItem[3])) {
				POQDActivityMethod.doActivity(context,
						POQDFeedBackActivity.class);
			}
			if (itemName.equals(POQDConstant.POQDMyListMessageItem[4])) {
				// The last entry opens the fixed message URL in the web view, with the label
				// itself as title.
				POQDActivityMethod.startActivityIntent(context,
						POQDSubscribeWebViewActivity.class,
						POQDConstant.POQDMyMessageUrlString,
						POQDConstant.POQDMyListMessageItem[4], "false");
			}
		} else if (listViewMessage.equals("专题")) {
			// Topic rows follow the information-list pattern, but share content comes from the
			// separate description TextView rather than the title.
			TextView titleTextView = (TextView) view
					.findViewById(R.id.listview_special_topics_layout_title);
			TextView desctitleTextView = (TextView) view
					.findViewById(R.id.listview_special_topics_layout_desc_content);
			TextView imgurlTextView = (TextView) view
					.findViewById(R.id.listview_special_topics_item_line);
			POQDConstant.ShareTitleString = titleTextView.getText().toString();
			POQDConstant.ShareContent = desctitleTextView.getText().toString();
			POQDConstant.ShareLinkUrl = imgurlTextView.getText().toString()
					.replaceAll("api", "m");
			POQDConstant.ShareImageUrl = "";

			POQDActivityMethod.startActivityIntent(context,
					POQDSubscribeWebViewActivity.class, imgurlTextView
							.getText().toString(), context
							.getText(com.qdxwView.R.string.app_name).toString());
		} else {
			// Default branch for every other list. Both picture ImageViews are looked up inside
			// the nested listview_local_pic_item container, so the row layout must contain that
			// container.
			ImageView listview_pic_item_left = (ImageView)(view.findViewById(R.id.listview_local_pic_item)).findViewById(R.id.listview_threepic_item_pic_left);
			TextView titleTextView = (TextView) view
					.findViewById(R.id.listview_local_item_title);
			TextView desc_titleTextView = (TextView) view
					.findViewById(R.id.listview_local_item_desc_title);
			TextView urlLinkTextView = (TextView) view
					.findViewById(R.id.listview_local_item_urlLink);
			TextView imgurlTextView = (TextView) view
					.findViewById(R.id.listview_local_item_img_url);
			TextView listview_local_item_news_type = (TextView) view.findViewById(R.id.listview_local_item_news_type);
			ImageView listview_local_pic_item_imageView = (ImageView)(view.findViewById(R.id.listview_local_pic_item)).findViewById(R.id.listview_threepic_item_pic_item_img);
			TextView listview_live_item_id = (TextView) view.findViewById(R.id.listview_live_item_id);
			// Each click in this branch stores the row's id in LoginNewsID, which the refresh
			// listener appends to the comment list URL.
			POQDConstant.LoginNewsID = listview_live_item_id.getText().toString();
			TextView zhuanTiTextView = (TextView) view.findViewById(R.id.listview_local_item_zhuanti);

			// These defaults cover the plain article case; the picture branch below replaces the
			// title and content.
			POQDConstant.ShareTitleString = titleTextView.getText().toString();
			POQDConstant.ShareContent = desc_titleTextView.getText().toString();
			POQDConstant.ShareLinkUrl = urlLinkTextView.getText().toString()
					.replaceAll("api", "m");
			POQDConstant.ShareImageUrl = imgurlTextView.getText().toString();
			TextView listview_pic_item_record_item_post_tuji = (TextView) view.findViewById(R.id.listview_pic_item_record_item_post_tuji);
			// A news-type text of exactly two spaces sends the row to LiveDetail with a share link
			// rebuilt from the live id, skipping the picture and article paths.
			if (listview_local_item_news_type.getText().toString().equals("  ")) {
				POQDConstant.ShareLinkUrl = ("http://news.example/api/zhibo/zhibo.aspx?category="+listview_live_item_id.getText()).replaceAll("api", "m");
				POQDActivityMethod.startActivityIntent(context, LiveDetail.class,
						listview_live_item_id.getText().toString());
			} else if (listview_local_pic_item_imageView.getVisibility() == View.VISIBLE ||listview_pic_item_left.getVisibility() == View.VISIBLE) {
				// Reached when either picture ImageView is visible: title and content both become
				// the picture title, and PicDetailActivity gets the tuji TextView's text and that
				// title.
				TextView titleTextPicView = (TextView)view.findViewById(R.id.listview_threepic_item_pic_item_title);
				POQDConstant.ShareTitleString = titleTextPicView.getText().toString();
				POQDConstant.ShareContent = POQDConstant.ShareTitleString;
				POQDActivityMethod.startActivityIntent(context,PicDetailActivity.class, listview_pic_item_record_item_post_tuji
						.getText().toString(),titleTextPicView.getText().toString());
			}else {
				// Three spaces in the news type opens the special-topics screen, which receives
				// its id through the static POQDSpecialTopicsID rather than through the intent.
				if (listview_local_item_news_type.getText().toString().equals("   ")) {
					POQDConstant.POQDSpecialTopicsID = zhuanTiTextView.getText().toString();
					POQDActivityMethod.doActivity(context, POQDSpecialTopicsActivity.class);
				}else
				if (listViewMessage.equals(POQDConstant.POQDMyListMessageItem[1])) {
					// When this listener serves the collection list, the article opens through
					// startCollectActivityIntent with the extra "1"; any other list uses plain
					// startActivityIntent. Both use the app name as title.
					POQDActivityMethod.startCollectActivityIntent(context,
							POQDSubscribeWebViewActivity.class, urlLinkTextView
									.getText().toString(), context.getString(
									com.qdxwView.R.string.app_name),"1");
				} else {
					POQDActivityMethod.startActivityIntent(context,
							POQDSubscribeWebViewActivity.class, urlLinkTextView
									.getText().toString(), context.getString(
									com.qdxwView.R.string.app_name));
				}
			}

		}

	}

}
