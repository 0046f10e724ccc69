package com.dravator.base.widget.web.weblink;

import com.dravator.base.widget.web.weblink.params.JsPhotoData;
import com.dravator.base.widget.web.weblink.params.JsVideoInfo;

/**
 * 绑定约定好的JS交互事件
 */
public interface JsBridgeBinding {

    /**
     * 播放视频
     * @param data js传回的参数体
     */
    void playVideo(JsVideoInfo data);

    /**
     * 浏览图集
     * @param data js传回的参数体
     */
    void browseImages(JsPhotoData data);
}
