/*
 * One video category. ID and cart_title identify it, and lists holds its VideoItem entries;
 * VideoRoot carries a list of these, and absent keys leave the empty defaults.
 */
package com.melnedor.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个视频分类 (Gson, JSON键即字段名)
 */
public class VideoList {
	private String ID = "";
	private String cart_title = "";
	private List<VideoItem> lists = new ArrayList<VideoItem>();

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getCart_title() {
		return cart_title;
	}

	public void setCart_title(String cart_title) {
		this.cart_title = cart_title;
	}

	public List<VideoItem> getLists() {
		return lists;
	}

	public void setLists(List<VideoItem> lists) {
		this.lists = lists;
	}
}
