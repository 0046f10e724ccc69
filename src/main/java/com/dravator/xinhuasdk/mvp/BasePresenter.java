package com.dravator.xinhuasdk.mvp;

/**
 * Holds the model and the view of one screen. onDestroy destroys the model and drops both
 * references, so a presenter must not touch them after its view is gone.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {

    protected M mModel;
    protected V mRootView;

    /**
     * Either argument may be null; a presenter without a view simply never calls it.
     */
    public BasePresenter(M model, V rootView) {
        this.mModel = model;
        this.mRootView = rootView;
    }

    @Override
    public void onDestroy() {
        if (mModel != null) {
            mModel.onDestroy();
        }
        this.mModel = null;
        this.mRootView = null;
    }
}
