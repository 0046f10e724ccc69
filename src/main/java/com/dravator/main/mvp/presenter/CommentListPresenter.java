/*
 * Loads pages of comments, either for one entity or for the current user, and pushes each page to
 * the view together with whether more pages remain. Dagger uses the injected constructor. The
 * SmallVideoCommentListDialog constructor builds a CommentListModel itself from the dialog's
 * activity and the App component, and leaves mAppManager null. getCommentList checks for a missing
 * model or view and has no lifecycle binding. getMyCommentList assumes both are set and composes
 * RxUtils' lifecycle binding. onDestroy releases the injected references after the base cleanup.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;

import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.util.RxUtils;
import com.dravator.main.mvp.contract.CommentListContract;
import com.dravator.main.mvp.model.data.CommentListModel;
import com.dravator.main.mvp.ui.widget.dialog.SmallVideoCommentListDialog;
import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.annotation.Nonnull;
import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@FragmentScope
public class CommentListPresenter extends BasePresenter<CommentListContract.Model, CommentListContract.View> {

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public CommentListPresenter(CommentListContract.Model model, CommentListContract.View rootView
            , RxErrorHandler errorHandler, Application application
            , AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = errorHandler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    /**
     * The dialog's getActivity() must be non-null here and its application must be an App;
     * otherwise the cast throws ClassCastException.
     */
    public CommentListPresenter(@Nonnull SmallVideoCommentListDialog rootView) {
        super(new CommentListModel(((App) rootView.getActivity()
                .getApplication()).getAppComponent().repositoryManager(), rootView.getActivity()), rootView);
        // The handler is taken from the same App component that supplies the repository manager to
        // the model above.
        if (mErrorHandler == null)
            mErrorHandler = ((App) rootView.getActivity().getApplication()).getAppComponent().rxErrorHandler();
        mApplication = rootView.getActivity().getApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    public void getCommentList(long entityId, final int page) {
        // Returns silently when no model is set, so the view gets no callback and no loading state
        // is cleared.
        if (mModel == null) {
            return;
        }
        // No bindToLifecycle step is composed here, so each callback below checks mRootView for
        // null itself.
        mModel.getCommentList(entityId, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    // Runs after success or error has reached the subscriber and hides the loading
                    // state, unless the view has been cleared.
                    if (mRootView == null)
                        return;
                    mRootView.hideLoading();
                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<CommentListData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        if (mRootView == null)
                            return;
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<CommentListData>> response) {
                        if (mRootView == null)
                            return;
                        if (response.isSuccess()) {
                            // A success with null data still reaches handleCommentList(null), but
                            // noMoreData is updated only when data is present.
                            final BaseListResponse<CommentListData> data = response.getData();
                            if (data != null) {
                                mRootView.noMoreData(data.noMoreData());
                            }
                            mRootView.handleCommentList(data);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

    /**
     * Same response handling as getCommentList, but for the current user's comments; there are no
     * null checks, so mModel and mRootView must both be set.
     */
    public void getMyCommentList(final int page) {
        mModel.getMyCommentList(page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> mRootView.hideLoading())
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<BaseListResponse<CommentListData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable e) {
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse<BaseListResponse<CommentListData>> response) {
                        if (response.isSuccess()) {
                            final BaseListResponse<CommentListData> data = response.getData();
                            if (data != null) {
                                mRootView.noMoreData(data.noMoreData());
                            }
                            mRootView.handleCommentList(data);
                        } else {
                            mRootView.showMessage(response.getMessage());
                        }
                    }
                });
    }

}
