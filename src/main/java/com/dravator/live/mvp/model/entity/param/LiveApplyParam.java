/*
 * Request parameter object carrying a single live id, built on BaseParam with an Android Context
 * handed straight to its constructor.
 */
package com.dravator.live.mvp.model.entity.param;

import android.content.Context;

import com.dravator.base.base.BaseParam;

public class LiveApplyParam extends BaseParam {

    private long liveId;

    public LiveApplyParam(Context c) {
        super(c);
    }

    public long getLiveId() {
        return liveId;
    }

    public void setLiveId(long liveId) {
        this.liveId = liveId;
    }
}
