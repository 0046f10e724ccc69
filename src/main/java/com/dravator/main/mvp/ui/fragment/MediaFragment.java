/*
 * Shows a two-column grid of media entries under a titled bar and opens the media list page when
 * an entry is tapped. The grid is filled from ten locally built items, not from the presenter.
 * Dagger wires the presenter through MediaModule. The base recycler fragment takes the adapter,
 * layout manager and refresh mode from the overrides here, while initWidget adds the header and
 * both divider kinds itself. Taps go through onItemClick, which wraps the call in a join point and
 * closure and hands it to ThrottleClickAspect; the real work is in handleItemClick.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.base.base.BaseRecyclerViewFragment;
import com.dravator.base.util.PageSkip;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerMediaComponent;
import com.dravator.main.di.module.MediaModule;
import com.dravator.main.mvp.contract.MediaContract;
import com.dravator.main.mvp.model.entity.media.MediaData;
import com.dravator.main.mvp.presenter.MediaPresenter;
import com.dravator.main.mvp.ui.adapter.MediaAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.RecyclerMode;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/main//fragmentmedia")
public class MediaFragment extends BaseRecyclerViewFragment<MediaPresenter> implements MediaContract.View {

    /**
     * Static description of the onItemClick execution, built once for the class and reused by
     * every join point made in onItemClick.
     */
    private static final JoinPoint.StaticPart ITEM_CLICK_PART;

    static {
        Factory factory = new Factory("MediaFragment.java", MediaFragment.class);
        ITEM_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.dravator.main.mvp.ui.fragment.MediaFragment",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int",
                        "adapter:view:position", "", "void"), 123);
    }

    public static MediaFragment newInstance(){
        return new MediaFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerMediaComponent
                .builder()
                .appComponent(appComponent)
                .mediaModule(new MediaModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return super.getContentLayoutId();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(R.string.media);

        // The header row is inflated without a parent and added to the adapter, so it sits above
        // the first grid item.
        View view = View.inflate(mContext, R.layout.layout_media_divider, null);
        mAdapter.addHeaderView(view);

        // Dividers are added here because getDividerItemDecoration returns null; this vertical one
        // separates the two columns.
        mRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.gray_dash)
                .sizeResId(R.dimen.size_0_5)
                .build());

        // The horizontal divider goes in at index 0 of the decoration list, ahead of the vertical
        // one, and showLastDivider also draws it under the last row.
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.gray_dash)
                .sizeResId(R.dimen.size_0_5)
                .showLastDivider()
                .build(), 0);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Replaces any adapter content with the local list; the presenter is not asked for data.
        mAdapter.replaceData(createTestData());
    }

    /**
     * All ten entries refer to the same MediaData object, so a change to one of them shows in
     * every cell.
     */
    private List<MediaData> createTestData(){
        MediaData data = new MediaData()
                .setImageUrl("http://images.example/2020/7/30/15960902407489637.png")
                .setTitle("微信")
                .setIntro("优质公众号")
                .setSettledNum(12);
        List<MediaData> list = new ArrayList<>();
        for (int i = 0; i <10 ; i++) {
            list.add(data);
        }
        return list;
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new MediaAdapter(mContext);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return null;
    }

    @Override
    protected void setRecylerMode(RecyclerMode recylerMode) {
        // Ignores the requested mode and always passes NONE to the base class.
        super.setRecylerMode(RecyclerMode.NONE);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        // Two spans per row; the vertical divider added in initWidget falls between the two
        // columns.
        return new GridLayoutManager(mContext, 2);
    }


    // Item clicks pass through ThrottleClickAspect, which decides whether handleItemClick runs.
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Builds a join point from the static part and the current arguments. It then packs the
        // same values and the join point into the closure's state array, in the order the closure
        // reads them. Nothing here calls handleItemClick directly; only the aspect can reach it,
        // through the closure.
        try {
            JoinPoint point = Factory.makeJP(ITEM_CLICK_PART, this, this,
                    new Object[]{adapter, view, Conversions.intObject(position)});
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, adapter, view, Conversions.intObject(position), point};
            aspect.throttleClick(new MediaFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the aspect, checked or not, leaves unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Package-private so the closure in this package can call it; the join point argument is not
     * used, and every position opens the same media list route.
     */
    void handleItemClick(BaseQuickAdapter adapter, View view, int position, JoinPoint point) {
        super.onItemClick(adapter, view, position);
        PageSkip.startActivity(mContext, "/main/mediaList");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error text.
        HToast.showShort((message == null) ? getString(R.string.net_error) : message);

    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }
}
