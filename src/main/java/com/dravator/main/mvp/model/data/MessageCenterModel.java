/*
 * Fetches the message-center list one page at a time: getMessageList wraps the requested page in a
 * list parameter, nests it in an Application-based request envelope and returns the MainService
 * messageList Observable of push news items.
 */
package com.dravator.main.mvp.model.data;

import android.app.Application;

import com.google.gson.Gson;
import com.dravator.base.base.BaseListParam;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseParam;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.push.PushNewsItem;
import com.dravator.main.mvp.contract.MessageCenterContract;
import com.dravator.main.mvp.model.api.MainService;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.IRepositoryManager;
import com.dravator.xinhuasdk.mvp.BaseModel;

import io.reactivex.Observable;

import javax.inject.Inject;

@FragmentScope
public class MessageCenterModel extends BaseModel implements MessageCenterContract.Model {
    private Gson mGson;
    private Application mApplication;

    @Inject
    public MessageCenterModel(IRepositoryManager repositoryManager, Gson gson, Application application) {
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
    public Observable<BaseResponse<BaseListResponse<PushNewsItem>>> getMessageList(int page) {
        // The envelope is built from the Application set at construction, so this must not be
        // called after onDestroy has cleared it.
        BaseParam<BaseListParam> param = new BaseParam<>(mApplication);
        BaseListParam<Object> listParam = new BaseListParam<>();
        // The page is passed through unchanged with no bounds check, so page 0 or a negative value
        // reaches the service as given.
        listParam.setCurrent(page);
        param.setBizParam(listParam);
        return mRepositoryManager.obtainRetrofitService(MainService.class).messageList(param);
    }
}
