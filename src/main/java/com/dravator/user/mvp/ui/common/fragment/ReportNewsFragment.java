/*
 * Shows a paged, pull-to-refresh list of reported news items with inline video, built on the base
 * video list fragment. The first load, each refresh and each load-more call getReportNewsList with
 * the base class's mPage, and the presenter answers through handleReportNewsList or showMessage. A
 * thumbnail tap goes through onItemClick, which wraps the tap in an ItemClickClosure and hands it
 * to ThrottleClickAspect, and doOnItemClick then opens the photo detail page. Coming back from the
 * report screen with RESULT_OK reloads the list.
 */
package com.dravator.user.mvp.ui.common.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.base.fragment.BaseVideoPlayListFragment;
import com.dravator.base.util.PageSkip;
import com.dravator.base.widget.refresh.CommonClassicFooter;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.user.R;
import com.dravator.user.UserConstants;
import com.dravator.user.di.component.DaggerReportNewsComponent;
import com.dravator.user.di.module.ReportNewsModule;
import com.dravator.user.mvp.contract.ReportNewsContract;
import com.dravator.user.mvp.model.entity.ReportNewsData;
import com.dravator.user.mvp.presenter.ReportNewsPresenter;
import com.dravator.user.mvp.ui.common.adapter.ReportNewsListAdapter;
import com.dravator.user.mvp.ui.widget.empty.ReportNoDataCallback;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/user/fragment/reportNews")
public class ReportNewsFragment extends BaseVideoPlayListFragment<ReportNewsPresenter> implements ReportNewsContract.View {
    /**
     * Static description of onItemClick, built once in the static initializer and shared by every
     * join point made per tap.
     */
    private static JoinPoint.StaticPart itemClickStaticPart = null;

    static {
        initStaticParts();
    }

    /**
     * Join point metadata used by the click throttling aspect for onItemClick
     */
    private static void initStaticParts() {
        Factory factory = new Factory("ReportNewsFragment.java", ReportNewsFragment.class);
        itemClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.dravator.user.mvp.ui.common.fragment.ReportNewsFragment",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                        "void"), 98);
    }

    public static ReportNewsFragment newInstance() {
        return new ReportNewsFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerReportNewsComponent
                .builder()
                .appComponent(appComponent)
                .reportNewsModule(new ReportNewsModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // the adapter's four thumbnails are child-click views: their taps come here, not as item clicks
        mAdapter.setOnItemChildClickListener(this::onItemClick);
        CommonClassicFooter footer = new CommonClassicFooter(mContext);
        footer.setNoMoreDataText(R.string.user_string_no_more_data_report);
        mRefreshLayout.setRefreshFooter(footer);
        // The loading view stays up until the first handleReportNewsList call switches it to
        // success.
        mEmptyLoad.showLoading();
    }

    @Override
    protected String getVideoPlayerTag() {
        // The simple class name is the player tag given to the adapter, and onRefresh checks it to
        // see whether the shared video manager is playing this list.
        return ReportNewsFragment.this.getClass().getSimpleName();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // onRefresh and onLoadMore make the same request with mPage after their super calls have
        // run.
        mPresenter.getReportNewsList(mPage);
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new ReportNewsListAdapter(getVideoPlayerTag());
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.color_dialogBackground)
                .sizeResId(R.dimen.size_5)
                .build();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Each tap gets a new join point that carries its adapter, its view and its boxed
            // position.
            JoinPoint joinPoint = Factory.makeJP(itemClickStaticPart, this, this,
                    new Object[]{adapter, view, Conversions.intObject(position)});
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            // the aspect decides whether the click body is run
            Object[] state = {this, adapter, view, Conversions.intObject(position), joinPoint};
            // The closure's run unpacks this array by index, so the two must change together.
            aspect.throttleClick(new ItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any checked Throwable from the aspect is rethrown unchanged, because onItemClick
            // cannot declare it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Static, so the closure can call it with the fragment passed in explicitly.
     */
    static final void doOnItemClick(ReportNewsFragment fragment, BaseQuickAdapter adapter, View view, int position,
            JoinPoint joinPoint) {
        // Assumes that the item is a ReportNewsData whose image list is an ArrayList. An item with
        // a null or empty list ignores the tap.
        ArrayList<String> imgList = (ArrayList<String>) ((ReportNewsData) adapter.getItem(position)).getImageUrl();
        if (imgList == null || imgList.isEmpty()) return;
        Bundle bundle = new Bundle();
        bundle.putBoolean("SKIP_MODE", true);
        bundle.putStringArrayList("SKIP_DATA", imgList);
        // Maps the tapped thumbnail to the index the detail page opens at: iv_img3 gives
        // SKIP_POSITION 2. Any other view id leaves SKIP_POSITION unset.
        int viewId = view.getId();
        if (viewId == R.id.iv_img1) {
            bundle.putInt("SKIP_POSITION", 0);
        } else if (viewId == R.id.iv_img2) {
            bundle.putInt("SKIP_POSITION", 1);
        } else if (viewId == R.id.iv_img3) {
            bundle.putInt("SKIP_POSITION", 2);
        } else if (viewId == R.id.iv_img4) {
            bundle.putInt("SKIP_POSITION", 3);
        }
        PageSkip.startActivity(fragment.mContext, "/main/photoDetail", bundle);
    }


    @Override
    protected EmptyLoad getEmptyLoad() {
        // A reload tap on the empty page goes to the base class's onClickEmptyLayout.
        return EmptyLoad.startBuilder()
                .bindTarget(mViewContent)
                .registerNoDataPageCallback(new ReportNoDataCallback())
                .registerReloadListener(view -> onClickEmptyLayout())
                .build();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mPresenter.getReportNewsList(mPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getReportNewsList(mPage);
        // After a refresh, all videos are released only if the shared player's tag is this list's
        // tag, so playback tagged for another screen is left alone.
        if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayerTag()))
            GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error string.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void handleReportNewsList(List<ReportNewsData> data) {
        // Success is shown before the data checks, so the loading view is cleared even when the
        // answer is empty.
        mEmptyLoad.showSuccess();
        if (data != null && !data.isEmpty()) {
            if (isRefresh) {
                mAdapter.replaceData(data);
            } else {
                mAdapter.addData(data);
            }
        } else {
            if (isRefresh) {
                // An empty refresh clears old rows. The empty page appears only if getItemCount is
                // zero after the clearing.
                mAdapter.replaceData(new ArrayList<>());
                if (mAdapter.getItemCount() == 0) mEmptyLoad.showDataEmpty();
            } else {
                // An empty load-more answer only shows a toast, and the existing rows stay.
                HToast.showShort(R.string.no_more_data);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for the report request code starts an auto refresh and scrolls
        // to the first row.
        if (requestCode == UserConstants.REQUEST_CODE_REPORT) {
            if (resultCode == Activity.RESULT_OK) {
                mRefreshLayout.autoRefresh();
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
