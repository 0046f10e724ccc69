package com.dravator.xinhuasdk.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.mvp.IPresenter;

import java.lang.reflect.Method;

import javax.inject.Inject;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

/**
 * Base fragment of the framework.
 * <ol>
 * <li>onAttach: {@link #mContext}</li>
 * <li>onCreate: {@link #initBundle}(arguments), {@link #setupFragmentComponent}, EventBus
 * registration when {@link #useEventBus()} and the class has {@code @Subscribe} methods</li>
 * <li>onCreateView: {@link #mRoot} inflated from {@link #getLayoutId}, {@link #onBindViewBefore},
 * view binding, {@link #initWidget}, {@link #initData}</li>
 * </ol>
 * onDestroyView unbinds the views; onDestroy unregisters from EventBus and destroys the presenter.
 */
public abstract class HBaseFragment<P extends IPresenter> extends Fragment {

    @Inject
    protected P mPresenter;

    protected Context mContext;

    protected View mRoot;

    private Unbinder mUnbinder;

    private boolean mEventBusRegistered;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBundle(getArguments());
        setupFragmentComponent(((App) requireActivity().getApplication()).getAppComponent());
        if (useEventBus() && hasSubscriberMethods(getClass())) {
            try {
                EventBus.getDefault().register(this);
                mEventBusRegistered = true;
            } catch (EventBusException e) {
                Timber.w(e, "EventBus register failed for %s", getClass().getName());
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(getLayoutId(), container, false);
        onBindViewBefore(mRoot);
        mUnbinder = ButterKnife.bind(this, mRoot);
        initWidget(savedInstanceState);
        initData(savedInstanceState);
        return mRoot;
    }

    /**
     * Reads the fragment arguments (null when there are none).
     */
    protected void initBundle(Bundle args) {
    }

    /**
     * Builds the screen's Dagger component and injects this fragment; the default injects nothing.
     */
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * Runs on the inflated root before the views are bound.
     */
    protected void onBindViewBefore(View root) {
    }

    protected void initWidget(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    /**
     * Hands data to the fragment from outside; the default ignores it.
     */
    public void setData(Object data) {
    }

    /**
     * Called by the host on a back press; true means the fragment handled it.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Whether this fragment receives EventBus events; only classes with {@code @Subscribe}
     * methods are registered.
     */
    public boolean useEventBus() {
        return true;
    }

    /**
     * Finds a view under {@link #mRoot}; null before onCreateView.
     */
    protected <T extends View> T findViewById(int id) {
        return mRoot == null ? null : mRoot.findViewById(id);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBusRegistered) {
            EventBus.getDefault().unregister(this);
            mEventBusRegistered = false;
        }
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }

    /**
     * EventBus refuses to register a class without {@code @Subscribe} methods, so look first.
     */
    private static boolean hasSubscriberMethods(Class<?> cls) {
        for (Class<?> c = cls; c != null && c != HBaseFragment.class; c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
