/*
 * Share data for the app itself. Only getShareUrl returns a value, a fixed address; title,
 * content, image, news id and news URL all return null, so callers must handle null for those.
 */
package com.dravator.user.mvp.model.entity;

import com.dravator.base.base.IBaseData;

public class AppShareData implements IBaseData {
	@Override
	public String getShareTitle() {
		return null;
	}
	
	@Override
	public String getShareContent() {
		return null;
	}
	
	@Override
	public String getShareImage() {
		return null;
	}
	
	@Override
	public String getShareUrl()
	{
		return "https://www.baidu.com";
	}
	
	@Override
	public String getNewsId() {
		return null;
	}

	@Override
	public String getNewsUrl() {
		return null;
	}
}
