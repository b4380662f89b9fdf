/*
 * One day's weather as Gson reads it from keys of the same names. Every value, temperature and
 * pm2d5 included, is kept as the string that was sent, with no parsing or units applied. Missing
 * keys keep the empty-string default.
 */
package com.melnedor.models;

/**
 * 一天的天气 (Gson, JSON键即字段名)
 */
public class POQDWeatherTwoLayerModel {
	private String pic = "";
	private String climate = "";
	private String background = "";
	private String temperature = "";
	private String pm2d5 = "";

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getClimate() {
		return climate;
	}

	public void setClimate(String climate) {
		this.climate = climate;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getTemperature() {
		return temperature;
	}

	public void setTemperature(String temperature) {
		this.temperature = temperature;
	}

	public String getPm2d5() {
		return pm2d5;
	}

	public void setPm2d5(String pm2d5) {
		this.pm2d5 = pm2d5;
	}
}
