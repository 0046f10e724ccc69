/*
 * Screen routed at /user/main that is wired up through Dagger and reports messages as short
 * toasts. The base activity passes the app-wide AppComponent to setupActivityComponent. The
 * builder pairs that component with a MainModule wrapping this activity as its View, then injects
 * this activity.
 */
package com.dravator.user.mvp;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseActivity;
import com.dravator.user.R;
import com.dravator.user.di.component.DaggerMainComponent;
import com.dravator.user.di.module.MainModule;
import com.dravator.user.mvp.contract.MainContract;
import com.dravator.user.mvp.presenter.MainPresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;

@Route(path = "/user/main")
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View {

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent
                    .builder()
                    .mainModule(new MainModule(this))
                    .appComponent(appComponent)
                    .build()
                    .inject(this);
    }

    @Override
    public int getContentView() {
        return R.layout.user_activity_main;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the net_error string resource, so HToast always gets text.
        if (message == null) {
            message = getString(R.string.net_error);
        }
        HToast.showShort(message);
    }
}
