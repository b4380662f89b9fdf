/*
 * Outer weather JSON. data holds one POQDWeatherTwoLayerModel per day and starts empty when the
 * body has no data key.
 */
package com.melnedor.models;

import java.util.ArrayList;
import java.util.List;

/**
 * 天气 (Gson, JSON键即字段名)
 */
public class POQDWeatherOneLayerModel {
	private List<POQDWeatherTwoLayerModel> data = new ArrayList<POQDWeatherTwoLayerModel>();

	public List<POQDWeatherTwoLayerModel> getData() {
		return data;
	}

	public void setData(List<POQDWeatherTwoLayerModel> data) {
		this.data = data;
	}
}
