package com.dravator.xinhuasdk.base.activity;

import android.os.Bundle;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base activity of the framework. onCreate runs, in this order: {@link #initBundle} (false
 * finishes the activity), {@link #setupActivityComponent}, setContentView({@link #getContentView})
 * and view binding, {@link #initWindow}, {@link #getEmptyLoad} into {@link #mEmptyLoad},
 * {@link #initWidget}, {@link #initData}. onDestroy unbinds the views and destroys the presenter.
 */
public abstract class HBaseActivity<P extends IPresenter> extends AppCompatActivity {

    @Inject
    protected P mPresenter;

    protected EmptyLoad mEmptyLoad;

    protected Fragment mFragment;

    private Unbinder mUnbinder;

    private boolean mBackEnable = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!initBundle(getIntent().getExtras())) {
            finish();
            return;
        }
        setupActivityComponent(((App) getApplication()).getAppComponent());
        setContentView(getContentView());
        // initWindow may inflate the page's own layout (BaseTitleActivity's stub): bind after it
        initWindow();
        mUnbinder = ButterKnife.bind(this);
        mEmptyLoad = getEmptyLoad();
        initWidget(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * Reads the intent extras (null when there are none). Returning false finishes the activity
     * before anything else is set up.
     */
    protected boolean initBundle(Bundle extras) {
        return true;
    }

    /**
     * Builds the screen's Dagger component and injects this activity; the default injects nothing.
     */
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @LayoutRes
    protected abstract int getContentView();

    /**
     * Runs right after the content view is set, before the views are bound.
     */
    protected void initWindow() {
    }

    /**
     * The activity's empty/loading/error pages; the default is none.
     */
    /**
     * Retry from the empty page; screens that can reload override it.
     */
    protected void onClickEmptyLayout() {
    }

    protected EmptyLoad getEmptyLoad() {
        return null;
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Whether a back press may close the activity; false swallows it.
     */
    public boolean isBackPressed() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // the shown fragments see back first (e.g. the font-size page returns its result)
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HBaseFragment && fragment.isVisible() && ((HBaseFragment) fragment).onBackPressed()) {
                return;
            }
        }
        if (isBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Finishes the activity as a back gesture would.
     */
    public void scrollToFinishActivity() {
        finish();
    }

    /**
     * Whether the activity may be closed by a back gesture.
     */
    protected void setBackEnable(boolean enable) {
        mBackEnable = enable;
    }

    protected boolean isBackEnable() {
        return mBackEnable;
    }

    protected Fragment findFragment(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    /**
     * Adds the fragment to the container under the tag and keeps it in mFragment. Nothing happens
     * when the fragment is null or the activity is finishing; the commit is allowed after the
     * state was saved.
     */
    protected void addFragment(int containerId, Fragment fragment, String tag) {
        if (fragment == null || isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(containerId, fragment, tag);
        transaction.commitAllowingStateLoss();
        mFragment = fragment;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}
