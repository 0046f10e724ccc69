/*
 * Issues the news-detail requests: the detail itself, the first page of comments, posting a
 * comment, collecting and uncollecting, voice broadcast data and praise. Every method follows the
 * same path, wrapping an entity parameter in a BaseParam built from the Application, setting it as
 * the business parameter and returning the Observable of the matching NewsService endpoint.
 * Because each envelope needs mApplication, no request may be built after onDestroy.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.model.entity.comment.CommentListParam;
import com.dravator.base.model.entity.comment.CommentParam;
import com.dravator.base.model.entity.comment.CommentType;
import com.dravator.main.mvp.contract.NewsDetailContract;
import com.dravator.main.mvp.model.api.NewsService;
import com.dravator.main.mvp.model.entity.news.NewsBroadCastData;
import com.dravator.main.mvp.model.entity.news.NewsDetailData;
import com.dravator.main.mvp.model.entity.news.param.CollectCancelNewsParam;
import com.dravator.main.mvp.model.entity.news.param.CollectNewsParam;
import com.dravator.main.mvp.model.entity.news.param.NewsBroadCastParam;
import com.dravator.main.mvp.model.entity.news.param.NewsDetailParam;
import com.dravator.main.mvp.model.entity.news.param.PraiseNewsParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class NewsDetailModel extends BaseModel implements NewsDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public NewsDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        this.mGson = gson;
        this.mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mGson = null;
        this.mApplication = null;
    }

    @Override
    public Observable<BaseResponse<NewsDetailData>> getNewsDetail(long newsId, int newsType) {
        // newsType travels with the id inside NewsDetailParam; this method does not interpret it.
        BaseParam<NewsDetailParam> baseParam = new BaseParam<>(mApplication);
        baseParam.setBizParam(new NewsDetailParam(newsId, newsType));
        // The service is looked up from the repository manager on each call rather than stored in
        // a field.
        return mRepositoryManager.obtainRetrofitService(NewsService.class).newsDetail(baseParam);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<CommentListData>>> getNewsComment(long newsId) {
        BaseParam<BaseListParam<CommentListParam>> baseParam = new BaseParam<>(mApplication);
        BaseListParam<CommentListParam> param = new BaseListParam<>();
        // Always asks for page 1; there is no page argument, so only the first page of comments
        // can be loaded through this method.
        param.setCurrent(1);
        CommentListParam commentListParam = new CommentListParam();
        commentListParam.setRelationId(newsId);
        commentListParam.setType(CommentType.NEWS);
        param.setCondition(commentListParam);

        baseParam.setBizParam(param);
        return mRepositoryManager.obtainRetrofitService(NewsService.class).commentList(baseParam);
    }

    @Override
    public Observable<BaseResponse> comment(String content, long newsId) {
        BaseParam<CommentParam> baseParam = new BaseParam<>(mApplication);
        CommentParam commentParam = new CommentParam();
        baseParam.setBizParam(commentParam);
        // The content is sent as given; empty or null text is not checked here.
        commentParam.setContent(content);
        commentParam.setRelationId(newsId);
        return mRepositoryManager.obtainRetrofitService(NewsService.class).comment(baseParam);
    }

    @Override
    public Observable<BaseResponse> collect(long id, int type) {
        BaseParam<CollectNewsParam> baseParam = new BaseParam<>(mApplication);
        // collect and collectCancel send the same id and type pair but to different endpoints, so
        // undoing a collection goes through collectCancel, not a second collect.
        baseParam.setBizParam(new CollectNewsParam(id, type));
        return mRepositoryManager.obtainRetrofitService(NewsService.class).collect(baseParam);
    }

    @Override
    public Observable<BaseResponse> collectCancel(long id, int type) {
        BaseParam<CollectCancelNewsParam> baseParam = new BaseParam<>(mApplication);
        baseParam.setBizParam(new CollectCancelNewsParam(id, type));

        return mRepositoryManager.obtainRetrofitService(NewsService.class).collectCancel(baseParam);
    }

    @Override
    public Observable<BaseResponse<NewsBroadCastData>> getNewsBroadCast(long id) {
        BaseParam<NewsBroadCastParam> baseParam = new BaseParam<>(mApplication);
        baseParam.setBizParam(new NewsBroadCastParam(id));
        // The broadcast data comes from the voiceBroadcast endpoint with only the news id as
        // input.
        return mRepositoryManager.obtainRetrofitService(NewsService.class).voiceBroadcast(baseParam);
    }

    @Override
    public Observable<BaseResponse> praise(boolean isCancel, long newsId, int contentType) {
        BaseParam<PraiseNewsParam> baseParam = new BaseParam<>(mApplication);
        // isCancel is inverted into a flag: praise(false, 42, t) sends 1, while praise(true, 42,
        // t) sends 0; contentType is passed unchanged.
        baseParam.setBizParam(new PraiseNewsParam(newsId, isCancel ? 0 : 1, contentType));
        return mRepositoryManager.obtainRetrofitService(NewsService.class).praise(baseParam);
    }
}
