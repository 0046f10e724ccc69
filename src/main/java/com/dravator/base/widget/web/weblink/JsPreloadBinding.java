/*
 * Single callback that JsInterface fires when the page sends getNewsContent.
 */
package com.dravator.base.widget.web.weblink;

/**
 * 绑定约定好的JS交互事件
 */
public interface JsPreloadBinding {

    void ready();
}
