/*
 * Retrofit interface for search: related keywords for a SearchRelativeWordParam, a paged news
 * search with SearchNewsListParam inside BaseListParam, and the list of search news types. Each
 * call posts a BaseParam body and returns an RxJava Observable of the wrapped response, which the
 * RxJava adapter only sends once subscribed.
 */
package com.dravator.main.mvp.model.api;

import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsTypeListData;
import com.dravator.main.mvp.model.entity.search.SearchNewsListParam;
import com.dravator.main.mvp.model.entity.search.SearchRelativeWordData;
import com.dravator.main.mvp.model.entity.search.SearchRelativeWordParam;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <pre>
 *     @describe 搜索接口
 * </pre>
 */
public interface SearchService {
    /**
     * 搜索相关词接口
     */
    @POST(Api.SEARCH_KEYWORD)
    Observable<BaseResponse<SearchRelativeWordData>> searchKeyword(@Body BaseParam<SearchRelativeWordParam> param);

    /**
     * 搜索新闻列表
     */
    @POST(Api.SEARCH_NEWS)
    Observable<BaseResponse<BaseListResponse<NewsListData>>> searchNews(@Body BaseParam<BaseListParam<SearchNewsListParam>> param);

    /**
     * 搜索新闻类型列表
     */
    @POST(Api.NEWS_TYPE)
    Observable<BaseResponse<List<NewsTypeListData>>> searchType(@Body BaseParam param);

    interface Api {
        //接口地址：
        String SEARCH_NEWS = "/server/content-app/news/search";
        /**
         * searchType posts a raw BaseParam with no payload and returns the same NewsTypeListData
         * list type as NewsService.collectType, but from a different path.
         */
        String NEWS_TYPE = "/server/content-app/news/search-type";
        /**
         * searchKeyword returns a single SearchRelativeWordData object rather than a list or page.
         */
        String SEARCH_KEYWORD = "/server/content-app/news/search-key-word";
    }
}
