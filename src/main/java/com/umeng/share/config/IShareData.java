package com.umeng.share.config;

/**
 * 描述：IShareData 分享的数据
 */
public interface IShareData {

    String getShareTitle();

    String getShareContent();

    String getShareUrl();

    String getShareImage();

    /**
     * The id of the shared content, used for share statistics. Data without an id keeps this
     * default, an empty string.
     */
    default String getShareId() {
        return "";
    }
}
