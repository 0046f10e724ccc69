package com.dravator.main.mvp.ui.widget.search.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类描述：搜索类型注解
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SearchType {

    // 图标在推荐词前面
    int ICON_START = 1;

    // 图标在推荐词后面
    int ICON_END = 2;

}
