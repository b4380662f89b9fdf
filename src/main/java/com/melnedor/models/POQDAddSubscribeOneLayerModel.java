/*
 * Gson target for the subscribable categories; the list starts empty, so a response lacking the
 * key gives no null.
 */
package com.melnedor.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 可订阅的分类 (Gson, JSON键即字段名)
 */
public class POQDAddSubscribeOneLayerModel {
	private List<VideoList> list = new ArrayList<VideoList>();

	public List<VideoList> getList() {
		return list;
	}

	public void setList(List<VideoList> list) {
		this.list = list;
	}
}
