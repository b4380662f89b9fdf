/*
 * Drives paging for a pull-to-refresh list. A pull builds a request URL for the list kind named by
 * QDMA and starts an HTTP call through POQDHttpUtils, while reaching the last item only advances
 * the stored page number. The page counter is a static field shared by every instance, and each
 * list's page is also kept in the static POQDConstant.PageHashMap keyed by QDMA. The static
 * POQDConstant.AsyncTaskRefresh flag decides whether a refresh restarts at page 1 or continues at
 * the current page; onLastItemVisible sets it to true and nothing in this class sets it back.
 */
package com.melnedor.listeners;

import android.content.Context;
import android.text.format.DateUtils;
import android.widget.ListView;

import com.melnedor.constant.POQDConstant;
import com.melnedor.logical.POQDRefreshListLogical;
import com.melnedor.utils.POQDHttpUtils;
import com.melnedor.utils.POQDPreferencesMethod;
import com.qdxwView.listView.WalkCloudsRefreshListView;
import com.qdxwView.pulltorefresh.lib.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class POQDListViewSetOnRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {
	private Context context;
	private WalkCloudsRefreshListView mlistView;
	public POQDHttpUtils httpUtils = new POQDHttpUtils();
	/**
	 * Because this field is static, a refresh in one list changes the page seen by every other
	 * instance; PageHashMap holds the per-list value that onLastItemVisible reads back.
	 */
	public  static int page = 1;
	/**
	 * Names the list kind; it selects the URL branch in onRefresh and serves as the PageHashMap
	 * key.
	 */
	public  String QDMA;
	public List<String> getSubscribeList = new ArrayList<String>();
	String strUrlString = "";
	String url;

	public POQDListViewSetOnRefreshListener(Context context, WalkCloudsRefreshListView mlistView, String qdmaString) {
		this.context = context;
		this.mlistView = mlistView;
		this.QDMA = qdmaString;
		// A null or empty name falls back to ColumnsNameString, so the later equals calls never
		// run on null.
		if (QDMA == null||QDMA.equals("")) {
			QDMA = POQDConstant.ColumnsNameString;
		} 
		// Toggles the mode: a list in BOTH becomes PULL_FROM_START, and any other mode becomes
		// BOTH.
		mlistView.setMode(mlistView.getMode() == PullToRefreshBase.Mode.BOTH ? PullToRefreshBase.Mode.PULL_FROM_START
						: PullToRefreshBase.Mode.BOTH);
		mlistView.setOnLastItemVisibleListener(this);
		mlistView.setOnRefreshListener(this);

	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(
				context.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		// A pull while AsyncTaskRefresh is false restarts at page 1 and records it. This also
		// creates the PageHashMap entry that onLastItemVisible needs.
		if (!POQDConstant.AsyncTaskRefresh) {
			page = 1;
			POQDConstant.PageHashMap.put(QDMA, page);
		} 
		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Constructed only for what its constructor does; the instance is not kept.
		new POQDRefreshListLogical(context, mlistView, label);

		if(QDMA.equals("评论列表"))
		{
			url = POQDConstant.NEWSCOMMENTLISTURLString+page+POQDConstant.USER_COMMENTTWOPART+POQDConstant.LoginNewsID;
		}else if (QDMA.equals(POQDConstant.POQDMyListMessageItem[1])) {
			url = POQDConstant.POQDMyCollectionUrlStringOnePart + page + POQDConstant.POQDMyCollectionUrlStringTwoPart+POQDConstant.LoginUserID;
		} else if (QDMA.equals(POQDConstant.POQDLiveName)) {
			url = "http://news.example/api/posts.ashx?action=list&per=20&page=" + page
					+ "&category=2127";
		} else if(QDMA.equals(POQDConstant.SubscribeListMessage[0])){
			// Saved subscription ids are joined with commas and no trailing comma, so a, b, c
			// gives "a,b,c", and an empty list adds nothing to the URL.
			getSubscribeList = POQDPreferencesMethod.getSubscribePreferencesList(this.context,POQDConstant.POQDPreferencesSubscribeMessage[0] , POQDConstant.POQDPreferencesSubscribeMessage[1], POQDConstant.POQDPreferencesSubscribeMessage[2]);
			int count = getSubscribeList.size();
			strUrlString = "";
			for (int i = 0; i < count; i++) {
				if (i == count-1) {
					strUrlString = strUrlString+getSubscribeList.get(i);
				}else {
					strUrlString = strUrlString+getSubscribeList.get(i)+",";
				}

			}
			 url = POQDConstant.POQDMySubscriptionUrl+strUrlString+POQDConstant.POQDMySubscriptionTwoPartUrl+page;
		}else if(QDMA.equals(POQDConstant.SubscribeListMessage[1])){
			url = POQDConstant.POQDRecommendSubscriptionUrl +page;
		}else if (QDMA.equals(POQDConstant.POQDAddSubscribe)) {
			url = POQDConstant.POQDAddSubscriptionUrl +page;
		}else if (QDMA.equals(POQDConstant.POQDMyListMessageItem[0])) {
			url = POQDConstant.POQDMyPushMessageUrlString+page+"&aid="+"67";
		}else if (QDMA.equals(POQDConstant.POQDMyListMessageItem[1])) {
			url = POQDConstant.POQDMyCollectionUrlStringOnePart + page + POQDConstant.POQDMyCollectionUrlStringTwoPart+POQDConstant.LoginUserID;
		}else if (QDMA.equals("专题")) {
			url = "http://news.example/api/posts.ashx?action=list&per=20&page="+page+POQDConstant.POQDNewsTwoPartUrl+POQDConstant.POQDSpecialTopicsID;
		}else {
			// Ordinary columns look up their category in TitleMessageHashMap by QDMA; for a name
			// missing from that map, string concatenation appends the text "null".
			url = "http://news.example/api/posts.ashx?action=list&per=20&page="+page+POQDConstant.POQDNewsTwoPartUrl+POQDConstant.TitleMessageHashMap.get(QDMA);
		}
		// The subscription list is always posted with the current page. Other lists use GET, and a
		// non-continuing refresh also sets AdapterRefresh and asks for page 1.
		if (QDMA.equals(POQDConstant.SubscribeListMessage[0])) {
			httpUtils.asynPost(context, url, mlistView,
					Integer.valueOf(page), QDMA);
		}else if (!POQDConstant.AsyncTaskRefresh) {
			POQDConstant.AdapterRefresh = true;
			httpUtils.asynGet(context, url, mlistView,
					Integer.valueOf(1), QDMA);
		}else {
			httpUtils.asynGet(context, url, mlistView,
					Integer.valueOf(page), QDMA);
		}
		
	}

	@Override
	public void onLastItemVisible() {
		// This only advances the page counter and sends no request. Every branch below uses a map
		// key equal to QDMA, so each behaves like the final else: a stored 3 becomes 4, both in
		// page and in the map. The map must already hold an entry for QDMA, or get returns null
		// and toString throws.
		POQDConstant.AsyncTaskRefresh = true;
		if (POQDConstant.AsyncTaskRefresh) {
			if (QDMA.equals(POQDConstant.POQDLiveName)) {
				page = Integer.valueOf(POQDConstant.PageHashMap.get(POQDConstant.POQDLiveName).toString());
				page = turnPage(page);
				POQDConstant.PageHashMap.put(POQDConstant.POQDLiveName, page);
			}else
				if (QDMA.equals(POQDConstant.SubscribeListMessage[0])) {
					page = Integer.valueOf(POQDConstant.PageHashMap.get(POQDConstant.SubscribeListMessage[0]).toString());
					page = turnPage(page);
					POQDConstant.PageHashMap.put(POQDConstant.SubscribeListMessage[0], page);
				}else if (QDMA.equals(POQDConstant.SubscribeListMessage[1])) {
					page = Integer.valueOf(POQDConstant.PageHashMap.get(POQDConstant.SubscribeListMessage[1]).toString());
					page = turnPage(page);
					POQDConstant.PageHashMap.put(POQDConstant.SubscribeListMessage[1], page);
				}else if(QDMA.equals(POQDConstant.POQDMicroVideoName))
				{
					page = Integer.valueOf(POQDConstant.PageHashMap.get(POQDConstant.POQDMicroVideoName).toString());
					page = turnPage(page);
					POQDConstant.PageHashMap.put(POQDConstant.POQDMicroVideoName, page);
				}else if (QDMA.equals(POQDConstant.POQDMicroVideoBigTitleName)) {
					page = Integer.valueOf(POQDConstant.PageHashMap.get(POQDConstant.POQDMicroVideoBigTitleName).toString());
					page = turnPage(page);
					POQDConstant.PageHashMap.put(POQDConstant.POQDMicroVideoBigTitleName, page);
				}else if (QDMA.equals(POQDConstant.POQDAddSubscribe)) {
					page = Integer.valueOf(POQDConstant.PageHashMap.get(POQDConstant.POQDAddSubscribe).toString());
					page = turnPage(page);
					POQDConstant.PageHashMap.put(POQDConstant.POQDAddSubscribe, page);
				}else if (QDMA.equals(POQDConstant.POQDMyListMessageItem[0])) {
					page = Integer.valueOf(POQDConstant.PageHashMap.get(POQDConstant.POQDMyListMessageItem[0]).toString());
					page = turnPage(page);
					POQDConstant.PageHashMap.put(POQDConstant.POQDMyListMessageItem[0], page);
				}else if (QDMA.equals(POQDConstant.POQDMyListMessageItem[1])) {
					page = Integer.valueOf(POQDConstant.PageHashMap.get(POQDConstant.POQDMyListMessageItem[1]).toString());
					page = turnPage(page);
					POQDConstant.PageHashMap.put(POQDConstant.POQDMyListMessageItem[1], page);
				}else if (QDMA.equals("专题")) {
					page = Integer.valueOf(POQDConstant.PageHashMap.get("专题").toString());
					page = turnPage(page);
					POQDConstant.PageHashMap.put("专题", page);
				}else {
					page = Integer.valueOf(POQDConstant.PageHashMap.get(QDMA).toString());
					page = turnPage(page);
					POQDConstant.PageHashMap.put(QDMA, page);
				}
		}

	}
	/**
	 * The parameter shadows the static page, so the field changes only through the caller's
	 * assignment of the result.
	 */
	private int turnPage(int page){
		page++;
		return page;
	}

}
