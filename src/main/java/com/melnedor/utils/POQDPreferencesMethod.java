/*
 * Stores the subscription id list in SharedPreferences as one separator-joined string and maps
 * channel titles to category ids. The file name, key and separator all come from
 * POQDPreferencesSubscribeMessage, so getMySubIDItem and setMySubIDItem round-trip the same list.
 */
package com.melnedor.utils;

import android.app.Activity;
import android.content.Context;

import com.melnedor.constant.POQDConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 本地保存的频道和订阅信息
 */
public class POQDPreferencesMethod {

	/**
	 * 频道标题 -> 分类id, 分类id为频道在POQDAllTitle中的序号+1.
	 * 栏目条上的频道(titles)都取自POQDAllTitle, 所以都在其中.
	 */
	public static HashMap<String, String> getChannelItem(Context context, String[] titles) {
		HashMap<String, String> map = new HashMap<String, String>();
		// Example: the third entry of POQDAllTitle maps to "3". If a title appears twice, the
		// later index wins.
		for (int i = 0; i < POQDConstant.POQDAllTitle.length; i++)
			map.put(POQDConstant.POQDAllTitle[i], String.valueOf(i + 1));
		return map;
	}

	/**
	 * 读取保存的订阅id, 没有保存时为空集合
	 */
	public static List<String> getSubscribePreferencesList(Context context, String file, String key, String separator) {
		String saved = context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
		List<String> list = new ArrayList<String>();
		// The empty check is needed because splitting "" gives one empty element. Pattern.quote
		// makes the separator literal even if it is a regex character such as |.
		if (!saved.equals(""))
			list.addAll(Arrays.asList(saved.split(Pattern.quote(separator))));
		return list;
	}

	public static List<String> getMySubIDItem(Context context) {
		return getSubscribePreferencesList(context, POQDConstant.POQDPreferencesSubscribeMessage[0],
				POQDConstant.POQDPreferencesSubscribeMessage[1], POQDConstant.POQDPreferencesSubscribeMessage[2]);
	}

	/**
	 * 保存订阅id, 以分隔符连接
	 */
	public static void setMySubIDItem(Context context, List<String> ids) {
		String saved = "";
		for (int i = 0; i < ids.size(); i++)
			saved += (i == 0 ? "" : POQDConstant.POQDPreferencesSubscribeMessage[2]) + ids.get(i);
		context.getSharedPreferences(POQDConstant.POQDPreferencesSubscribeMessage[0], Context.MODE_PRIVATE).edit()
				.putString(POQDConstant.POQDPreferencesSubscribeMessage[1], saved).commit();
	}

	public static void setSubIDMessage(Activity activity, List<String> ids) {
		setMySubIDItem(activity, ids);
	}
}
