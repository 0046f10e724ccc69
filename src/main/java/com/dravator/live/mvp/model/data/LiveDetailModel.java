/*
 * Implements the live detail model contract. It builds a parameter object for each of five calls
 * and sends each through the matching LiveService endpoint. Comment, guest list and registration
 * calls wrap their payload in a BaseParam built from the Application. Detail, guest detail and
 * registration-check calls send bare parameter objects instead. The calls share only the injected
 * Application and repository manager, have no required order, and all must run before onDestroy
 * clears the fields.
 */
package com.dravator.live.mvp.model.data;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.dravator.base.base.BaseIdParam;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.comment.CommentParam;
import com.dravator.base.model.entity.comment.CommentType;
import com.dravator.base.service.UserService;
import com.dravator.live.mvp.contract.LiveDetailContract;
import com.dravator.live.mvp.model.api.LiveService;
import com.dravator.live.mvp.model.entity.LiveDetailData;
import com.dravator.live.mvp.model.entity.LiveGuestListData;
import com.dravator.live.mvp.model.entity.LiveIsApplyData;
import com.dravator.live.mvp.model.entity.param.LiveApplyParam;
import com.dravator.live.mvp.model.entity.param.LiveIsApplyParam;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class LiveDetailModel extends BaseModel implements LiveDetailContract.Model {

    private Gson mGson;
    private Application mApplication;

    /**
     * The repository manager is passed to BaseModel; the Gson and Application are kept here for
     * building parameters.
     */
    @Inject
    public LiveDetailModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Once these are null, addComment, getGuestList, liveApply and isApply would build their
     * parameters with a null Application.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }


    /**
     * The id is wrapped in a BaseIdParam and sent as the whole body, with no BaseParam envelope.
     */
    @Override
    public Observable<BaseResponse<LiveDetailData>> getLiveDetail(long id) {
        BaseIdParam baseIdParam = new BaseIdParam(id);
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveDetail(baseIdParam);
    }

    /**
     * The comment type is fixed to LIVE through the CommentParam constructor, and the live id
     * becomes the relation id. For example, id 7 and msg "hi" post content "hi" with relation id
     * 7.
     */
    @Override
    public Observable<BaseResponse> addComment(long id, String msg) {
        BaseParam<CommentParam> param = new BaseParam<>(mApplication);
        CommentParam bizParam = new CommentParam(CommentType.LIVE);
        param.setBizParam(bizParam);
        bizParam.setContent(msg);
        bizParam.setRelationId(id);
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveComment(param);
    }

    /**
     * The page is hard-coded: current 1 and size 0, with no caller input. Every call therefore
     * sends the same paging values, and the live id is the condition.
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<LiveGuestListData>>> getGuestList(long id) {
        BaseParam<BaseListParam<BaseIdParam>> baseParam = new BaseParam<>(mApplication);
        BaseListParam<BaseIdParam> param = new BaseListParam<>();
        param.setCurrent(1);
        param.setSize(0);
        param.setCondition(new BaseIdParam(id));
        baseParam.setBizParam(param);
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveReportGuestList(baseParam);

    }

    /**
     * LiveApplyParam takes the Application in its constructor, and the live id is then set on it.
     * The result is wrapped in BaseParam for the request.
     */
    @Override
    public Observable<BaseResponse> liveApply(long id) {
        BaseParam<LiveApplyParam> baseParam = new BaseParam<>(mApplication);
        LiveApplyParam param = new LiveApplyParam(mApplication);
        baseParam.setBizParam(param);
        param.setLiveId(id);
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveApply(baseParam);
    }

    /**
     * The current user id is looked up through the ARouter UserService at each call. The id and
     * the live id go into an unwrapped LiveIsApplyParam, matching LiveService.liveIsApply.
     */
    @Override
    public Observable<BaseResponse<LiveIsApplyData>> isApply(long id) {
        LiveIsApplyParam param = new LiveIsApplyParam(mApplication);
        param.setLiveId(id);
        param.setUserId(ARouter.getInstance().navigation(UserService.class).getUserId(mApplication));
        return mRepositoryManager.obtainRetrofitService(LiveService.class).liveIsApply(param);
    }
}
