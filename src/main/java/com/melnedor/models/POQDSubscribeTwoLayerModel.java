/*
 * Middle level of the subscription JSON: one author, given by realname, mid and photo, plus
 * infolist of POQDSubscribeThreeLayerModel articles. Fields start as empty strings and an empty
 * list, so an absent key leaves an empty value rather than null for code that iterates infolist.
 */
package com.melnedor.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅的作者及其文章 (Gson, JSON键即字段名)
 */
public class POQDSubscribeTwoLayerModel {
	private String realname = "";
	private String mid = "";
	private String photo = "";
	private List<POQDSubscribeThreeLayerModel> infolist = new ArrayList<POQDSubscribeThreeLayerModel>();

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public List<POQDSubscribeThreeLayerModel> getInfolist() {
		return infolist;
	}

	public void setInfolist(List<POQDSubscribeThreeLayerModel> infolist) {
		this.infolist = infolist;
	}
}
