/*
 * Top level of the three-level subscription JSON. list holds one POQDSubscribeTwoLayerModel per
 * author and starts empty when the key is absent.
 */
package com.melnedor.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 订阅列表 (Gson, JSON键即字段名)
 */
public class POQDSubscribeOneLayerModel {
	private List<POQDSubscribeTwoLayerModel> list = new ArrayList<POQDSubscribeTwoLayerModel>();

	public List<POQDSubscribeTwoLayerModel> getList() {
		return list;
	}

	public void setList(List<POQDSubscribeTwoLayerModel> list) {
		this.list = list;
	}
}
