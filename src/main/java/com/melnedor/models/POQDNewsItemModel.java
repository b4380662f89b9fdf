/*
 * Gson target for one news entry, shared by the news, collection, message and special-topics
 * lists; all fields default to "", so missing keys never become null.
 */
package com.melnedor.models;

/**
 * 一条新闻 (Gson, JSON键即字段名)
 */
public class POQDNewsItemModel {
	private String ID = "";
	private String post_title = "";
	private String post_content = "";
	private String post_date = "";
	private String post_link = "";
	/**
	 * May hold several comma-separated picture addresses; a picture-set news row shows three
	 * thumbnails when there are at least three.
	 */
	private String item_small_pic = "";
	/**
	 * The value "1" puts the item into the top slider.
	 */
	private String post_hd = "";
	/**
	 * Row type: "2" live, "3" special topic, "4" picture set, "6" ad slider; other values bind as
	 * plain news.
	 */
	private String post_cart = "";
	private String post_tuji = "";
	private String post_zhuanti = "";

	public String getID() {
		return ID;
	}

	public void setID(String ID) {
		this.ID = ID;
	}

	public String getPost_title() {
		return post_title;
	}

	public void setPost_title(String post_title) {
		this.post_title = post_title;
	}

	public String getPost_content() {
		return post_content;
	}

	public void setPost_content(String post_content) {
		this.post_content = post_content;
	}

	public String getPost_date() {
		return post_date;
	}

	public void setPost_date(String post_date) {
		this.post_date = post_date;
	}

	public String getPost_link() {
		return post_link;
	}

	public void setPost_link(String post_link) {
		this.post_link = post_link;
	}

	public String getItem_small_pic() {
		return item_small_pic;
	}

	public void setItem_small_pic(String item_small_pic) {
		this.item_small_pic = item_small_pic;
	}

	public String getPost_hd() {
		return post_hd;
	}

	public void setPost_hd(String post_hd) {
		this.post_hd = post_hd;
	}

	public String getPost_cart() {
		return post_cart;
	}

	public void setPost_cart(String post_cart) {
		this.post_cart = post_cart;
	}

	public String getPost_tuji() {
		return post_tuji;
	}

	public void setPost_tuji(String post_tuji) {
		this.post_tuji = post_tuji;
	}

	public String getPost_zhuanti() {
		return post_zhuanti;
	}

	public void setPost_zhuanti(String post_zhuanti) {
		this.post_zhuanti = post_zhuanti;
	}
}
