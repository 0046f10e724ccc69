/*
 * Builds and shows the bottom share dialog from a bound ShareAllConfig; bindShareAllConfig must be
 * called before show, which otherwise does nothing. show inflates the layout, moves the config's
 * custom views in, asks buildShareItems for the ordered item list and hands it to the subclass's
 * bindShareItems, which lays it out with createGrid. Clicks flow from ShareItemAdapter through
 * createGrid's listener to onItemClick. The board keeps its dialog in mDialog; show first
 * dismisses any earlier one and dismiss clears the field.
 */
package com.umeng.share.board;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.umeng.share.R;
import com.umeng.share.ShareManager;
import com.umeng.share.config.ShareAllConfig;
import com.umeng.share.config.ShareItemInfo;
import com.umeng.share.config.ShareItemRes;
import com.umeng.share.sharePerform.DefultShareBehaviour;
import com.umeng.share.sharePerform.IShareBehaviour;
import com.umeng.share.sharePerform.IShareListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：BaseShareBoard 分享面板的公共部分
 * 底部弹出的对话框：自定义view、分享Item、取消按钮。
 * Item按配置的SHARE_MEDIA顺序排列，自定义Item按insertPosition插入（-1或越界放到末尾）。
 * 每行 rowCount 个图标（默认4），一页最多 maxColumn 行（默认2）。
 * 点击分享平台：关闭面板，用自定义的分享行为（没有则用默认行为）分享到该平台；
 * 开启安装校验且客户端未安装时只提示，并回调监听器的onError。
 * 点击自定义Item：关闭面板，回调它的OnExtraItemClick。
 */
public abstract class BaseShareBoard {

    private static final int DEFAULT_SPAN_COUNT = 4;
    private static final int DEFAULT_ROWS = 2;

    /**
     * The dialog's context and the source of strings, toasts and install checks.
     */
    protected final Activity mActivity;
    protected ShareAllConfig mShareAllConfig;
    /**
     * The dialog currently shown, or null after dismiss.
     */
    private Dialog mDialog;

    public BaseShareBoard(Activity activity) {
        this.mActivity = activity;
    }

    public void bindShareAllConfig(ShareAllConfig shareAllConfig) {
        this.mShareAllConfig = shareAllConfig;
    }

    /**
     * description 展示分享面板；没有Activity、Activity已结束或没有配置时不展示
     */
    public void show() {
        if (mActivity == null || mActivity.isFinishing() || mShareAllConfig == null) {
            return;
        }
        // Closes a board that is still open, so a second show does not stack dialogs.
        dismiss();
        final View root = LayoutInflater.from(mActivity).inflate(R.layout.share_board_layout, null);
        // A color of 0 keeps the layout's own background.
        if (mShareAllConfig.getBoardBackgroundColor() != 0) {
            root.setBackgroundColor(mShareAllConfig.getBoardBackgroundColor());
        }

        final LinearLayout customContainer = root.findViewById(R.id.share_board_custom_container);
        List<View> customViews = mShareAllConfig.getCustomView();
        if (customViews != null) {
            for (View customView : customViews) {
                if (customView == null) {
                    continue;
                }
                // A view kept by the caller may still sit in an earlier board.
                if (customView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }
                // Custom views go in list order into their container; null entries are skipped.
                customContainer.addView(customView);
            }
        }

        // The subclass decides how the items are laid out, e.g. ShareBoard's single grid.
        bindShareItems(root, buildShareItems());

        View cancel = root.findViewById(R.id.share_board_cancel);
        View divider = root.findViewById(R.id.share_board_divider);
        // Hiding the cancel button also hides its divider, so no empty line is left.
        if (mShareAllConfig.isHideCancelButton()) {
            cancel.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        } else {
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        Dialog dialog = new Dialog(mActivity, R.style.share_board_dialog);
        dialog.setContentView(root);
        // Touching outside closes the board just as cancel does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Frees the custom views so the caller can show them again.
                customContainer.removeAllViews();
            }
        });
        // Pins the dialog to the bottom at full width with the board's animation; zero decor
        // padding lets the content reach the screen edges.
        Window window = dialog.getWindow();
        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.share_board_animation);
        }
        // Saved before show so that dismiss and isShowing see the new dialog.
        mDialog = dialog;
        dialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Cleared even when the dialog had already closed, so a later dismiss does nothing and
            // isShowing is false.
            mDialog = null;
        }
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }

    /**
     * Puts the items into the board's root view.
     */
    protected abstract void bindShareItems(View root, List<ShareItemInfo> shareItems);

    /**
     * 每行的图标个数
     */
    protected int getSpanCount() {
        // rowCount counts icons per row; zero or a negative value gives 4.
        return mShareAllConfig.getRowCount() > 0 ? mShareAllConfig.getRowCount() : DEFAULT_SPAN_COUNT;
    }

    /**
     * 一页的最大行数
     */
    protected int getMaxRows() {
        // getMaxColumn is read as the row limit; zero or a negative value gives 2.
        return mShareAllConfig.getMaxColumn() > 0 ? mShareAllConfig.getMaxColumn() : DEFAULT_ROWS;
    }

    /**
     * A grid of the given items, getSpanCount() per row, that does not scroll on its own.
     */
    protected RecyclerView createGrid(RecyclerView recyclerView, List<ShareItemInfo> items) {
        // The span count sets icons per row, so 6 items with span 4 take two rows, of 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, getSpanCount());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(new ShareItemAdapter(items, new ShareItemAdapter.OnShareItemClick() {
            @Override
            public void onShareItemClick(ShareItemInfo shareItemInfo) {
                // Every item click, platform or extra, goes to onItemClick.
                onItemClick(shareItemInfo);
            }
        }));
        return recyclerView;
    }

    /**
     * The platform items in the configured order (duplicates and nulls left out), then the extra
     * items inserted at their positions.
     */
    protected List<ShareItemInfo> buildShareItems() {
        List<ShareItemInfo> items = new ArrayList<>();
        SHARE_MEDIA[] medias = mShareAllConfig.getShareMedias();
        List<SHARE_MEDIA> added = new ArrayList<>();
        if (medias != null) {
            for (SHARE_MEDIA media : medias) {
                // Example: WEIXIN, QQ, WEIXIN, null gives two items, WEIXIN then QQ.
                if (media == null || added.contains(media)) {
                    continue;
                }
                added.add(media);
                items.add(createMediaItem(media));
            }
        }
        List<ShareItemInfo> extraItems = mShareAllConfig.getExtraItems();
        if (extraItems != null) {
            for (ShareItemInfo extraItem : extraItems) {
                if (extraItem == null) {
                    continue;
                }
                // Extras are inserted one by one into the list as it grows: with WEIXIN, QQ, extra
                // A at 1 then extra B at 1 gives WEIXIN, B, A, QQ; a position of -1 or above the
                // current size is appended.
                int position = extraItem.getInsertPosition();
                if (position >= 0 && position <= items.size()) {
                    items.add(position, extraItem);
                } else {
                    items.add(extraItem);
                }
            }
        }
        return items;
    }

    private ShareItemInfo createMediaItem(SHARE_MEDIA media) {
        ShareItemRes res = findItemRes(media);
        ShareItemInfo item = new ShareItemInfo();
        item.setShareMedia(media);
        item.setExtraItemByCustom(false);
        // Without a name resource the enum name is shown, e.g. for platforms outside the built-in
        // table.
        item.setShareMediaName(res.getShareMediaNameRes() != 0
                ? mActivity.getString(res.getShareMediaNameRes()) : media.name());
        item.setShareMediaImageRes(res.getShareMediaImageRes());
        item.setShareMediaUnInstallImageRes(res.getShareMediaUnInstallImageRes());
        // With install checking off every platform counts as installed; with it on, UMShareAPI is
        // asked once per platform when the board is built, not at click time.
        item.setInstalled(!mShareAllConfig.isWithInstallCheck()
                || UMShareAPI.get(mActivity).isInstall(mActivity, media));
        return item;
    }

    /**
     * The resources registered for this share, else the global ones, else the built-in ones.
     */
    private ShareItemRes findItemRes(SHARE_MEDIA media) {
        HashMap<SHARE_MEDIA, ShareItemRes> current = mShareAllConfig.getCurrentShareItemResMap();
        // An entry for the media in the per-share map wins over the global map.
        if (current != null && current.get(media) != null) {
            return current.get(media);
        }
        HashMap<SHARE_MEDIA, ShareItemRes> global = ShareManager.getGlobalShareItemResMap();
        if (global != null && global.get(media) != null) {
            return global.get(media);
        }
        return defaultItemRes(media);
    }

    private static ShareItemRes defaultItemRes(SHARE_MEDIA media) {
        switch (media) {
            case WEIXIN:
                return new ShareItemRes(R.string.share_name_weixin, R.drawable.ic_share_wechat, R.drawable.share_ic_uninstalled);
            case WEIXIN_CIRCLE:
                return new ShareItemRes(R.string.share_name_weixin_circle, R.drawable.ic_share_wechat_circle, R.drawable.share_ic_uninstalled);
            case SINA:
                return new ShareItemRes(R.string.share_name_sina, R.drawable.share_ic_sina, R.drawable.share_ic_uninstalled);
            case QQ:
                return new ShareItemRes(R.string.share_name_qq, R.drawable.share_ic_qq, R.drawable.share_ic_uninstalled);
            case QZONE:
                return new ShareItemRes(R.string.share_name_qzone, R.drawable.share_ic_qzone, R.drawable.share_ic_uninstalled);
            case ALIPAY:
                return new ShareItemRes(R.string.share_name_alipay, R.drawable.share_ic_alipay, R.drawable.share_ic_uninstalled);
            // Other platforms get no name resource and the uninstalled icon for both states.
            default:
                return new ShareItemRes(0, R.drawable.share_ic_uninstalled, R.drawable.share_ic_uninstalled);
        }
    }

    protected void onItemClick(ShareItemInfo item) {
        // The board closes before any action, so a share or callback runs with no dialog open.
        dismiss();
        // Extra items skip the install check and the share behaviour.
        if (item.isExtraItemByCustom()) {
            if (item.getOnExtraItemClick() != null) {
                item.getOnExtraItemClick().onClick(item);
            }
            return;
        }
        SHARE_MEDIA media = item.getShareMedia();
        IShareListener listener = mShareAllConfig.getShareListener();
        // A platform that is not installed shows a toast and reports onError instead of sharing.
        if (!item.isInstalled()) {
            Toast.makeText(mActivity, mActivity.getString(R.string.share_uninstall_hint, item.getShareMediaName()),
                    Toast.LENGTH_SHORT).show();
            if (listener != null) {
                listener.onError(media, new Throwable(media + " client is not installed"));
            }
            return;
        }
        IShareBehaviour behaviour = mShareAllConfig.getShareBehaviour();
        if (behaviour == null) {
            // A new default behaviour is made for each click, carrying the configured download
            // URL.
            DefultShareBehaviour defultShareBehaviour = new DefultShareBehaviour(mActivity);
            defultShareBehaviour.setAppDownLoadUrl(mShareAllConfig.getAppDownLoadUrl());
            behaviour = defultShareBehaviour;
        }
        // listener may be null here; it is passed on as it is.
        behaviour.shareDefultAction(media, mShareAllConfig.getShareData(), listener);
    }
}
