/*
 * Model for the comment detail screen that posts a new comment through the news service. comment()
 * puts the text and the related item's id into a CommentParam, sets that as the biz param of an
 * Application-based BaseParam, and returns the service's Observable of a bare BaseResponse. Gson
 * and Application are cleared in onDestroy.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.comment.CommentParam;
import com.dravator.main.mvp.contract.CommentDetailContract;
import com.dravator.main.mvp.model.api.NewsService;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
* Package : com.dravator.main.mvp.model.data
*/
@FragmentScope
public class CommentDetailModel extends BaseModel implements CommentDetailContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public CommentDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }

    /**
     * 发表评论
     */
    @Override
    public Observable<BaseResponse> comment(String msg, long relationId) {
        BaseParam<CommentParam> commentParam = new BaseParam<>(mApplication);
        CommentParam param = new CommentParam();
        commentParam.setBizParam(param);
        // The text is passed on unchecked, so an empty or null msg reaches the request as it is.
        param.setContent(msg);
        param.setRelationId(relationId);
        return mRepositoryManager.obtainRetrofitService(NewsService.class).comment(commentParam);
    }
}
