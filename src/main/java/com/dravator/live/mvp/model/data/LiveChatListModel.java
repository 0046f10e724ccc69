/*
 * Builds the request for one page of comments on a live and sends it through
 * LiveService.liveCommentList. It nests a CommentListParam condition in a BaseListParam, which
 * sits inside a BaseParam made from the Application. The class is fragment scoped and drops its
 * Gson and Application references on destroy.
 */
package com.dravator.live.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.model.entity.comment.CommentListParam;
import com.dravator.base.model.entity.comment.CommentType;
import com.dravator.live.mvp.contract.LiveChatListContract;
import com.dravator.live.mvp.model.api.LiveService;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class LiveChatListModel extends BaseModel implements LiveChatListContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public LiveChatListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * After this runs, getChatList would hand a null Application to BaseParam, so calls must
     * happen before destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }


    /**
     * The condition pins the comment type to LIVE, which keeps comments on other kinds of content
     * out of this list. For example, id 42 and current 2 send page 2 with relationId 42 and type
     * LIVE. The page size is never set here.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<CommentListData>>> getChatList(long id,int current) {
        BaseParam<BaseListParam<CommentListParam>> baseParam = new BaseParam<>(mApplication);
        BaseListParam<CommentListParam> param = new BaseListParam<>();
        param.setCurrent(current);
        CommentListParam condition = new CommentListParam();
        condition.setRelationId(id);
        condition.setType(CommentType.LIVE);
        param.setCondition(condition);
        baseParam.setBizParam(param);
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveCommentList(baseParam);
    }
}
