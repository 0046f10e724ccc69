package com.dravator.base.widget.web.weblink;

/**
 * 接口JS交互回调后的通用类型
 */
public abstract class BaseJsParam {
}
