/*
 * Gson target for the collection list; it starts empty, so a response lacking the data key leaves
 * an empty list.
 */
package com.melnedor.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏列表 (Gson, JSON键即字段名)
 */
public class POQDMyCollectOneModel {
	private List<POQDNewsItemModel> data = new ArrayList<POQDNewsItemModel>();

	public List<POQDNewsItemModel> getData() {
		return data;
	}

	public void setData(List<POQDNewsItemModel> data) {
		this.data = data;
	}
}
