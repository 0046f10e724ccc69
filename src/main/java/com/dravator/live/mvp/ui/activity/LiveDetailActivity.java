/*
 * Shows one live event, choosing between a web page and a native detail fragment in a single
 * container. initData either asks the presenter whether the user has applied or loads the detail
 * directly. The presenter answers through the View callbacks: handleIsApply may show an apply page
 * and then loads the detail, and handleLiveDetail picks the fragment from the detail's type. The
 * needApply field is shared state across these steps: it is cleared before the apply check, may be
 * set again by handleIsApply, and is finally copied into the detail data.
 */
package com.dravator.live.mvp.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.live.R;
import com.dravator.live.di.component.DaggerLiveDetailComponent;
import com.dravator.live.di.module.LiveDetailModule;
import com.dravator.live.mvp.contract.LiveDetailContract;
import com.dravator.live.mvp.model.entity.LiveDetailData;
import com.dravator.live.mvp.model.entity.LiveGuestListData;
import com.dravator.live.mvp.model.entity.LiveIsApplyData;
import com.dravator.live.mvp.presenter.LiveDetailPresenter;
import com.dravator.live.mvp.ui.fragment.LiveDetailFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

@Route(path = "/live/detail")
public class LiveDetailActivity extends BaseTitleActivity<LiveDetailPresenter> implements LiveDetailContract.View {

    /**
     * Filled from the "SKIP_ID" extra, not from an extra named after the field.
     */
    @Autowired(name = "SKIP_ID")
    long liveId;
    @Autowired
    String title;
    @Autowired
    boolean needApply;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerLiveDetailComponent.builder()
                .appComponent(appComponent)
                .liveDetailModule(new LiveDetailModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_base_fragment_container;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Divider and title bar start hidden; only addLinkFragment makes the title bar visible
        // again.
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setVisibility(View.GONE);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if(needApply){
            // Cleared first so it is true afterwards only if handleIsApply takes its last branch.
            // Launched with needApply true and a null apply response: reset to false, then set
            // true, so addDetailFragment passes true into the detail data.
            needApply = false;
            mPresenter.isApply(liveId);
        }else{
            mPresenter.getLiveDetail(liveId);
        }
    }

    /**
     * Shows the title bar with the routed title, which may be null, and a throttled back button.
     * The fragment tag is the simple class name, while addDetailFragment tags with the full class
     * name, so each lookup must use the form that its own add used.
     */
    private void addLinkFragment(String url) {
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(title);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, new LiveDetailBackClickListener(this));
        mFragment = findFragment(WebLinkFragment.class.getSimpleName());
        // An existing WebLinkFragment is reused, so a second call, such as the apply page followed
        // by a type 2 detail, adds nothing new.
        if (mFragment == null) {
            addFragment(R.id.fragment_container, WebLinkFragment.newInstance(url), WebLinkFragment.class.getSimpleName());
        }
    }

    /**
     * needApply is written into detailData before the fragment is built, so the fragment receives
     * whatever handleIsApply left in the field. The status bar is set black with light mode only
     * on this path.
     */
    private void addDetailFragment(LiveDetailData detailData) {
        detailData.setNeedApply(needApply);
        SystemBarUtils.setStatusBarColor(this, Color.BLACK);
        SystemBarUtils.setLightMode(this);
        mFragment = findFragment(LiveDetailFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_container, LiveDetailFragment.newInstance(detailData), LiveDetailFragment.class.getName());
        }
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error string.
        HToast.showShort(null == message ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleLiveDetail(LiveDetailData detailData) {
        // A null detail adds no fragment, leaving the container empty and the title bar hidden.
        if (detailData == null) {
            return;
        }
        // Type 2 loads getUrl() in a web fragment. Every other value, including 0, builds the
        // native detail fragment.
        if (detailData.getType() == 2) {
            addLinkFragment(detailData.getUrl());
        } else {
            addDetailFragment(detailData);
        }
    }

    @Override
    public void handleLiveOffline() {
        // The dialog has a single button, and confirming it finishes the activity.
        new CommonDialog.Builder(this)
                .setTitle(R.string.hint)
                .setContent(R.string.live_string_offline_hint)
                .setSingleBtn(true)
                .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onConfirmClick() {
                        finish();
                    }

                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onContentInput(String input) {

                    }
                })
                .build()
                .show();
    }

    @Override
    public void handleGuestList(BaseListResponse<LiveGuestListData> data) {

    }

    @Override
    public void handleCommentSuccess() {

    }

    @Override
    public void handleIsApply(LiveIsApplyData data) {
        // If the data says already applied, the detail is loaded plainly. If it has an apply URL,
        // that page is shown and the detail is requested with true. A null response or an empty
        // URL sets needApply before the detail is loaded.
        if(data != null && data.isIsApply()){
            // Already applied: the detail loads with needApply still false from initData.
            mPresenter.getLiveDetail(liveId);
        }else{
            if(data != null && !TextUtils.isEmpty(data.getApplyUrl())){
                addLinkFragment(data.getApplyUrl());
                mPresenter.getLiveDetail(liveId, true);
            }else{
                needApply = true;
                mPresenter.getLiveDetail(liveId);
            }
        }
    }
}
