/*
 * Retrofit interface for news: theme channels and their news, channel news, liked and collected
 * lists, the user's own comments, news detail, like, collect and uncollect, posting and listing
 * comments, voice broadcast, and theme detail. Paged calls nest their filter in BaseListParam
 * inside BaseParam and mostly return BaseListResponse pages. Like, collect, uncollect and comment
 * return an untyped BaseResponse, so callers only see the status wrapper. Paths come from the
 * nested Api constants, except the two comment endpoints, which are written inline in their
 * annotations.
 */
package com.dravator.main.mvp.model.api;

import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.model.entity.comment.CommentListParam;
import com.dravator.base.model.entity.comment.CommentParam;
import com.dravator.main.mvp.model.entity.news.BroadCastTokenData;
import com.dravator.main.mvp.model.entity.news.ChannelNewsListData;
import com.dravator.main.mvp.model.entity.news.NewsBroadCastData;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsTypeListData;
import com.dravator.main.mvp.model.entity.news.ThemeDetailData;
import com.dravator.main.mvp.model.entity.news.ThemeListData;
import com.dravator.main.mvp.model.entity.news.param.ChannelNewsListParam;
import com.dravator.main.mvp.model.entity.news.param.CollectCancelNewsParam;
import com.dravator.main.mvp.model.entity.news.param.CollectNewsListParam;
import com.dravator.main.mvp.model.entity.news.param.CollectNewsParam;
import com.dravator.main.mvp.model.entity.news.param.NewsBroadCastParam;
import com.dravator.main.mvp.model.entity.news.param.NewsDetailParam;
import com.dravator.main.mvp.model.entity.news.param.PraiseNewsParam;
import com.dravator.main.mvp.model.entity.news.param.ThemeChannelNewsListParam;
import com.dravator.main.mvp.model.entity.news.param.ThemeDetailParam;

import io.reactivex.Observable;

import java.util.List;

import kotlin.jvm.JvmSuppressWildcards;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <pre>
 *     @describe 新闻接口
 * </pre>
 */
public interface NewsService {
    /**
     * 获取主题分组列表
     */
    @POST(Api.THEME_CHANNEL_LIST)
    Observable<BaseResponse<BaseListResponse<ThemeListData>>> themeChannelList(@Body BaseParam<BaseListParam> param);

    /**
     * 获取主题分组下新闻
     */
    @POST(Api.THEME_CHANNEL_NEWS_LIST)
    Observable<BaseResponse<BaseListResponse<NewsListData>>> themeChannelNewsList(@Body BaseParam<BaseListParam<ThemeChannelNewsListParam>> param);

    /**
     * @Description: 推荐站点下新闻列表
     */
    @POST(Api.GET_CHANNEL_NEWS_LIST)
    Observable<BaseResponse<ChannelNewsListData>> getChannelNewsList(@Body BaseParam<BaseListParam<ChannelNewsListParam>> param);

    /**
     * 获取新闻点赞列表
     */
    @POST(Api.PRAISE_NEWS_LIST)
    Observable<BaseResponse<BaseListResponse<NewsListData>>> getPraiseNewsList(@Body BaseParam<BaseListParam> param);

    /**
     * 获取新闻收藏列表
     */
    @POST(Api.COLLECT_NEWS_LIST)
    Observable<BaseResponse<BaseListResponse<NewsListData>>> getCollectNewsList(@Body BaseParam<BaseListParam<CollectNewsListParam>> param);

    /**
     * 获取我的评论列表
     */
    @POST(Api.MY_COMMENT_LIST)
    @JvmSuppressWildcards
    Observable<BaseResponse<BaseListResponse<CommentListData>>> myCommentList(@Body BaseParam<BaseListParam> param);

    /**
     * 获取新闻类型列表
     */
    @POST(Api.COLLECT_NEWS_TYPE)
    Observable<BaseResponse<List<NewsTypeListData>>> collectType(@Body BaseParam param);

    /**
     * @describe 获取新闻详情
     */
    @POST(Api.NEWS_DETAIL)
    Observable<BaseResponse<NewsDetailData>> newsDetail(@Body BaseParam<NewsDetailParam> param);

    /**
     * @describe 新闻点赞
     */
    @POST(Api.PRAISE_NEWS)
    Observable<BaseResponse> praise(@Body BaseParam<PraiseNewsParam> param);

    /**
     * @describe 新闻收藏
     */
    @POST(Api.COLLECT_NEWS)
    Observable<BaseResponse> collect(@Body BaseParam<CollectNewsParam> param);

    /**
     * @describe 新闻取消收藏
     */
    @POST(Api.COLLECT_CANCEL_NEWS)
    Observable<BaseResponse> collectCancel(@Body BaseParam<CollectCancelNewsParam> param);

    /**
     * @describe 新闻评论
     */
    @POST("/server/content-app/app/comment/comment-on")
    Observable<BaseResponse> comment(@Body BaseParam<CommentParam> param);


    /**
     * @describe 新闻评论列表
     */
    @POST("/server/content-app/app/comment/page")
    Observable<BaseResponse<BaseListResponse<CommentListData>>> commentList(@Body BaseParam<BaseListParam<CommentListParam>> param);

    /**
     * @describe 获取语音播报token
     */
    @POST(Api.VOICE_TOKEN)
    Observable<BaseResponse<BroadCastTokenData>> voiceBroadcastToken();

    /**
     * @describe 语音播报
     */
    @POST(Api.VOICE_BROADCAST)
    Observable<BaseResponse<NewsBroadCastData>> voiceBroadcast(@Body BaseParam<NewsBroadCastParam> param);

    /**
     * @describe 获取专题详情
     */
    @POST(Api.THEME_DETAIL)
    Observable<BaseResponse<ThemeDetailData>> themeDetail(@Body BaseParam<BaseListParam<ThemeDetailParam>> param);

    interface Api {
        //接口地址：
        String THEME_CHANNEL_LIST = "/server/content-app/news/theme-channel-list";
        /**
         * Used by themeChannelNewsList, whose body nests ThemeChannelNewsListParam in
         * BaseListParam; ThemeChannelNewsListContract.Model.getNewsList returns the same response
         * type.
         */
        String THEME_CHANNEL_NEWS_LIST = "/server/content-app/news/special-theme-news";
        /**
         * getChannelNewsList returns a ChannelNewsListData object instead of the BaseListResponse
         * page that the other list calls use.
         */
        String GET_CHANNEL_NEWS_LIST = "/server/content-app/news/news-channel-id";
        /**
         * collectType posts a raw BaseParam with no typed payload and gets back a plain list
         * rather than a page.
         */
        String COLLECT_NEWS_TYPE = "/server/content-app/collect/news-type";
        /**
         * getPraiseNewsList pages with a raw BaseListParam that carries no extra filter type.
         */
        String PRAISE_NEWS_LIST = "/server/content-app/like/list";
        /**
         * getCollectNewsList adds a CollectNewsListParam filter inside its BaseListParam.
         */
        String COLLECT_NEWS_LIST = "/server/content-app/collect/collect-list";
        /**
         * myCommentList returns CommentListData pages, the same type as the per-news comment
         * listing.
         */
        String MY_COMMENT_LIST = "/server/content-app/app/comment/my-comment";
        /**
         * newsDetail sends a NewsDetailParam without paging and returns one NewsDetailData.
         */
        String NEWS_DETAIL = "/server/content-app/news/news-detail";
        /**
         * Like, collect and collect-remove each take their own param type and return an untyped
         * BaseResponse.
         */
        String PRAISE_NEWS = "/server/content-app/like/like";
        String COLLECT_NEWS = "/server/content-app/collect/collect";
        String COLLECT_CANCEL_NEWS = "/server/content-app/collect/collect-remove";
        /**
         * voiceBroadcast sends a NewsBroadCastParam and returns NewsBroadCastData.
         */
        String VOICE_BROADCAST = "/server/content-app/news/voice-broadcast";
        String VOICE_TOKEN = "/server/content-app/voice/get-token";
        /**
         * themeDetail wraps ThemeDetailParam in BaseListParam, so theme detail is requested page
         * by page; ThemeDetailContract.Model.getThemeDetail(id, pageNo) returns the same response
         * type.
         */
        String THEME_DETAIL = "/server/content-app/news/theme-news";
    }
}
