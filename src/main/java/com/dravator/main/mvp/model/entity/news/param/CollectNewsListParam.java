/*
 * Request parameter that pairs a business type with whatever BaseUserIdParam builds from the
 * Context; the superclass constructor runs first, then bizType is stored.
 */
package com.dravator.main.mvp.model.entity.news.param;

import android.content.Context;

import com.dravator.base.base.BaseUserIdParam;

public class CollectNewsListParam extends BaseUserIdParam {
    private int bizType;

    public CollectNewsListParam(Context context, int bizType) {
        super(context);
        this.bizType = bizType;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
