/*
 * Shows a list of BottomData rows as a dialog at the bottom of the screen. A Builder fills one
 * instance directly with the activity's fragment manager and tag, the rows, the choice mode and
 * the cancel flags, and show() then uses them. onCreateView builds the RecyclerView, adapter and
 * dividers only once and caches the root in mRoot. A click on a clickable row updates the
 * selection, posts a dismiss and forwards the click to the listener. onStart makes the window
 * transparent, screen-wide, animated and placed at the bottom.
 */
package com.dravator.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dravator.base.R;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.FlexibleDividerDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表样式的底部对话框
 */
@SuppressWarnings("unused")
public class BottomListDialog extends DialogFragment {
    /**
     * Set only by the Builder; show() depends on them, so an instance created another way has no
     * manager to show in.
     */
    private String mTag;
    private FragmentManager mFragmentManager;
    private Context mContext;
    private View mRoot;
    /**
     * Filled in insertion order by Builder.addData, and that order gives each row's adapter
     * position.
     */
    private List<BottomData> mListData;
    /**
     * A margin in pixels applied to both ends of each divider except the thick one above the last
     * row.
     */
    private int dividerMargin;
    private OnItemClickListener mOnItemClickListener;

    /**
     * 是否使用选择模式，就是每个item会有一个选择标志
     */
    private boolean isChoice;
    /**
     * 默认设置可选中的position
     */
    private int choiceDefaultPosition;
    private boolean mCancelable = true;
    private boolean mCanceledOnTouchOutside = true;


    /**
     * The Builder writes straight into a single dialog instance, and build() returns that same
     * object, so setters called after build() still change it.
     */
    public static class Builder {

        private BottomListDialog dialog;

        public Builder(FragmentActivity activity) {
            dialog = new BottomListDialog();
            // The tag is the activity's simple class name, so every dialog shown from the same
            // activity uses the same tag.
            dialog.mTag = activity.getClass().getSimpleName();
            dialog.mFragmentManager = activity.getSupportFragmentManager();
        }

        public Builder useChoiceMode() {
            dialog.isChoice = true;
            return this;
        }

        /**
         * The field defaults to 0, so in choice mode the first row shows the check mark unless
         * another position is set.
         */
        public Builder setChoiceDefaultPosition(int choiceDefaultPosition) {
            dialog.choiceDefaultPosition = choiceDefaultPosition;
            return this;
        }

        public Builder addData(BottomData data) {
            // The list is created lazily on the first added row.
            if (dialog.mListData == null) {
                dialog.mListData = new ArrayList<>();
            }
            dialog.mListData.add(data);
            return this;
        }

        public Builder setDividerMargin(int dividerMargin) {
            dialog.dividerMargin = dividerMargin;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener onItemClickListener) {
            dialog.mOnItemClickListener = onItemClickListener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            dialog.mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialog.mCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public BottomListDialog build() {
            return dialog;
        }


    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onStart() {
        super.onStart();
        //设置Dialog 弹出和消失时的动画
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        // The transparent background removes the window's own frame, so only the rows' backgrounds
        // and the dividers are visible.
        window.setWindowAnimations(R.style.dialog_anim);
        // 设置背景透明
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.getDecorView().getLayoutParams();
        WindowManager.LayoutParams params = window.getAttributes();
        if (params == null) {
            return;
        }
        // 弹出的效果为底部+宽度铺满
        params.gravity = Gravity.BOTTOM;
        // The width is set to the screen width in pixels instead of MATCH_PARENT, and the height
        // is left to the window's defaults.
        params.width = (int) DeviceUtils.getScreenWidth(mContext);
        window.setAttributes(params);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On later view creations the cached root is detached from its old parent so it can be
        // attached to the new dialog.
        if (mRoot != null) {
            ViewGroup parent = (ViewGroup) mRoot.getParent();
            if (parent != null) {
                parent.removeView(mRoot);
            }
        } else {
            mRoot = inflater.inflate(R.layout.layout_dialog_bottom_list, container);
            RecyclerView rv = mRoot.findViewById(R.id.recycler_view);
            rv.setOverScrollMode(View.OVER_SCROLL_NEVER);
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            rv.setLayoutManager(layoutManager);
            BottomListDialog self = this;
            BottomListAdapter adapter = new BottomListAdapter(mListData, isChoice);
            // The position is applied before the adapter is attached, so the first bind already
            // shows the check mark.
            adapter.setChoosePosition(choiceDefaultPosition);
            //设置了noClick的条目不响应点击
            adapter.setOnItemClickListener((adapter1, view, position) -> {
                Object item = adapter1.getItem(position);
                // A noClick row ends the handling here: the selection is unchanged, the dialog
                // stays open and the listener is not called.
                if (item instanceof BottomData && ((BottomData) item).isNoClick()) {
                    return;
                }

                if (item instanceof BottomData) {
                    BottomData data = (BottomData) item;
                    if (isChoice && !data.isNoChoice()) {
                        // The selection moves only in choice mode and only for rows that allow
                        // choice; other rows just dismiss and notify.
                        adapter.setChoosePosition(position);
                    }
                }

                // The dismiss is posted to run on a later frame, so the listener below is called
                // while the dialog is still showing.
                rv.post(self::dismiss);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(adapter1, view, position);
                }
            });
            rv.setAdapter(adapter);
            rv.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                    .sizeProvider(new FlexibleDividerDecoration.SizeProvider() {
                        // The half-dp size is never below 1px; at density 1.5 it gives 0.75, which
                        // truncates to 0 and is raised to 1, and the thick divider is ten times
                        // that.
                        int dp05 = Math.max(1, (int) DeviceUtils.dpToPixel(mContext, (float) 0.5));
                        int dp5 = dp05 * 10;

                        @Override
                        public int dividerSize(int position, RecyclerView parent) {
                            // Position size-2 is the divider between the second-to-last and last
                            // rows; with four rows, position 2 is thick and the others are thin.
                            return position == mListData.size() - 2 ? dp5 : dp05;
                        }
                    })
                    .colorProvider(new FlexibleDividerDecoration.ColorProvider() {
                        // The colour is read once when the provider is created and reused for
                        // every divider.
                        int decorationColor = ContextCompat.getColor(mContext, R.color.divider_color);

                        @Override
                        public int dividerColor(int position, RecyclerView parent) {
                            return decorationColor;
                        }
                    })
                    .marginProvider(new HorizontalDividerItemDecoration.MarginProvider() {
                        @Override
                        public int dividerLeftMargin(int position, RecyclerView parent) {
                            // The thick divider before the last row runs edge to edge, while every
                            // other divider is inset by dividerMargin.
                            return position == mListData.size() - 2 ? 0 : dividerMargin;
                        }

                        @Override
                        public int dividerRightMargin(int position, RecyclerView parent) {
                            return position == mListData.size() - 2 ? 0 : dividerMargin;
                        }
                    })
                    .build());
        }

        // These apply on every view creation, since each show builds a new dialog.
        setCancelable(mCancelable);
        // These settings are applied on every view creation, not only on the first build, so each
        // new dialog receives the cancel flags.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        }

        return mRoot;
    }

    /**
     * 显示
     */
    public void show() {
        show(mFragmentManager, mTag);
    }

    public void setChoiceDefaultPosition(int choiceDefaultPosition) {
        // The field is always stored; if the view already exists, the adapter is updated as well
        // so the check mark moves at once.
        this.choiceDefaultPosition = choiceDefaultPosition;
        if (mRoot != null) {
            RecyclerView rv = mRoot.findViewById(R.id.recycler_view);
            if (rv != null) {
                RecyclerView.Adapter adapter = rv.getAdapter();
                if (adapter instanceof BottomListAdapter) {
                    ((BottomListAdapter) adapter).setChoosePosition(choiceDefaultPosition);
                }
            }
        }
    }
}
