// Stand-in for the Umeng update SDK: there is no update service here, so an update is never found.
package com.umeng.update;

import android.content.Context;
import android.util.Log;

public class UmengUpdateAgent {
	private static boolean sUpdateOnlyWifi = true;

	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
		sUpdateOnlyWifi = updateOnlyWifi;
	}

	// 检查更新: 没有更新服务, 只记日志
	public static void update(Context context) {
		Log.i("UmengUpdateAgent", "no update found (only wifi: " + sUpdateOnlyWifi + ")");
	}
}
