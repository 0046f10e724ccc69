/*
 * Does the same as the plain bottom dialog, building a shared rounded container around a subclass
 * layout and calling initBundle then initWidget, but on top of the Material
 * BottomSheetDialogFragment. onStart also finds the sheet container, sizes it to getPeekHeight(),
 * sets the peek height and expands the sheet, and keeps the behavior in the public behavior field.
 * show(manager, tag) does nothing once the fragment's state has been saved, so the fragment
 * transaction is never committed after saving.
 */
package com.dravator.base.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.dravator.base.R;
import com.dravator.xinhuasdk.utils.DeviceUtils;

/**
 * 底部样式的对话框
 *
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {
    /**
     * Null until the first onStart and replaced on every onStart, so callers should read it only
     * while the dialog is shown.
     */
    public BottomSheetBehavior<FrameLayout> behavior;
    protected Context mContext;
    protected View mRootView;
    private boolean isInflate;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnShowListener mOnShowListener;

    /**
     * 内容ID
     */
    protected abstract int getContentLayoutId();

    protected abstract int getBackgroundColor();

    /**
     * 初始化extras中的参数，在initWidget之前调用
     */
    protected void initBundle(Bundle extras) {

    }

    /**
     * 初始化控件，在内容布局inflate之后调用
     */
    protected void initWidget(Bundle savedInstanceState) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.mContext = context;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // By this point the dialog has been created, so its window exists and the enter and exit
        // animation style can be written into the window's attribute object.
        super.onActivityCreated(savedInstanceState);
        //设置Dialog 弹出和消失时的动画
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.windowAnimations = R.style.Animation_Dialog_BaseBottom;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME removes the default dialog frame, so the rounded container drawn in
        // onCreateView forms the visible edge.
        setStyle(STYLE_NO_FRAME, getDialogTheme());
    }

    /**
     * 设置样式
     */
    @StyleRes
    protected int getDialogTheme() {
        return R.style.Theme_Dialog_BaseBottom;
    }

    @Override
    public void onStart() {
        super.onStart();
        // BottomSheetDialogFragment creates a BottomSheetDialog, which this cast depends on; a
        // subclass returning another Dialog type from onCreateDialog would make it fail.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            // Only width, gravity and dim are set on the window; the sheet's height is handled
            // below through its own layout params.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.dimAmount = getBackgroundAmount();
            window.setAttributes(attributes);
        }

        AppCompatDelegate delegate = dialog.getDelegate();
        if (delegate == null) {
            return;
        }
        // The sheet container is the FrameLayout with Material's design_bottom_sheet id, looked up
        // through the AppCompat delegate that holds the dialog's content.
        FrameLayout bottomSheet = delegate.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        CoordinatorLayout.LayoutParams layoutparams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        // The layout height and the peek height both come from getPeekHeight(); on a 2340px-tall
        // display both become 2340, and the sheet then opens fully expanded.
        layoutparams.height = getPeekHeight();
        bottomSheet.setLayoutParams(layoutparams);
        // BottomSheetBehavior.from reads the behavior attached to the sheet's CoordinatorLayout
        // params, so the sheet must sit directly inside the CoordinatorLayout.
        behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setPeekHeight(getPeekHeight());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.layout_dialog_base_bottom, container);
            mRootView.setBackground(getGradientDrawable());
            ViewStub viewStub = mRootView.findViewById(R.id.dialog_stub);
            // Sets the same guard as the plain bottom dialog so the stub is inflated only once.
            viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
                @Override
                public void onInflate(ViewStub stub, View inflated) {
                    isInflate = true;
                }
            });
            // The content layout must be set before inflate(), since a ViewStub can be inflated
            // only once.
            viewStub.setLayoutResource(getContentLayoutId());//这里进行了注入，所以不需要再setContentView
            if (!isInflate) {
                viewStub.inflate();
            }
            // Both hooks run after the content layout exists, with arguments first, so subclasses
            // can look up their views in mRootView.
            initBundle(getArguments());
            initWidget(savedInstanceState);
            Dialog dialog = getDialog();
            if (dialog != null) {
                // The stored show listener is passed on only while the root is first built, so it
                // has to be set before the first show.
                dialog.setOnShowListener(mOnShowListener);
            }
        } else {
            // The cached root is removed from the previous dialog's container, because a view with
            // a parent cannot be added to another.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }

        return mRootView;
    }

    public GradientDrawable getGradientDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        float dpToPixel = DeviceUtils.dpToPixel(mContext, 10);
        // Only the first four radii, the x,y pairs for the two top corners, are non-zero, giving a
        // sheet rounded at the top and square at the bottom.
        gradientDrawable.setCornerRadii(new float[]{dpToPixel,
                dpToPixel, dpToPixel, dpToPixel,
                0, 0, 0, 0});
        gradientDrawable.setColor(getBackgroundColor());
        return gradientDrawable;
    }

    public int getPeekHeight() {
        // Uses the full display height in pixels and needs the fragment attached for
        // getResources(); subclasses override it for a shorter sheet.
        return getResources().getDisplayMetrics().heightPixels;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.mOnShowListener = onShowListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A local copy keeps the null check and the call on the same listener.
        DialogInterface.OnDismissListener onDismissListener = mOnDismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public void show(FragmentManager manager) {
        this.show(manager, getClass().getSimpleName());
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // isStateSaved() is true after onSaveInstanceState, when committing the show transaction
        // would throw an IllegalStateException, so the call is dropped silently.
        if (isStateSaved()) {
            return;
        }

        super.show(manager, tag);
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    protected float getBackgroundAmount() {
        return 0.4f;
    }
}
