/*
 * Shows a refreshable list of appointment entries in a recycler-view fragment whose base class
 * supplies the refresh layout, the adapter plumbing and item clicks. Dagger injects the presenter
 * when setupFragmentComponent runs, initWidget swaps in a footer with appointment-specific
 * no-more-data text, and initData fills the adapter with locally built sample rows rather than
 * data from the presenter. Most view callbacks the contract requires are empty; only showMessage
 * and launchActivity act.
 */
package com.dravator.main.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.base.base.BaseRecyclerViewFragment;
import com.dravator.base.widget.refresh.CommonClassicFooter;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerAppointmentListComponent;
import com.dravator.main.di.module.AppointmentListModule;
import com.dravator.main.mvp.contract.AppointmentListContract;
import com.dravator.main.mvp.model.entity.news.AppointmentData;
import com.dravator.main.mvp.presenter.AppointmentListPresenter;
import com.dravator.main.mvp.ui.adapter.AppointmentListAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.Preconditions;
import com.dravator.xinhuasdk.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main//fragmentappointment")
public class AppointmentListFragment extends BaseRecyclerViewFragment<AppointmentListPresenter> implements AppointmentListContract.View {

     public static AppointmentListFragment newInstance() {
        return new AppointmentListFragment();
     }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the component from the app-wide component plus a module wrapping this view, then
        // injects this fragment, which sets its presenter field.
        DaggerAppointmentListComponent.builder()
                .appComponent(appComponent)
                .appointmentListModule(new AppointmentListModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        // Runs the base setup before this override touches mContext and mRefreshLayout below.
        super.initWidget(savedInstanceState);
        CommonClassicFooter mClassicsFooter = new CommonClassicFooter(mContext);
        mClassicsFooter.setNoMoreDataText(R.string.no_more_data_appointment);
        mRefreshLayout.setRefreshFooter(mClassicsFooter);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        makeData();
    }

    // Fills the list with ten copies of a sample entry
    public void makeData(){
        List<AppointmentData> list = new ArrayList<>();
        AppointmentData data = new AppointmentData();
        data.setTime("20:25")
                .setTitle("标题测试")
                .setIntro("简介测试")
                .setSubscribeStates(1);
        for (int i = 0; i < 10; i++) {
            // The same AppointmentData instance is added on every pass, so all ten rows share one
            // object and a change to one row's data shows in every row.
            list.add(data);
        }
        // replaceData swaps the adapter's whole list for this one instead of appending, so calling
        // makeData again still leaves ten rows.
        mAdapter.replaceData(list);

    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new AppointmentListAdapter();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemClick(adapter, view, position);
        HToast.show("点击");
    }



    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {
         // A null message falls back to the generic network error string, so callers can pass a
         // missing error text straight through.
         HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void launchActivity(Intent intent) {
        // Rejects a null intent before handing it to UiUtils to start.
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {

    }

    @Override
    public void setData(Object data) {
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // No divider decoration is supplied for this list.
        return null;
    }
}
