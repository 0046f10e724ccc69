package com.dravator.main.mvp.ui.widget.flash.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 类描述：快讯类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface FlashType {

    // 横向展示（图片）
    int HORIZONTAL_IMAGE = 1;

    // 横向展示（文字）
    int HORIZONTAL_TEXT = 2;

    // 竖向展示（图片）
    int VERTICAL_IMAGE = 3;

}
