/*
 * Keeps one shared instance, created on the first getInstance call; addActivity appends each
 * activity in call order, duplicates included.
 */
package com.melnedor.utils;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 记录打开过的Activity
 */
public class ActivityManager {
	private static ActivityManager instance;
	private List<Activity> activityList = new LinkedList<Activity>();

	public static ActivityManager getInstance() {
		if (instance == null)
			instance = new ActivityManager();
		return instance;
	}

	public void addActivity(Activity activity) {
		activityList.add(activity);
	}
}
