/*
 * Retrofit interface for the home page channels: getChannelList posts a BaseParam-wrapped
 * ChannelParam and emits a list of ChannelData.
 */
package com.dravator.main.mvp.model.api;

import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.channel.param.ChannelParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <pre>
 *     @describe 栏目接口
 * </pre>
 */
public interface ChannelService {
    /**
     * 获取首页栏目
     */
    @POST(Api.GET_INDEX_CHANNELS)
    Observable<BaseResponse<List<ChannelData>>> getChannelList(@Body BaseParam<ChannelParam> param);

    interface Api {
        //接口地址：
        String GET_INDEX_CHANNELS = "/server/content-app/channel/channel-list";
    }
}
