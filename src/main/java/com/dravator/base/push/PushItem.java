package com.dravator.base.push;

import com.dravator.xinhuasdk.push.BasePushItem;

/**
 * Filled by Gson from the push JSON. Field names must match the JSON keys, because none carries a
 * serialized-name annotation.
 */
public class PushItem extends BasePushItem {
    /**
     * PushService puts this object into intents as a Serializable extra. Keep the id fixed while
     * fields change.
     */
    private static final long serialVersionUID = -6823090212419753307L;

    /**
     * pushType : 1.接通电话 2.联系客户 3.资讯
     * <p>
     * connectionPushBO	: 电话通知
     * contentId	通知标识
     * rtcToken	GRTC Token
     * ipAddress	电话服务器地址
     * siteId	站点别名
     * targetId	主叫id
     * username	被叫id
     * roomId	房间Id
     * hostId	主持人Id
     * roomToken	房间Token
     * alert	通知内容
     * title	通知标题
     * providerName	中国移动配置
     * region	中国移动配置
     * <p>
     * pushInfoAppResponse	资讯通知
     * originalType	数据类型
     * id	数据标识
     * title	标题
     * subTitle	副标题
     * thumpPic	缩略图
     * description	描述
     * hits	点赞数
     * commentNum	评论数
     * source	来源
     * catName	栏目名
     * createdTime	创建时间
     * contentUrl	URL
     * alert	通知内容
     * imgUrl	图片地址
     * parentId1	父栏目id
     * catId1	当前栏目id
     */

    private String alert;
    private String title;

    /**
     * Call pushes must carry this object, because PushService.notificationCall reads it without a
     * null check.
     */
    private PushCallItem connectionPushBO;
    private PushNewsItem pushInfoAppResponse;
    /*** 1.接通电话 2.联系客户 3.资讯*/
    private int pushType;

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PushCallItem getConnectionPushBO() {
        return connectionPushBO;
    }

    public void setConnectionPushBO(PushCallItem connectionPushBO) {
        this.connectionPushBO = connectionPushBO;
    }

    public PushNewsItem getPushInfoAppResponse() {
        return pushInfoAppResponse;
    }

    public void setPushInfoAppResponse(PushNewsItem pushInfoAppResponse) {
        this.pushInfoAppResponse = pushInfoAppResponse;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getContent() {
        return alert;
    }

    @Override
    public boolean isNewsNotification() {
        return pushType == PushType.NEWS;
    }

    @Override
    public int getNewsType() {
        // Returns the raw pushType. PushService compares it against PushType.CALL to choose the
        // call notification path.
        return pushType;
    }

    @Override
    public boolean isShowGetuiDialog() {
        // Only call pushes ask for the dialog. PushService.showGetuiDialog turns that into
        // RtcUtil.answer.
        return pushType == PushType.CALL;
    }

    public int getPushType() {
        return pushType;
    }

    public void setPushType(int pushType) {
        this.pushType = pushType;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public boolean isMulti() {
        return false;
    }

    @Override
    public boolean isShowBigPictrue() {
        // Always false, so a downloaded call icon is used only as the large icon.
        return false;
    }
}
