/*
 * Builds request bodies for a short-video detail screen and sends each one through NewsService: a
 * channel's news page, a new comment, a like or its cancellation, and one item's detail. Each
 * method wraps a business parameter object in a BaseParam made from the Application and passes it
 * to the NewsService obtained from the repository manager. Each method returns that service's
 * Observable to the caller. Every request method reads mApplication, and onDestroy nulls it, so
 * requests belong before onDestroy.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.comment.CommentParam;
import com.dravator.main.mvp.contract.SmallVideoDetailContract;
import com.dravator.main.mvp.model.api.NewsService;
import com.dravator.main.mvp.model.entity.news.ChannelNewsListData;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.model.entity.news.param.ChannelNewsListParam;
import com.dravator.main.mvp.model.entity.news.param.NewsDetailParam;
import com.dravator.main.mvp.model.entity.news.param.PraiseNewsParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class SmallVideoDetailModel extends BaseModel implements SmallVideoDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public SmallVideoDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Runs the base class cleanup first, then drops the Gson and Application references; a request
     * method called afterwards would build its BaseParam from a null Application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }

    /**
     * Nests three layers: the channel id becomes a ChannelNewsListParam used as the list
     * condition, the BaseListParam adds the page number current, and the BaseParam envelope
     * carries the list as its business payload.
     */
    @Override
    public Observable<BaseResponse<ChannelNewsListData>> getNewsList(int channelId, int current) {

        BaseParam<BaseListParam<ChannelNewsListParam>> baseParam = new BaseParam<>(mApplication);
        BaseListParam<ChannelNewsListParam> listParam = new BaseListParam<>();
        ChannelNewsListParam newsListParam = new ChannelNewsListParam(channelId);
        listParam.setCondition(newsListParam);
        listParam.setCurrent(current);
        baseParam.setBizParam(listParam);
        return mRepositoryManager.obtainRetrofitService(NewsService.class).getChannelNewsList(baseParam);
    }

    /**
     * Sends content as a comment on the item whose id is relationId; both fields are set on the
     * CommentParam before the service call is made.
     */
    @Override
    public Observable<BaseResponse> comment(String content, long relationId) {
        BaseParam<CommentParam> baseParam = new BaseParam<>(mApplication);
        CommentParam commentParam = new CommentParam();
        baseParam.setBizParam(commentParam);
        commentParam.setContent(content);
        commentParam.setRelationId(relationId);
        return mRepositoryManager.obtainRetrofitService(NewsService.class).comment(baseParam);
    }

    /**
     * contentId and contentType together name the item being liked or unliked; isCancel only
     * decides the flag value described in the existing note.
     */
    @Override
    public Observable<BaseResponse> praise(boolean isCancel, long contentId, int contentType) {
        BaseParam<PraiseNewsParam> baseParam = new BaseParam<>(mApplication);
        // The value sent is the inverse of isCancel: an already liked item sends 0 and an
        // item not yet liked sends 1.
        PraiseNewsParam praiseNewsParam = new PraiseNewsParam(contentId, isCancel ? 0 : 1, contentType);
        baseParam.setBizParam(praiseNewsParam);
        return mRepositoryManager.obtainRetrofitService(NewsService.class).praise(baseParam);
    }

    /**
     * Requests a single item by newsId and contentType with no paging layer, unlike getNewsList,
     * which wraps its condition in a BaseListParam.
     */
    @Override
    public Observable<BaseResponse<NewsDetailData>> getNewsDetail(long newsId, int contentType) {
        BaseParam<NewsDetailParam> baseParam = new BaseParam<>(mApplication);
        NewsDetailParam newsDetailParam = new NewsDetailParam(newsId, contentType);
        baseParam.setBizParam(newsDetailParam);
        return mRepositoryManager.obtainRetrofitService(NewsService.class).newsDetail(baseParam);
    }
}
