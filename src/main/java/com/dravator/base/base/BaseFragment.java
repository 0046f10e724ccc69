/*
 * Base fragment with a one-time lazy-load hook and a helper that adds child fragments. The first
 * onResume of each instance calls onLazyLoadResume; later resumes do not.
 */
package com.dravator.base.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.dravator.xinhuasdk.base.fragment.HBaseFragment;
import com.dravator.xinhuasdk.mvp.IPresenter;

import javax.inject.Inject;

/**
 * <pre>
 *    desc   : BaseFragment
 * </pre>
 */
public abstract class BaseFragment<P extends IPresenter> extends HBaseFragment<P> {

    @Inject
    public P mPresenter;

    /**
     * Set on the first onResume and never reset here, so lazy loading runs only once for each
     * fragment instance.
     */
    protected boolean  isResumeLoaded = false;

    /**
     * description: 默认走这里
     */
    @Override
    public void onResume() {
        super.onResume();
        // The flag is set before the hook runs, so a resume triggered from inside onLazyLoadResume
        // does not call it again.
        if(!isResumeLoaded){
            isResumeLoaded = true;
            onLazyLoadResume();
        }
    }
    /**
     * description: 懒加载启动
     */
    protected void onLazyLoadResume(){

    }

    protected void addFragment(int containerViewId,Fragment fragment,String tag) {
        // Returns without effect when the fragment is null or the host activity is missing or
        // finishing.
        if (fragment == null || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(containerViewId, fragment, tag);
        // Commits even after the state has been saved, so it does not throw; in that case the
        // addition can be lost if the state is restored.
        transaction.commitAllowingStateLoss();
    }
}
