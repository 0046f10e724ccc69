/*
 * Points data holding an enabled flag and two point counts as plain fields with getters and
 * setters. Before anything is set, enable is false and both counts are 0.
 */
package com.dravator.user.mvp.model.entity;

/**
 * 积分数据
 */
public class IntegralData {
	
	/**
	 * enable : true
	 * rawPoint : 100
	 * exchangePoint : 1000
	 */
	
	private boolean enable;
	private int rawPoint;
	private int exchangePoint;
	
	public boolean isEnable() {
		return enable;
	}
	
	public void setEnable(boolean enable) {
		this.enable = enable;
	}
	
	public int getRawPoint() {
		return rawPoint;
	}
	
	public void setRawPoint(int rawPoint) {
		this.rawPoint = rawPoint;
	}
	
	public int getExchangePoint() {
		return exchangePoint;
	}
	
	public void setExchangePoint(int exchangePoint) {
		this.exchangePoint = exchangePoint;
	}
}
