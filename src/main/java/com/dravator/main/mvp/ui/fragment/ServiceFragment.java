/*
 * Shows a service list below a header image, with a title bar that fades in as the list scrolls.
 * initWidget sizes the status bar spacer and wires the scroll listener, header, adapter and
 * dividers. initData then asks the presenter for services, which come back through
 * handleServiceList or showMessage. topHeight and currentHeight are shared between initWidget and
 * the scroll listener.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseFragment;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.di.component.DaggerServiceComponent;
import com.dravator.main.di.module.ServiceModule;
import com.dravator.main.mvp.contract.ServiceContract;
import com.dravator.main.mvp.model.entity.service.ServiceData;
import com.dravator.main.mvp.presenter.ServicePresenter;
import com.dravator.main.mvp.ui.adapter.ServiceAdapter;
import com.dravator.main.mvp.utils.ServiceDynamicUtils;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main//fragmentservice")
public class ServiceFragment extends BaseFragment<ServicePresenter> implements ServiceContract.View {

    @BindView(R2.id.service_rv)
    RecyclerView serviceRv;
    @BindView(R2.id.ll_title)
    LinearLayout llTitle;
    @BindView(R2.id.empty_layout)
    RelativeLayout emptyLayout;
    @BindView(R2.id.v_status_bar_bg)
    View mStatusBg;

    /**
     * Created in initWidget and used by handleServiceList, so the list callback must not arrive
     * before the widgets are set up.
     */
    private ServiceAdapter adapter;
    /**
     * Scroll distance in pixels over which the title goes from transparent to opaque.
     */
    protected float topHeight;
    /**
     * Running total of vertical scroll in pixels since the listener was added, built only from dy
     * deltas.
     */
    protected int currentHeight = 0;
    public static ServiceFragment newInstance() {
        return new ServiceFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerServiceComponent
                .builder()
                .appComponent(appComponent)
                .serviceModule(new ServiceModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Makes the spacer view as tall as the system status bar, so the content below it starts
        // under the bar.
        ViewGroup.LayoutParams layoutParams = mStatusBg.getLayoutParams();
        layoutParams.height = SystemBarUtils.getStatusBarHeight(mContext);
        mStatusBg.setLayoutParams(layoutParams);
        // The title starts fully transparent and only the scroll listener raises it.
        llTitle.setAlpha(0);

        topHeight = DeviceUtils.dpToPixel(mContext, 125);
        // Fade the title bar in as the list scrolls past the header
        serviceRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy == 0) {
                    return;
                }
                currentHeight += dy;
                // topHeight is a float, so this is float division. With 125dp as 250px, scrolling
                // 100px down gives 0.4 and an alpha of 0.4. At 300px the result is clamped to 1,
                // and scrolling back to the top gives 0 or less, which is clamped to 0.
                float fraction = currentHeight / topHeight;
                if (fraction <= 0) {
                    llTitle.setAlpha(0f);
                } else if (fraction >= 1) {
                    llTitle.setAlpha(1f);
                } else {
                    llTitle.setAlpha(fraction);
                }
            }
        });
        serviceRv.setLayoutManager(new LinearLayoutManager(mContext));
        // Inflated against the list so it gets the list's layout params, but not attached, because
        // the adapter adds it as a header.
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_service_head, serviceRv, false);
        ImageView ivImage = view.findViewById(R.id.iv_image);
        // The placeholder resource shows until the image at the URL loads.
        ImageLoader.with(mContext).load(ServiceDynamicUtils.getServiceImageUrl()).placeHolder(ServiceDynamicUtils.getServiceImageRes()).into(ivImage);
        adapter = new ServiceAdapter(mContext);
        adapter.addHeaderView(view);
        serviceRv.setAdapter(adapter);
        // The adapter doubles as the divider drawable provider, so it decides the divider for each
        // row.
        serviceRv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).drawableProvider(adapter).build());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getServiceList();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showMessage(String msg) {
        // A null message falls back to the network error string.
        HToast.showShort(msg == null ? getString(R.string.net_error) : msg);
    }

    @Override
    public void handleServiceList(List<ServiceData> list) {
        // Hidden first, so a non-empty result clears an earlier empty state.
        emptyLayout.setVisibility(View.GONE);
        if (list == null || list.isEmpty()) {
            // A null list and an empty list both show the empty view and clear any earlier rows.
            emptyLayout.setVisibility(View.VISIBLE);
            adapter.replaceData(new ArrayList<>());
            return;
        }
        adapter.replaceData(list);
    }
}
