/*
 * Holds process-wide static values that screens, adapters and listeners read and overwrite
 * directly instead of passing them along. They cover channel title lists, page counters, the
 * logged-in user, the item last opened for sharing and comments, the shared image loader, adapters
 * kept across screens and request address pieces. This class never resets a value, so each one is
 * whatever the last writer stored. For example, a slider page click fills the share fields and
 * LoginNewsID, and the share and collect buttons read them later.
 */
package com.melnedor.constant;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melnedor.adapters.POQDAddSubscribeListAdapter;
import com.melnedor.adapters.POQDEventsListAdapter;
import com.melnedor.adapters.POQDLocalListAdapter;
import com.melnedor.adapters.POQDMicroVideoAdapter;
import com.melnedor.adapters.POQDMicroVideoAdapter2;
import com.melnedor.adapters.POQDMyCollectAdapter;
import com.melnedor.models.POQDPicsInterfaceModel;
import com.qdxwModel.afinal.bitmap.FinalBitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shared state of the app: channel titles, list keys, request addresses, the logged-in user and
 * the list adapters that outlive one screen.
 */
public class POQDConstant {
	// 列表刷新状态
	public static boolean AsyncTaskRefresh = false;
	public static boolean AdapterRefresh = false;
	public static HashMap<String, Integer> PageHashMap = new HashMap<String, Integer>();
	// 频道标题 -> 频道分类id
	public static HashMap<String, String> TitleMessageHashMap = null;

	// 所有频道, [1]..[4] 由各自的Fragment展示
	public static String[] POQDAllTitle = { "头条", "活动", "图片", "娱乐", "体育", "社会", "财经", "教育" };
	/**
	 * clone gives the top tab bar its own array, so changing its entries leaves POQDAllTitle as it
	 * is; POQDBaseFragment.getPosition searches this copy, not POQDAllTitle.
	 */
	public static String[] POQHorizontalScrollViewTitle = POQDAllTitle.clone();
	public static String[] POQDMyListMessageItem = { "我的消息", "我的收藏", "清除缓存", "意见反馈", "关于我们" };
	public static String[] SubscribeListMessage = { "我的订阅", "推荐订阅" };
	public static String POQDLiveName = "专题策划列表";
	public static String POQDMicroVideoName = "微视频";
	public static String POQDMicroVideoBigTitleName = "微视频分类";
	public static String POQDAddSubscribe = "添加订阅";
	// 订阅id的存储: 文件名, 键, 分隔符
	public static String[] POQDPreferencesSubscribeMessage = { "subscribe_info", "subscribe_ids", "," };
	public static List<String> SUBIDLIST = new ArrayList<String>();
	public static String[] QDMSubscribeListMessage = {};
	public static String POQDSUBCHANGE = "";
	public static String LOCALIPADDRESS = "";

	// 登录用户
	public static String LoginUserID = "";
	public static String LoginUserName = "";
	public static String LoginHeadUrl = "";
	public static String Integral = "";
	/**
	 * Id of the news item last opened. The collect button sends it together with LoginUserID, and
	 * an empty LoginUserID makes that button open the login screen instead.
	 */
	public static String LoginNewsID = "";

	// 分享
	public static String ShareTitleString = "";
	/**
	 * Filled when a slider page is clicked; the title-bar share button builds its text from
	 * ShareTitleString and ShareLinkUrl.
	 */
	public static String ShareContent = "";
	public static String ShareLinkUrl = "";
	public static String ShareImageUrl = "";

	public static String POQDSpecialTopicsID = "";
	/**
	 * Referrer phone number that the promotion share text appends.
	 */
	public static String RecommendedNum = "";
	public static String ColumnsNameString = "";
	public static String IMG_URl = "";
	public static Bitmap BidBitmap;
	public static ImageView BidImageView;
	/**
	 * Image loader used by POQDSpecialTopicsAdapter and POQDNewsListAdapterLogical to display
	 * pictures. It starts null, so it must be assigned before any row with a picture is bound.
	 */
	public static FinalBitmap finalBitmap;
	// 头条的缓存数据
	public static POQDPicsInterfaceModel oneLayerModel;

	// 跨界面保留的列表适配器
	public static POQDMicroVideoAdapter MicroVideoAdapter;
	public static POQDMicroVideoAdapter2 MicroVideoAdapter2;
	public static POQDLocalListAdapter LiveListAdapter;
	public static POQDEventsListAdapter EventsListAdapter;
	public static POQDMyCollectAdapter SportsListAdapter;
	public static POQDAddSubscribeListAdapter addSubscribeListAdapter;

	// 接口地址
	public static String POQDNewsTwoPartUrl = "&category=";
	/**
	 * Suffixes appended to a base address to pick a category; POQDNewsTwoPartUrl is the bare
	 * prefix to which a category id is added.
	 */
	public static String POQDEventsModuleIDUrl = "&category=2";
	public static String POQDPictureModuleIDUrl = "&category=3";
	public static String POQDEntertainmentModuleIDUrl = "&category=4";
	public static String POQDSportsModuleIDUrl = "&category=5";
	/**
	 * Prefixes ending in a parameter name and "="; callers append the value, as the collect button
	 * does with POQDCollectUrl + news id + USER_COMMENTHREEPART + user id.
	 */
	public static String POQDMySubscriptionUrl = "http://portal.example/api/posts.ashx?action=mysubscribe&ids=";
	public static String POQDMySubscriptionTwoPartUrl = "&page=";
	public static String POQDRecommendSubscriptionUrl = "http://portal.example/api/posts.ashx?action=recommend&page=";
	public static String POQDAddSubscriptionUrl = "http://portal.example/api/posts.ashx?action=carts&page=";
	public static String POQDAuthorChannelListUrl = "http://portal.example/api/channel.aspx?id=";
	public static String POQDMicroVideoDetailsUrl = "http://portal.example/api/video.aspx?id=";
	public static String POQDMyCollectionUrlStringOnePart = "http://portal.example/api/posts.ashx?action=collectlist&page=";
	public static String POQDMyCollectionUrlStringTwoPart = "&uid=";
	public static String POQDMyPushMessageUrlString = "http://portal.example/api/posts.ashx?action=push&page=";
	public static String POQDMyMessageUrlString = "http://portal.example/api/about.aspx";
	public static String NEWSCOMMENTLISTURLString = "http://portal.example/api/posts.ashx?action=commentlist&page=";
	public static String USER_COMMENTONEPART = "http://portal.example/api/posts.ashx?action=comment&content=";
	public static String USER_COMMENTTWOPART = "&id=";
	public static String USER_COMMENTHREEPART = "&uid=";
	public static String POQDGetUserRecommendedNum = "http://portal.example/api/posts.ashx?action=recommended&phone=";
	public static String POQDWeatherUrl = "http://portal.example/api/posts.ashx?action=weather";
	public static String POQDCollectUrl = "http://portal.example/api/posts.ashx?action=collect&id=";
	public static String POQDFeedBackUrl = "http://portal.example/api/posts.ashx?action=feedback&content=";
	public static String POQDLiveDetailUrl = "http://portal.example/api/zhibo/zhibo.aspx?category=";
}
