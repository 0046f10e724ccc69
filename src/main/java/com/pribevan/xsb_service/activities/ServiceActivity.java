/*
 * Hosts a ServiceFragment in the serviceFragment container when the view is initialised, handing
 * it a "style" argument set to "activity".
 */
package com.pribevan.xsb_service.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.presenter.IBasePresenter;
import com.pribevan.xsb_service.R;
import com.pribevan.xsb_service.R2;
import com.pribevan.xsb_service.fragment.ServiceFragment;

/**
 * 服务
 */
public class ServiceActivity extends BaseActivity {

    @BindView(R2.id.serviceFragment)
    FrameLayout serviceFragment;

    @Override
    public void initView(IBasePresenter presenter) {
        Fragment fragment = new ServiceFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.serviceFragment, fragment);
        transaction.commitAllowingStateLoss();
        // The bundle is attached after the commit call, which works because
        // commitAllowingStateLoss only schedules the transaction, so the fragment is created later
        // with its arguments in place.
        Bundle bundle = new Bundle();
        bundle.putString("style", "activity");
        fragment.setArguments(bundle);
    }
}
