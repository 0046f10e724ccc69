package com.dravator.main.mvp.model.entity.channel.param;

/**
 * Parameter of the channel list request: parentId 0 asks for the top-level channels, a channel id
 * asks for that channel's children.
 */
public class ChannelParam {
    private int parentId;

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }
}
