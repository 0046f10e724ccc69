/*
 * Awards points for a task code. addIntegral first checks login, a global switch, a per-task
 * switch and today's per-user limit, then calls the model. A successful response adds the returned
 * points to a locally stored total and shows a toast. Error codes from the server switch off the
 * feature or the task, or mark today's limit as reached. Switches are stored in shared preferences
 * as disable timestamps, so a disabled state lapses by itself after TIME_OUT_CACHE, which is 30
 * minutes.
 */
package com.dravator.integral;

import android.app.Application;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.service.UserService;
import com.dravator.base.util.DateUtil;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.DataHelper;
import com.dravator.xinhuasdk.utils.HToast;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import timber.log.Timber;

@FragmentScope
public class IntegralPresenter extends BasePresenter<IntegralContract.Model, IntegralContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;


    private AppManager mAppManager;

    @Inject
    public IntegralPresenter(IntegralContract.Model model, IntegralContract.View rootView
            , RxErrorHandler handler, Application application, AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * Used by IntegralUtil outside dependency injection. It builds its own IntegralModel, takes
     * the error handler from the app component, and has no view and no AppManager.
     */
    IntegralPresenter(HBaseApplication application) {
        super(new IntegralModel(application.getAppComponent().repositoryManager(), application), null);
        if (mErrorHandler == null) {
            mErrorHandler = application.getAppComponent().rxErrorHandler();
        }
        this.mApplication = application;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 添加积分
     */
    public void addIntegral(final String code) {

        // Each guard returns without making a request. isIntegralEnable and isTaskEnable also
        // clear an expired disabled marker as a side effect.
        if (!ARouter.getInstance().navigation(UserService.class).isLogin(mApplication))
            return;

        if (!isIntegralEnable())
            return;

        if (!isTaskEnable(code))
            return;

        if (isTaskUpperLimit(code))
            return;


        // The network call runs on the io scheduler, and onNext and onError are delivered on the
        // main thread, where the toast is shown.
        mModel.addIntegral(code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<IntegralData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        // Overrides onError without calling super, so the error handler passed to
                        // the subscriber is not invoked here. Failures are only logged, no stored
                        // switch changes, and the next call repeats the same checks.
                        Timber.e("onError: 增加积分接口错误=%s", t.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<IntegralData> data) {
                        if (data.isSuccess()) {
                            IntegralData date = data.getData();
                            if (date != null) {
                                // Adds the awarded points to the running local total instead of
                                // replacing it; for example, a stored 10 plus a point of 5 becomes
                                // 15.
                                IntegralUtil.setLocalIntegral(mApplication, date.getPoint());
                                HToast.showIcon(R.drawable.integral_ic_toast, date.getName() + " +" + date.getPoint());
                            }
                        } else {
                            // The not-exist and task-disable codes switch off only this task,
                            // while both integral-disable codes switch off all tasks until the
                            // timeout. Any other failure code leaves the stored switches
                            // unchanged.
                            if (data.getCode() == IntegralConstants.CODE_INTEGRAL_TASK_NOT_EXIST) {
                                setTaskEnable(code, false);
                            } else if (data.getCode() == IntegralConstants.CODE_INTEGRAL_TASK_UPPER_LIMIT) {
                                setTaskUpperLimit(code);
                            } else if (data.getCode() == IntegralConstants.CODE_INTEGRAL_DISABLE) {
                                setIntegralEnable(false);
                            } else if (data.getCode() == IntegralConstants.CODE_INTEGRAL_TASK_ALL_DISABLE) {
                                setIntegralEnable(false);
                            } else if (data.getCode() == IntegralConstants.CODE_INTEGRAL_TASK_DISABLE) {
                                setTaskEnable(code, false);
                            }
                        }
                    }
                });
    }

    /**
     * 是否开启积分服务({@code KEY_INTEGRAL_ENABLE})
     *
     * @return 未被关闭或关闭已超过缓存时间时返回 true
     */
    boolean isIntegralEnable() {
        // Stored value 0 means enabled; otherwise it is the disable time in milliseconds. If
        // disabled at T and checked at T plus 31 minutes, 1,860,000 ms exceeds 1,800,000, so the
        // marker resets to 0 and true is returned. At T plus 29 minutes it returns false.
        long time = DataHelper.getLongSF(mApplication, IntegralConstants.KEY_INTEGRAL_ENABLE, 0L);
        if (time == 0L) {
            return true;
        } else {
            if (System.currentTimeMillis() - time > IntegralConstants.TIME_OUT_CACHE) {
                setIntegralEnable(true);
                return true;
            } else {
                return false;
            }
        }
    }

    void setIntegralEnable(boolean enable) {
        // Writing 0 marks the switch as enabled. Writing the current time starts the timeout
        // window that isIntegralEnable checks.
        long time = enable ? 0 : System.currentTimeMillis();
        DataHelper.setLongSF(mApplication, IntegralConstants.KEY_INTEGRAL_ENABLE, time);
    }

    /**
     * 查询任务是否开启({@code KEY_TASK_ENABLE})
     *
     * @return 未被关闭或关闭已超过缓存时间时返回 true
     */
    boolean isTaskEnable(String code) {
        // Same timeout scheme as isIntegralEnable, but the key is KEY_TASK_ENABLE followed by the
        // task code, so each task has its own marker.
        long time = DataHelper.getLongSF(mApplication, IntegralConstants.KEY_TASK_ENABLE + code, 0L);
        if (time == 0L) {
            return true;
        } else {
            if (System.currentTimeMillis() - time > IntegralConstants.TIME_OUT_CACHE) {
                setTaskEnable(code, true);
                return true;
            } else {
                return false;
            }
        }
    }

    void setTaskEnable(String code, boolean enable) {
        long time = enable ? 0 : System.currentTimeMillis();
        DataHelper.setLongSF(mApplication, IntegralConstants.KEY_TASK_ENABLE + code, time);
    }

    /**
     * 查询任务是否达上限({@code KEY_TASK_UPPER_LIMIT})
     *
     * @return 当前用户今天已达上限时返回 true
     */
    boolean isTaskUpperLimit(String code) {
        // The key combines the prefix, the task code and the user id, so limits are tracked per
        // user. The stored date equals today's string only on the same calendar day, so the limit
        // lapses once the date changes.
        long userId = ARouter.getInstance().navigation(UserService.class).getUserId(mApplication);
        String s = DataHelper.getStringSF(mApplication, IntegralConstants.KEY_TASK_UPPER_LIMIT + code + userId);
        String date = DateUtil.formDate2Str(new Date(), "yyyy-MM-dd");
        return TextUtils.equals(s, date);
    }

    void setTaskUpperLimit(String code) {
        long userId = ARouter.getInstance().navigation(UserService.class).getUserId(mApplication);
        // Stores today's date rather than a flag, so isTaskUpperLimit returns false as soon as the
        // formatted date differs.
        String value = DateUtil.formDate2Str(new Date(), "yyyy-MM-dd");
        DataHelper.setStringSF(mApplication, IntegralConstants.KEY_TASK_UPPER_LIMIT + code + userId, value);
    }
}
