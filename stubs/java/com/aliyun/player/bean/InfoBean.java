// Stand-in for the Aliyun ApsaraVideo player SDK (com.aliyun.player, served only from maven.aliyun.com, not here):
// one info event: a code and its value (a position in ms for the position codes).
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode mCode;
    private long mExtraValue;

    public InfoCode getCode() {
        return mCode;
    }

    public void setCode(InfoCode code) {
        mCode = code;
    }

    public long getExtraValue() {
        return mExtraValue;
    }

    public void setExtraValue(long extraValue) {
        mExtraValue = extraValue;
    }
}
