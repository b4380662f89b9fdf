/*
 * Gson target for a comment list; it starts empty, so a response lacking the data key leaves an
 * empty list.
 */
package com.melnedor.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论列表 (Gson, JSON键即字段名)
 */
public class POQDCommentOneModel {
	private List<POQDCommentTwoModel> data = new ArrayList<POQDCommentTwoModel>();

	public List<POQDCommentTwoModel> getData() {
		return data;
	}

	public void setData(List<POQDCommentTwoModel> data) {
		this.data = data;
	}
}
