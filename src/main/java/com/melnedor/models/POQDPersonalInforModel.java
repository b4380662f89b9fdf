/*
 * Holds the locally saved profile that Gson fills from JSON keys of the same names. Each field
 * starts as an empty string, so a key missing from the JSON reads back as empty rather than null.
 */
package com.melnedor.models;

/**
 * 本地保存的个人信息 (Gson, JSON键即字段名)
 */
public class POQDPersonalInforModel {
	private String id = "";
	private String name = "";
	private String jf = "";
	private String headImageUrl = "";

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getJf() {
		return jf;
	}

	public void setJf(String jf) {
		this.jf = jf;
	}

	public String getHeadImageUrl() {
		return headImageUrl;
	}

	public void setHeadImageUrl(String headImageUrl) {
		this.headImageUrl = headImageUrl;
	}
}
