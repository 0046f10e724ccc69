/*
 * Carries one news message as plain fields with getters and setters, whether it arrives as a push
 * or as a message-centre row. Gson sets the fields by name and a missing key leaves the field at
 * null or 0. The int codes type, relationType and linkStyle are kept as received and not checked
 * here.
 */
package com.dravator.base.push;

import java.io.Serializable;

/**
 * A news push (pushInfoAppResponse of PushItem) and one row of the message centre, filled by
 * Gson; field names are the JSON keys.
 */
public class PushNewsItem implements Serializable {

    /**
     * Fixed so that serialized items stay readable after compatible field changes.
     */
    private static final long serialVersionUID = -2795043516722260641L;

    /**
     * 消息类型, 3 = 资讯 (see PushType)
     */
    private int type;
    /**
     * Title and content are null when their keys are missing, so callers that show them must allow
     * for that.
     */
    private String title;
    private String content;
    /**
     * 推送时间, shown as it is
     */
    private String pushTime;
    /**
     * 关联新闻id
     */
    private long relationId;
    /**
     * 关联新闻类型
     */
    private int relationType;
    /**
     * 外链地址
     */
    private String linkUrl;
    /**
     * 外链打开方式
     */
    private int linkStyle;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPushTime() {
        return pushTime;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    /**
     * A long, so large ids are not cut; 0 when the key is absent.
     */
    public long getRelationId() {
        return relationId;
    }

    public void setRelationId(long relationId) {
        this.relationId = relationId;
    }

    public int getRelationType() {
        return relationType;
    }

    public void setRelationType(int relationType) {
        this.relationType = relationType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public int getLinkStyle() {
        return linkStyle;
    }

    public void setLinkStyle(int linkStyle) {
        this.linkStyle = linkStyle;
    }
}
