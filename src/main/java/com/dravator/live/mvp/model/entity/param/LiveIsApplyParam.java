/*
 * Request parameter object holding a live id and a user id, both filled through setters after the
 * Context-based BaseParam construction.
 */
package com.dravator.live.mvp.model.entity.param;

import android.content.Context;

import com.dravator.base.base.BaseParam;

public class LiveIsApplyParam extends BaseParam{

    private long liveId;
    private long userId;

    public LiveIsApplyParam(Context c) {
        super(c);
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }
}
