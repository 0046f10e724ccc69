/*
 * Result of authorizing a third-party account: platform type, account identifier, bind flag, user
 * id and a display name. The nested annotations list the allowed platform and bind codes and mark
 * the matching fields. Because their retention is SOURCE, they are gone after compilation and do
 * not check any value at runtime. All setters except setThirdName return this for chaining.
 */
package com.dravator.user.mvp.model.entity;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 第三方授权数据返回
 */
public class ThirdAuthData implements Serializable {
	/**
	 * A fixed id keeps serialized instances readable as long as later changes to the class stay
	 * compatible.
	 */
	private static final long serialVersionUID = -1417323392379585790L;
	/**
	 * 表示第三方平台类型
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface ThirdPartyType {
		int ALIPAY = 1;
		int WECHAT = 2;
		int WEIBO = 3;
		int QQ = 4;
	}
	
	/**
	 * 表示第三方绑定状态
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface IsBind {
		int UNBIND = 0;
		int BIND = 1;
	}
	
	/**
	 * 第三方平台类型1:阿里，2:微信,3微博，4:QQ
	 */
	@ThirdPartyType
	private int identityType;
	
	/**
	 * 第三方账户标识
	 */
	private String identifier;
	
	/**
	 * 是否绑定 0: 未绑定 1:已绑定
	 */
	@IsBind
	private int isBind;
	
	/**
	 * 用户id
	 */
	private int userId;
	
	private String thirdName;
	
	public int getIdentityType() {
		return identityType;
	}
	
	public ThirdAuthData setIdentityType(int identityType) {
		this.identityType = identityType;
		return this;
	}
	
	public String getIdentifier() {
		return identifier;
	}
	
	public ThirdAuthData setIdentifier(String identifier) {
		this.identifier = identifier;
		return this;
	}
	
	public int getIsBind() {
		return isBind;
	}
	
	public ThirdAuthData setIsBind(int isBind) {
		this.isBind = isBind;
		return this;
	}
	
	public int getUserId() {
		return userId;
	}
	
	public ThirdAuthData setUserId(int userId) {
		this.userId = userId;
		return this;
	}
	
	public String getThirdName() {
		return thirdName;
	}
	
	/**
	 * Unlike the other setters this one returns void, so it cannot be chained.
	 */
	public void setThirdName(String thirdName) {
		this.thirdName = thirdName;
	}
}
