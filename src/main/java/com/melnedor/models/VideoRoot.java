/*
 * Root of the categorized video JSON: datas holds VideoList categories, each with its own videos.
 */
package com.melnedor.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 微视频分类(每类带视频) (Gson, JSON键即字段名)
 */
public class VideoRoot {
	private List<VideoList> datas = new ArrayList<VideoList>();

	public List<VideoList> getDatas() {
		return datas;
	}

	public void setDatas(List<VideoList> datas) {
		this.datas = datas;
	}
}
