/*
 * Shows one guest's profile. initData asks the presenter for the guest named by the routed
 * guestId. The presenter's answer arrives in handleGuestDetail, which loads the avatar and fills
 * five text views. The title bar shows a fixed title and a back button that goes through the click
 * throttle.
 */
package com.dravator.live.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.live.R;
import com.dravator.live.R2;
import com.dravator.live.di.component.DaggerLiveGuestDetailComponent;
import com.dravator.live.di.module.LiveGuestDetailModule;
import com.dravator.live.mvp.contract.LiveGuestDetailContract;
import com.dravator.live.mvp.model.entity.LiveGuestDetailData;
import com.dravator.live.mvp.presenter.LiveGuestDetailPresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.rclayout.RCImageView;

@Route(path = "/live/guestDetail")
public class LiveGuestDetailActivity extends BaseTitleActivity<LiveGuestDetailPresenter>
        implements LiveGuestDetailContract.View {

    /**
     * Stays 0 when the extra is missing, and is sent to the presenter without a check.
     */
    @Autowired
    long guestId;

    /**
     * These fields are set by LiveGuestDetailActivity_ViewBinding; they are null before binding
     * and after unbind.
     */
    @BindView(R2.id.iv_avatar)
    RCImageView ivAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_position)
    TextView tvPosition;
    @BindView(R2.id.tv_city)
    TextView tvCity;
    @BindView(R2.id.tv_company)
    TextView tvCompany;
    @BindView(R2.id.tv_introduce)
    TextView tvIntroduce;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLiveGuestDetailComponent
                .builder()
                .appComponent(appComponent)
                .liveGuestDetailModule(new LiveGuestDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mViewDivider.setVisibility(View.GONE);
        // Back clicks pass through ThrottleClickAspect before the activity finishes.
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, new LiveGuestDetailBackClickListener(this));
        mTitleBar.setTitle(R.string.live_string_live_guest_detail);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.live_activity_guest_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The guest id goes to the presenter, which replies through handleGuestDetail.
        mPresenter.getGuestDetail(guestId);
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error string.
        HToast.showShort(null == message ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleGuestDetail(LiveGuestDetailData detailData) {
        // A null response leaves the views as the layout drew them.
        if (detailData == null) {
            return;
        }
        // The placeholder drawable shows in the avatar view until the icon loads.
        ImageLoader.with(this)
                .load(detailData.getIcon())
                .placeHolder(R.drawable.default_bg_5_7_radius_6)
                .into(ivAvatar);
        tvName.setText(detailData.getRealName());
        tvPosition.setText(detailData.getPosition());
        tvCompany.setText(detailData.getOrganization());
        tvCity.setText(detailData.getAreaDetail());
        tvIntroduce.setText(detailData.getSummary());
    }
}
