/*
 * Lists push messages, paging them in from MessageCenterPresenter, and opens the linked news item
 * when a message of type 3 is tapped. A loading page shows from initWidget until the presenter
 * answers through handleMessageList. That method fills or clears the adapter, or shows the empty
 * page. The first load, refresh and load-more all request with the current page number. Item taps
 * go through ThrottleClickAspect by way of a join point and closure before handleItemClick runs.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.base.base.BaseRecyclerViewFragment;
import com.dravator.base.push.PushNewsItem;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.di.component.DaggerMessageCenterComponent;
import com.dravator.main.di.module.MessageCenterModule;
import com.dravator.main.mvp.contract.MessageCenterContract;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.presenter.MessageCenterPresenter;
import com.dravator.main.mvp.ui.adapter.MessageListAdapter;
import com.dravator.main.mvp.ui.widget.empty.MessageNoDataCallback;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/main//fragmentmessageCenter")
public class MessageCenterFragment extends BaseRecyclerViewFragment<MessageCenterPresenter> implements MessageCenterContract.View {

    /**
     * Static description of the onItemClick execution, made once for the class and shared by each
     * join point built in onItemClick.
     */
    private static final JoinPoint.StaticPart ITEM_CLICK_PART;

    static {
        Factory factory = new Factory("MessageCenterFragment.java", MessageCenterFragment.class);
        ITEM_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.dravator.main.mvp.ui.fragment.MessageCenterFragment",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int",
                        "adapter:view:position", "", "void"), 80);
    }

    public static MessageCenterFragment newInstance(){
        return new MessageCenterFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module bound to this view, then
        // injects the presenter through MessageCenterFragment_MembersInjector.
        DaggerMessageCenterComponent
                .builder()
                .appComponent(appComponent)
                .messageCenterModule(new MessageCenterModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected EmptyLoad getEmptyLoad() {
        // Wraps mViewContent in an empty and loading state holder whose no-data page comes from
        // MessageNoDataCallback; tapping that page calls the base onClickEmptyLayout.
        return EmptyLoad.startBuilder()
                .bindTarget(mViewContent)
                .registerNoDataPageCallback(new MessageNoDataCallback())
                .registerReloadListener(v -> onClickEmptyLayout())
                .build();
    }

    @Override
    protected BaseQuickAdapter getRecyclerAdapter() {
        return new MessageListAdapter();
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new HorizontalDividerItemDecoration.Builder(mContext)
                .drawable(R.drawable.shape_divider_list_0_5)
                .build();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // The loading view stays up until handleMessageList calls showSuccess.
        mEmptyLoad.showLoading();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        mPresenter.getMessageList(mPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The base call runs first, so any page or refresh-flag change it makes applies to this
        // request.
        super.onLoadMore(refreshLayout);
        mPresenter.getMessageList(mPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Same order as onLoadMore: base handling first, then the request with the current mPage.
        super.onRefresh(refreshLayout);
        mPresenter.getMessageList(mPage);
    }

    // Item clicks pass through ThrottleClickAspect, which decides whether handleItemClick runs.
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // Builds a join point from the static part and the current arguments, then packs those
            // values and the join point into the closure state in the order the closure reads
            // them. Only the aspect can reach handleItemClick, through the closure.
            JoinPoint point = Factory.makeJP(ITEM_CLICK_PART, this, this,
                    new Object[]{adapter, view, Conversions.intObject(position)});
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, adapter, view, Conversions.intObject(position), point};
            aspect.throttleClick(new MessageCenterFragment$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from the aspect leave unchanged, checked ones included.
            throw rethrow(throwable);
        }
    }

    void handleItemClick(BaseQuickAdapter adapter, View view, int position, JoinPoint point) {
        super.onItemClick(adapter, view, position);
        // The cast expects the adapter to hold PushNewsItem rows; a null item ends the tap after
        // the base handling.
        PushNewsItem item = (PushNewsItem) adapter.getItem(position);
        if (item == null){
            return;
        }
        // Only type 3 messages navigate. Their relation id fills both id and objectId of a
        // NewsListData, along with the relation type and link fields, and MainUtils.skip opens it.
        // Other types get only the base click handling.
        if (3 == item.getType()){
            NewsListData newsListData = new NewsListData();
            newsListData.setId(item.getRelationId());
            newsListData.setObjectId(item.getRelationId());
            newsListData.setType(item.getRelationType());
            newsListData.setLinkUrl(item.getLinkUrl());
            newsListData.setLinkStyle(item.getLinkStyle());
            MainUtils.skip(mContext, newsListData);
        }

    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void showMessage(String message) {
        HToast.showShort((message == null) ? getString(R.string.net_error) : message);

    }

    @Override
    public void handleMessageList(List<PushNewsItem> messageList) {
        // The loading view is dismissed on every answer, empty or not, before the list is touched.
        mEmptyLoad.showSuccess();
        // Example: a refresh that returns an empty or null list clears the adapter and may show
        // the no-data page. A load-more that returns nothing only shows the no_more_data toast and
        // keeps the current rows.
        if(messageList == null || messageList.isEmpty()){
            if(isRefresh){
                mAdapter.replaceData(new ArrayList<>());
                // BaseQuickAdapter counts header and footer rows in getItemCount, so the empty
                // page appears only when none are present.
                if(mAdapter.getItemCount()==0){
                    mEmptyLoad.showDataEmpty();
                }
            }else{
                HToast.showShort(R.string.no_more_data);
            }
            return;
        }

        // Non-empty results replace the rows on refresh and are appended on load-more.
        if(isRefresh){
            mAdapter.replaceData(messageList);
        }else{
            mAdapter.addData(messageList);
        }
    }

    @Override
    public void setData(Object data) {

    }

}
