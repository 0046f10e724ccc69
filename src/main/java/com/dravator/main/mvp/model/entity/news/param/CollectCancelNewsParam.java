/*
 * Request body that carries a list of business ids and a business type, built around a single id.
 */
package com.dravator.main.mvp.model.entity.news.param;

import java.util.ArrayList;
import java.util.List;

public class CollectCancelNewsParam {
    /**
     * The list is created with the object so the constructor can add to it; setBizIdList swaps in
     * the given list as is, so passing null stores null.
     */
    private List<Long> bizIdList = new ArrayList<>();
    private int bizType;

    /**
     * The list always starts with exactly one entry, bizId.
     */
    public CollectCancelNewsParam(long bizId, int bizType) {
        this.bizIdList.add(bizId);
        this.bizType = bizType;
    }

    public List<Long> getBizIdList() {
        return bizIdList;
    }

    public void setBizIdList(List<Long> bizIdList) {
        this.bizIdList = bizIdList;
    }

    public int getBizType() {
        return bizType;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }
}
