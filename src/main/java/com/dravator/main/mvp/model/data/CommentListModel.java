/*
 * Model that pages through comments from the news service: either the comments on one related
 * item, or the list served by myCommentList. Both calls wrap a paged BaseListParam in an
 * Application-based BaseParam. The item list also sets a CommentListParam condition holding the
 * relation id and the NEWS type, while the second list sends only the page number. The model can
 * be injected or built by hand from an Activity.
 */
package com.dravator.main.mvp.model.data;

import android.app.Activity;
import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.model.entity.comment.CommentListParam;
import com.dravator.base.model.entity.comment.CommentType;
import com.dravator.main.mvp.contract.CommentListContract;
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
public class CommentListModel extends BaseModel implements CommentListContract.Model {

    private Gson mGson;
    private Application mApplication;

    @Inject
    public CommentListModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
        super(repositoryManager);
        mGson = gson;
        mApplication = application;
    }

    /**
     * Manual constructor that takes the Application from the Activity and leaves mGson null. None
     * of this class's methods read mGson.
     */
    public CommentListModel(IRepositoryManager mRepositoryManager, Activity mActivity) {
        super(mRepositoryManager);
        mApplication = mActivity.getApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mGson = null;
        mApplication = null;
    }

    /**
     * 获取评论列表
     */
    @Override
    public Observable<BaseResponse<BaseListResponse<CommentListData>>> getCommentList(long relationId, int current) {
        BaseParam<BaseListParam<CommentListParam>> baseParam = new BaseParam<>(mApplication);
        BaseListParam<CommentListParam> listParam = new BaseListParam<>();
        CommentListParam commentListParam = new CommentListParam();
        commentListParam.setRelationId(relationId);
        // The type is fixed to NEWS, so this method never requests comments of any other
        // CommentType.
        commentListParam.setType(CommentType.NEWS);
        listParam.setCondition(commentListParam);
        listParam.setCurrent(current);
        baseParam.setBizParam(listParam);
        return mRepositoryManager.obtainRetrofitService(NewsService.class).commentList(baseParam);
    }

    @Override
    public Observable<BaseResponse<BaseListResponse<CommentListData>>> getMyCommentList(int current) {
        // Raw types are used because no condition object is attached. The request carries only the
        // page number.
        BaseParam<BaseListParam> baseParam = new BaseParam<>(mApplication);
        BaseListParam listParam = new BaseListParam<>();
        listParam.setCurrent(current);
        baseParam.setBizParam(listParam);
        return mRepositoryManager.obtainRetrofitService(NewsService.class).myCommentList(baseParam);
    }
}
