/*
 * A feedback category made of a name, an id and a checked flag that starts false. Every setter
 * returns this, so values can be chained, e.g. new
 * FeedbackTypeData().setName(n).setId(2).setChecked(true).
 */
package com.dravator.user.mvp.model.entity;

/**
 * 反馈类型
 */
public class FeedbackTypeData {
	private String name;
	private int id;
	private boolean checked;//是否选中
	
	public String getName() {
		return name;
	}
	
	public FeedbackTypeData setName(String name) {
		this.name = name;
		return this;
	}
	
	public int getId() {
		return id;
	}
	
	public FeedbackTypeData setId(int id) {
		this.id = id;
		return this;
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	public FeedbackTypeData setChecked(boolean checked) {
		this.checked = checked;
		return this;
	}
}
