/*
 * Lists reading-history news fetched through NewsHistoryListPresenter, paged through the base
 * fragment's mPage, with an edit mode for removing entries. The title bar's right button toggles
 * edit mode, which shows the bottom bar and switches the adapter into checkbox mode; checkbox
 * changes arrive through onChangedListener and build up chooseList. Clear-all and delete each ask
 * for confirmation in a CommonDialog before calling the presenter, and after a delete the
 * presenter calls handleDeleteChooseList to drop those items and leave edit mode. chooseList is
 * only created in initData, so that must run before any checkbox or delete event.
 */
package com.dravator.main.mvp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.dravator.base.model.annotations.ThrottleClickIgnore;
import com.dravator.base.util.PageSkip;
import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.di.component.DaggerNewsHistoryListComponent;
import com.dravator.main.di.module.NewsHistoryListModule;
import com.dravator.main.mvp.contract.NewsHistoryListContract;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.presenter.NewsHistoryListPresenter;
import com.dravator.main.mvp.ui.adapter.HistoryNewsListAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:历史阅读
 */
@Route(path = "/main//fragmenthistoryNewsList")
public class HistoryNewsListFragment extends BaseNewsListFragment<NewsHistoryListPresenter>
        implements NewsHistoryListContract.View, HistoryNewsListAdapter.OnCheckBoxStatusChangedListener {

    @BindView(R2.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R2.id.tv_clear_all)
    TextView tvClearAll;
    @BindView(R2.id.tv_delete)
    TextView tvDelete;
    /**
     * False at start; only changeEditStatus flips it, and onItemClick reads it to decide between
     * toggling a check box and opening the item.
     */
    private boolean isEditMode;
    /**
     * Null until initData; holds the items checked in edit mode, in the order they were checked.
     */
    List<NewsListData> chooseList;

    public static HistoryNewsListFragment newInstance() {
        return new HistoryNewsListFragment();
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // The module gets this fragment as the contract view, and inject fills mPresenter through
        // HistoryNewsListFragment_MembersInjector.
        DaggerNewsHistoryListComponent
                .builder()
                .appComponent(appComponent)
                .newsHistoryListModule(new NewsHistoryListModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_news_history_list;
    }

    @Override
    protected BaseQuickAdapter<NewsListData, BaseViewHolder> getRecyclerAdapter() {
        return new HistoryNewsListAdapter(mContext);
    }

    @Override
    protected String getVideoPlayerTag() {
        return getClass().getSimpleName();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.VISIBLE);
        mTitleBar.setTitle(R.string.history);
        // The back button closes the host activity without passing a result code.
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, view -> {
            PageSkip.finishActivity(getActivity());
        });
        mTitleBar.setRightBtnTextColor(ContextCompat.getColor(mContext, R.color.black_common));
        // The same right button both enters and leaves edit mode; changeEditStatus swaps its text
        // between edit and confirm.
        mTitleBar.setRightBtn(R.string.edit, 0, view -> {
            changeEditStatus();
        });
        ((HistoryNewsListAdapter) mAdapter).setOnCheckBoxStatusChangedListener(this);
    }

    /**
     * Each call flips the mode, showing the bottom bar and starting adapter edit when entering, or
     * hiding it and stopping edit when leaving.
     */
    final void changeEditStatus() {
        isEditMode = !isEditMode;
        llBottom.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        if (isEditMode) {
            ((HistoryNewsListAdapter) mAdapter).startEdit();
            mTitleBar.setRightBtnOnlyText(R.string.confirm);
        } else {
            ((HistoryNewsListAdapter) mAdapter).stopEdit();
            mTitleBar.setRightBtnOnlyText(R.string.edit);
        }
    }


    @OnClick({R2.id.tv_clear_all, R2.id.tv_delete})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_clear_all) {
            // Casts mContext to Activity, so the fragment must be hosted with an Activity context
            // or this throws ClassCastException.
            new CommonDialog.Builder(((Activity) mContext)).setTitle("是否清空历史阅读记录")
                    .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onCancelClick() {
                            // Cancelling clear-all leaves edit mode but, unlike cancelling delete,
                            // keeps chooseList as it is.
                            changeEditStatus();
                        }

                        @Override
                        public void onConfirmClick() {
                            //清除所有
                            isRefresh = true;
                            // isRefresh is set just before clearAll, for the base list handling of
                            // the result that follows.
                            mPresenter.clearAll();
                        }

                        @Override
                        public void onContentInput(String content) {

                        }
                    }).build().show();
        } else if (id == R.id.tv_delete) {
            // An empty selection only shows a toast; no dialog is opened and the mode stays as it
            // is.
            if (chooseList.isEmpty()) {
                HToast.show("无选中记录");
                return;
            }
            new CommonDialog.Builder(((Activity) mContext)).setTitle("是否删除选中的历史阅读记录")
                    .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                        @Override
                        public void onCancelClick() {
                            changeEditStatus();
                            // Cancel leaves edit mode and drops the selection, so the next edit
                            // session starts with nothing chosen.
                            chooseList.clear();
                        }

                        @Override
                        public void onConfirmClick() {
                            // The same list instance is handed over; handleDeleteChooseList later
                            // uses and clears it.
                            mPresenter.delete(chooseList);
                        }

                        @Override
                        public void onContentInput(String content) {

                        }
                    }).build().show();
        }
    }

    @Override
    public void onChangedListener(boolean isChecked, NewsListData newsListData) {
        if (isChecked) {
            chooseList.add(newsListData);
        } else {
            chooseList.remove(newsListData);
        }
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        chooseList = new ArrayList<>();
        // The first page load runs after chooseList exists, because the list must be ready before
        // any edit event.
        mPresenter.getHistoryNewsList(mPage);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The base handler runs first so that the request uses whatever mPage it has set;
        // onRefresh follows the same order.
        super.onLoadMore(refreshLayout);
        mPresenter.getHistoryNewsList(mPage);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        mPresenter.getHistoryNewsList(mPage);
    }

    @Override
    @ThrottleClickIgnore
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isEditMode) {
            // payload 1 toggles the item's check box
            adapter.notifyItemChanged(position, 1);
        } else {
            super.onItemClick(adapter, view, position);
        }
    }


    @Override
    public void showMessage(String message) {
        // A null message from the presenter is replaced with a fixed empty-history text.
        showMessages(message == null ? "无本地记录" : message);
    }

    @Override
    public void handleNewsList(List<NewsListData> list) {
        showNewsList(list);
    }

    @Override
    public void handleDeleteChooseList() {
        ((HistoryNewsListAdapter) mAdapter).getData().removeAll(chooseList);
        // Expects edit mode to be on, so this flip turns it off and hides the bottom bar.
        changeEditStatus();
        mTitleBar.setRightBtnOnlyText(R.string.edit);
        // Cleared only after removal, since removeAll above still reads it.
        chooseList.clear();
    }
}
