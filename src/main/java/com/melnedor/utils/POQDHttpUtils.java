/*
 * Sends list HTTP requests through FinalHttp and hands each body to the parsing task chosen by a
 * key. The path runs from asynGet or asynPost to load or refresh, then to send, then to
 * task(...).execute() on success. A null page marks a first load, and that task also gets the
 * progress layout to hide. progress and retry are optional views shared by every request on one
 * instance.
 */
package com.melnedor.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melnedor.constant.POQDConstant;
import com.melnedor.tasks.POQDAddSubscribeAsyncTask;
import com.melnedor.tasks.POQDCommentAsyncTask;
import com.melnedor.tasks.POQDMicroVideoAsyncTask;
import com.melnedor.tasks.POQDMicroVideoAsyncTask2;
import com.melnedor.tasks.POQDMyCollectAsyncTask;
import com.melnedor.tasks.POQDMyInformationAsyncTask;
import com.melnedor.tasks.POQDNewsLocalListAsyncTask;
import com.melnedor.tasks.POQDSpecialTopicsAsyncTask;
import com.qdxwModel.afinal.http.FinalHttp;
import com.qdxwModel.afinal.http.core.AjaxCallBack;
import com.qdxwView.listView.WalkCloudsRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 列表的网络请求. 返回的数据按列表的key交给对应的任务解析显示.
 * 首次加载显示进度条, 失败时显示重试按钮; 刷新/加载更多失败时结束刷新并提示.
 */
public class POQDHttpUtils {
	/**
	 * Optional. It is shown during a first load, hidden on failure, and passed to first-load
	 * tasks, which hide it after parsing.
	 */
	private RelativeLayout progress;
	/**
	 * Optional. It appears when a first load fails, and a click repeats that same load.
	 */
	private Button retry;
	private FinalHttp finalHttp = new FinalHttp();

	public POQDHttpUtils() {
	}

	public POQDHttpUtils(RelativeLayout progress) {
		this.progress = progress;
	}

	public POQDHttpUtils(RelativeLayout progress, Button retry) {
		this.progress = progress;
		this.retry = retry;
	}

	/** 首次加载 */
	public void asynGet(Context context, String url, WalkCloudsRefreshListView list, String key) {
		load(context, url, list, key, false);
	}

	public void asynPost(Context context, String url, WalkCloudsRefreshListView list, String key) {
		load(context, url, list, key, true);
	}

	/** 刷新/加载更多 */
	public void asynGet(Context context, String url, WalkCloudsRefreshListView list, Integer page, String key) {
		// A null page here makes task build the first-load variant, because page == null is what
		// marks a first load.
		refresh(context, url, list, page, key, false);
	}

	public void asynPost(Context context, String url, WalkCloudsRefreshListView list, Integer page, String key) {
		refresh(context, url, list, page, key, true);
	}

	/** 发送(评论) */
	public static void asynGet(final Context context, Activity activity, String url) {
		// Uses its own FinalHttp, so it needs no instance and shares no state with the list
		// requests.
		new FinalHttp().get(url, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String body) {
				Toast.makeText(context, succeeded(body) ? "评论成功" : "评论失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFailure(Throwable t, String msg) {
				Toast.makeText(context, "评论失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 回答的error为0才算成功 */
	public static boolean succeeded(String body) {
		try {
			// Example: {"error":0} is success, while {"error":2} and {} are failures (a missing
			// error falls back to 1). A body that is not a JSON object throws and also counts as
			// failure.
			return new JSONObject(body).optInt("error", 1) == 0;
		} catch (JSONException e) {
			return false;
		}
	}

	private void send(String url, boolean post, AjaxCallBack<String> callBack) {
		if (post)
			finalHttp.post(url, callBack);
		else
			finalHttp.get(url, callBack);
	}

	private void load(final Context context, final String url, final WalkCloudsRefreshListView list,
			final String key, final boolean post) {
		if (progress != null)
			progress.setVisibility(View.VISIBLE);
		// 重新打开的界面要用新的适配器
		clearAdapter(key);
		// Success hands the body to a first-load task with a null page, and that task hides
		// progress once parsing ends.
		send(url, post, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String body) {
				task(context, list, key, body, null).execute();
			}

			@Override
			public void onFailure(Throwable t, String msg) {
				// Progress is hidden here because no task will run to hide it.
				if (progress != null)
					progress.setVisibility(View.GONE);
				if (retry != null) {
					retry.setVisibility(View.VISIBLE);
					// Each failure sets a new listener, so only one pending retry is ever
					// attached.
					retry.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							retry.setVisibility(View.GONE);
							// Calling load again shows progress, clears the stored adapter again,
							// and reuses the original url, key and method.
							load(context, url, list, key, post);
						}
					});
				}
			}
		});
	}

	private void refresh(final Context context, String url, final WalkCloudsRefreshListView list,
			final Integer page, final String key, boolean post) {
		// A paging request gets no progress or retry; on failure it only ends the refresh state
		// and shows a toast.
		send(url, post, new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String body) {
				task(context, list, key, body, page).execute();
			}

			@Override
			public void onFailure(Throwable t, String msg) {
				list.onRefreshComplete();
				Toast.makeText(context, "网络请求失败，请检查网络是否通畅！", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** 去掉该类列表保存的适配器 */
	private static void clearAdapter(String key) {
		// key must not be null. The video keys are checked first, and keys with no stored adapter,
		// such as POQDMyListMessageItem[0] or 专题, clear nothing.
		if (isVideoKey(key))
			POQDConstant.MicroVideoAdapter = null;
		else if (key.equals(POQDConstant.POQDMicroVideoBigTitleName))
			POQDConstant.MicroVideoAdapter2 = null;
		else if (key.equals(POQDConstant.POQDMyListMessageItem[1]))
			POQDConstant.SportsListAdapter = null;
		else if (key.equals("评论列表"))
			POQDConstant.EventsListAdapter = null;
		else if (key.equals(POQDConstant.POQDAddSubscribe))
			POQDConstant.addSubscribeListAdapter = null;
		else if (key.equals(POQDConstant.POQDLiveName))
			POQDConstant.LiveListAdapter = null;
	}

	private static boolean isVideoKey(String key) {
		return key.equals(POQDConstant.POQDMicroVideoName) || key.equals(POQDConstant.SubscribeListMessage[0])
				|| key.equals(POQDConstant.SubscribeListMessage[1]);
	}

	/** 按key选择解析任务: page为null时是首次加载 */
	private POQDNewsLocalListAsyncTask task(Context c, WalkCloudsRefreshListView list, String key, String body,
			Integer page) {
		// Checks run in order and the first match wins; an unmatched key falls through to the base
		// news task. Example: key 专题 with page 2 builds POQDSpecialTopicsAsyncTask through its
		// paging constructor.
		boolean first = page == null;
		if (isVideoKey(key))
			return first ? new POQDMicroVideoAsyncTask(c, list, body, key, progress)
					: new POQDMicroVideoAsyncTask(c, body, list, page);
		if (key.equals(POQDConstant.POQDMicroVideoBigTitleName))
			return first ? new POQDMicroVideoAsyncTask2(c, list, body, key, progress)
					: new POQDMicroVideoAsyncTask2(c, body, list, page);
		if (key.equals(POQDConstant.POQDMyListMessageItem[0]))
			return first ? new POQDMyInformationAsyncTask(c, list, body, key, progress)
					: new POQDMyInformationAsyncTask(c, body, list, page);
		if (key.equals(POQDConstant.POQDMyListMessageItem[1]))
			return first ? new POQDMyCollectAsyncTask(c, list, body, key, progress)
					: new POQDMyCollectAsyncTask(c, body, list, page);
		if (key.equals("评论列表"))
			return first ? new POQDCommentAsyncTask(c, list, body, key, progress)
					: new POQDCommentAsyncTask(c, body, list, page);
		if (key.equals(POQDConstant.POQDAddSubscribe))
			return first ? new POQDAddSubscribeAsyncTask(c, list, body, key, progress)
					: new POQDAddSubscribeAsyncTask(c, body, list, page);
		if (key.equals("专题"))
			return first ? new POQDSpecialTopicsAsyncTask(c, list, body, key, progress)
					: new POQDSpecialTopicsAsyncTask(c, body, list, page);
		return first ? new POQDNewsLocalListAsyncTask(c, list, body, key, progress)
				: new POQDNewsLocalListAsyncTask(c, body, list, page);
	}
}
