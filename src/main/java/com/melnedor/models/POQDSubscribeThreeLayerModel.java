/*
 * Innermost level of the subscription JSON: one article inside
 * POQDSubscribeTwoLayerModel.infolist. Gson fills each field from the key of the same name. Every
 * field, id included, is kept as a string and starts empty, so absent keys read back as empty
 * text.
 */
package com.melnedor.models;

/**
 * 订阅的一篇文章 (Gson, JSON键即字段名)
 */
public class POQDSubscribeThreeLayerModel {
	private String title = "";
	private String id = "";
	private String description = "";
	private String litpic = "";
	private String contype = "";

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLitpic() {
		return litpic;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}

	public String getContype() {
		return contype;
	}

	public void setContype(String contype) {
		this.contype = contype;
	}
}
