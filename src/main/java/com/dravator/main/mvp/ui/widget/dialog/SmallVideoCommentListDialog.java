/*
 * Bottom sheet that lists a news item's comments page by page through CommentListPresenter, which
 * reports back through handleCommentList, showMessage, noMoreData and hideLoading. refresh resets
 * to page 1 and replaces the list, while pull-up load more advances pageNum and appends. The
 * shared isRefresh flag tells each callback which kind of request it is answering. EmptyLoad swaps
 * the list area for loading, empty or no-network pages, and its reload action calls refresh again.
 * Clicks go through the throttle aspect to onClickBody, and comment-bar input is forwarded to an
 * optional OnCommentInputListener.
 */
package com.dravator.main.mvp.ui.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.dravator.base.base.BaseListResponse;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.widget.dialog.BaseBottomSheetDialog;
import com.dravator.base.widget.refresh.CommonClassicFooter;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.main.R;
import com.dravator.main.mvp.contract.CommentListContract;
import com.dravator.main.mvp.presenter.CommentListPresenter;
import com.dravator.main.mvp.ui.adapter.CommentListAdapter;
import com.dravator.main.mvp.ui.widget.DetailBottomBar;
import com.dravator.main.mvp.ui.widget.empty.CommentNoDataCallback;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.ProgressCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp.EmptyLoad;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class SmallVideoCommentListDialog extends BaseBottomSheetDialog
        implements CommentListContract.View, View.OnClickListener, OnLoadMoreListener, DetailBottomBar.OnBottomBarClickListener {
    private static JoinPoint.StaticPart onClickStaticPart = null;
    private TextView tvTitle;
    private ImageView ivDelete;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DetailBottomBar bottomBar;
    private CommentListAdapter adapter;
    /**
     * One-based page index sent to the presenter; reset to 1 by refresh and increased by
     * onLoadMore.
     */
    private int pageNum;
    private EmptyLoad emptyLoad;
    /**
     * True for a page-1 request: results replace the adapter data and the refresh, not load-more,
     * animation is finished.
     */
    private boolean isRefresh;
    private CommentListPresenter presenter;
    private long newsId;
    private boolean canComment;
    /**
     * Last value passed to noMoreData; read by finishRefreshLayoutWithNoMoreData to pick the "no
     * more data" footer state.
     */
    protected boolean noMoreData = false;
    private OnCommentInputListener onCommentInputListener;

    static {
        // The static initializer guarantees onClickStaticPart is built before any onClick can use
        // it.
        initJoinPoints();
    }

    // join point describing onClick, handed to the throttle aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("SmallVideoCommentListDialog.java", SmallVideoCommentListDialog.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.dravator.main.mvp.ui.widget.dialog.SmallVideoCommentListDialog", "android.view.View", "v", "",
                        "void"), 183);
    }

    /**
     * The newsId and mode are put into the arguments under "SKIP_ID" and "SKIP_MODE", the same
     * keys initBundle reads back.
     */
    public static SmallVideoCommentListDialog newInstance(long newsId, boolean mode) {
        SmallVideoCommentListDialog dialog = new SmallVideoCommentListDialog();
        Bundle bundle = new Bundle();
        bundle.putLong("SKIP_ID", newsId);
        bundle.putBoolean("SKIP_MODE", mode);
        dialog.setArguments(bundle);
        return dialog;
    }

    public long getNewsId() {
        return newsId;
    }

    public void setNewsId(long newsId) {
        this.newsId = newsId;
    }

    public void setCanComment(boolean canComment) {
        this.canComment = canComment;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_small_video_comment_list;
    }


    @Override
    public int getPeekHeight() {
        // Shrinks the base peek height by 150dp converted to pixels; on a screen with a density
        // factor of 2, that removes 300 px.
        return super.getPeekHeight() - (int) DeviceUtils.dpToPixel(mContext, 150);
    }


    @Override
    protected void initBundle(Bundle savedInstanceState) {
        super.initBundle(savedInstanceState);
        // Only a restored state overwrites newsId and canComment; on a first creation they keep
        // whatever the setters assigned.
        if (savedInstanceState != null) {
            newsId = savedInstanceState.getLong("SKIP_ID");
            canComment = savedInstanceState.getBoolean("SKIP_MODE");
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);

        tvTitle = mRootView.findViewById(R.id.tv_title);
        ivDelete = mRootView.findViewById(R.id.iv_delete);
        refreshLayout = mRootView.findViewById(R.id.refreshLayout);
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        bottomBar = mRootView.findViewById(R.id.bottom_bar);
        bottomBar.setCommentBarVisibility(View.VISIBLE);
        bottomBar.setOnBottomBarClickListener(this);

        tvTitle.setText(R.string.detail_string_all_comment);
        ivDelete.setOnClickListener(this);
        CommonClassicFooter footer = new CommonClassicFooter(mContext);
        footer.setNoMoreDataText(R.string.no_more_data_comment);
        refreshLayout.setRefreshFooter(footer);
        refreshLayout.setOnLoadMoreListener(this);
        // Nested scrolling is turned off on the refresh layout so it does not pass its scroll on
        // to the bottom sheet.
        refreshLayout.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        RecyclerView.ItemDecoration itemDecoration = new HorizontalDividerItemDecoration.Builder(mContext)
                .drawable(R.drawable.shape_divider_list_0_5_margin_12_black)
                .showLastDivider()
                .build();
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new CommentListAdapter();
        adapter.setBlack(true);
        recyclerView.setAdapter(adapter);
        emptyLoad = EmptyLoad.startBuilder()
                .bindTarget(refreshLayout)
                .registerLoadingPageCallback(new ProgressCallback())
                .registerNoDataPageCallback(new CommentNoDataCallback())
                .registerReloadListener(view -> refresh())
                .build();

        // The presenter must exist before refresh, because refresh calls it straight away.
        presenter = new CommentListPresenter(this);
        emptyLoad.showLoading();
        refresh();
    }

    public void refresh() {
        // The comment bar visibility is applied on each refresh, so a canComment change takes
        // effect on the next reload.
        bottomBar.setVisibility(canComment ? View.VISIBLE : View.GONE);
        pageNum = 1;
        isRefresh = true;
        presenter.getCommentList(newsId, pageNum);
        // Scrolls back to the top so the user sees the new first page rather than a stale
        // position.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is advanced before the request, and isRefresh is cleared so handleCommentList
        // appends rather than replaces.
        pageNum++;
        isRefresh = false;
        presenter.getCommentList(newsId, pageNum);
    }

    private static void onClickBody(SmallVideoCommentListDialog dialog, View v, JoinPoint point) {
        // Only the delete icon reacts; it dismisses the dialog, and clicks on any other view are
        // ignored.
        if (v == dialog.ivDelete) {
            dialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        try {
            // The dialog is both this and the target of the join point, and v is its argument. The
            // order {dialog, view, point} in state must match the indices OnClickClosure.run
            // reads.
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            Object[] state = {this, v, point};
            // clicks pass through the throttle aspect before reaching onClickBody
            ThrottleClickAspect.aspectOf().throttleClick(new OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the aspect are rethrown unchanged without being wrapped.
            throw rethrow(throwable);
        }
    }

    @Override
    public void handleCommentList(BaseListResponse<CommentListData> response) {
        // The content page is shown first, so a later empty result can still switch to the empty
        // view.
        emptyLoad.showSuccess();
        List<CommentListData> data = null;
        if (response != null) {
            data = response.getRecords();
            // getTotal is the whole comment count, not this page's size; a total of 12 fills the
            // counted title with 12, while 0 keeps the plain title. A null response leaves the
            // title as it was.
            int commentNum = response.getTotal();

            if (commentNum == 0) {
                tvTitle.setText(R.string.detail_string_all_comment);
            } else {
                tvTitle.setText(getString(R.string.detail_string_all_comment_with_count, commentNum));
            }
        }
        // A null response or an empty page both fall into the else branch.
        if (data != null && !data.isEmpty()) {
            if (isRefresh) {
                adapter.replaceData(data);
            } else {
                adapter.addData(data);
            }
        } else {
            // On a refresh, an empty result clears old rows, and the empty page appears only if
            // the adapter then reports no items. On load more, the list stays and a toast says
            // there is no more data.
            if (isRefresh) {
                adapter.replaceData(new ArrayList<>());
                if (adapter.getItemCount() == 0) {
                    emptyLoad.showDataEmpty();
                }
            } else {
                HToast.showShort(R.string.no_more_data);
            }
        }

    }

    @Override
    public void showMessage(String msg) {
        // With nothing listed, the whole area becomes the no-network page, whose reload calls
        // refresh. Otherwise the rows stay visible and a toast shows msg, or the generic network
        // error text when msg is null.
        if (adapter.getItemCount() == 0) {
            emptyLoad.showNoNetWork();
        } else {
            emptyLoad.showSuccess();
            HToast.showShort(msg == null ? getString(R.string.net_error) : msg);
        }
    }

    /**
     * Picks one of four finish calls: refresh or load more, depending on isRefresh, each with or
     * without the no-more-data state. Only a noMoreData call made before this takes effect.
     */
    protected void finishRefreshLayoutWithNoMoreData() {
        if (isRefresh) {
            if (noMoreData) {
                refreshLayout.finishRefreshWithNoMoreData();
            } else {
                refreshLayout.finishRefresh();
            }
        } else {
            if (noMoreData) {
                refreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void noMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    protected float getBackgroundAmount() {
        // A dim amount of 0 leaves the content behind the sheet undimmed.
        return 0;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.BLACK;
    }

    @Override
    public void hideLoading() {
        finishRefreshLayoutWithNoMoreData();
    }

    @Override
    public void onCommentInput() {
        // Without a listener, a comment-bar tap does nothing.
        if (onCommentInputListener != null) {
            onCommentInputListener.onComment();
        }
    }

    /**
     * The unchecked cast to the inferred T, which is an unchecked type at the call site, lets any
     * Throwable escape without a throws clause. The method never returns; the RuntimeException
     * return type only lets callers write "throw rethrow(...)".
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    public interface OnCommentInputListener {
        void onComment();
    }

    public void setOnCommentInputListener(OnCommentInputListener onCommentInputListener) {
        this.onCommentInputListener = onCommentInputListener;
    }

    private static class OnClickClosure extends AroundClosure {
        OnClickClosure(Object[] state) {
            super(state);
        }

        @Override
        public Object run(Object[] args) {
            Object[] state = this.state;
            // Runs the real click body with the dialog, view and join point stored by onClick; it
            // returns null because onClick returns nothing.
            onClickBody((SmallVideoCommentListDialog) state[0], (View) state[1], (JoinPoint) state[2]);
            return null;
        }
    }

}
