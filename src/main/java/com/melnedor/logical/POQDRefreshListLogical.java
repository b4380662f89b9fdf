/*
 * The whole check runs in the constructor: with no active connected network it shows a toast and
 * ends the pull-to-refresh at once; otherwise it does nothing and the refresh goes on.
 */
package com.melnedor.logical;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.qdxwView.listView.WalkCloudsRefreshListView;

/**
 * 下拉刷新时检查网络: 没有可用网络时提示并结束刷新
 */
public class POQDRefreshListLogical {

	public POQDRefreshListLogical(Context context, WalkCloudsRefreshListView refreshListView, String label) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			Toast.makeText(context, "网络不可用，请检查网络", Toast.LENGTH_SHORT).show();
			refreshListView.onRefreshComplete();
		}
	}
}
