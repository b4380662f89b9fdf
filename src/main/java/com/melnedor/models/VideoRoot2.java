/*
 * Root of one category's video JSON: data is a flat list of VideoItem entries.
 */
package com.melnedor.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类的视频列表 (Gson, JSON键即字段名)
 */
public class VideoRoot2 {
	private List<VideoItem> data = new ArrayList<VideoItem>();

	public List<VideoItem> getData() {
		return data;
	}

	public void setData(List<VideoItem> data) {
		this.data = data;
	}
}
