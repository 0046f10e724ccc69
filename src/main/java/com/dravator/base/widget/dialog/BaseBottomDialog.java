/*
 * Shows a subclass-supplied layout inside a shared container with rounded top corners, pinned to
 * the bottom of the screen as a DialogFragment. onCreate applies the theme. onCreateView builds
 * the container once, fills its ViewStub with getContentLayoutId(), then calls initBundle and then
 * initWidget. onStart stretches the dialog window across the bottom and sets the dim level. The
 * built root is cached in mRootView and reused on later view creations, and the show and dismiss
 * listeners are kept on the fragment and passed to the dialog.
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

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dravator.base.R;
import com.dravator.xinhuasdk.utils.DeviceUtils;

/**
 * 底部样式的对话框
 */
@SuppressWarnings("unused")
public abstract class BaseBottomDialog extends DialogFragment {
    /**
     * Set in onAttach and needed by getGradientDrawable for the dp conversion, so it is null until
     * the fragment is attached.
     */
    protected Context mContext;
    protected View mRootView;
    /**
     * Flipped to true by the stub's inflate listener so the ViewStub is inflated at most once.
     */
    private boolean isInflate;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnShowListener mOnShowListener;

    /**
     * The fragment framework re-creates the fragment through this public no-argument constructor
     * when restoring state, so arguments must go through setArguments rather than constructor
     * parameters.
     */
    public BaseBottomDialog() {
        //初始化时一定要有一个空构造
    }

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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDialogTheme is read here, so a subclass changes the theme by overriding that method
        // rather than calling setStyle itself.
        setStyle(STYLE_NO_TITLE, getDialogTheme());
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
        // The window exists only once the dialog has been created, which is why its layout is
        // adjusted in onStart; with no dialog or window the method returns without changes.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getBackgroundAmount();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // With the defaults the window spans the full width, is as tall as its content, sits at
        // the bottom and dims the activity behind by 0.4.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.layout_dialog_base_bottom, container);
            mRootView.setBackground(getGradientDrawable());
            ViewStub viewStub = mRootView.findViewById(R.id.dialog_stub);
            // The listener is registered before inflate() so the flag is already set when
            // inflation happens.
            viewStub.setOnInflateListener((stub, inflated) -> isInflate = true);
            // The layout must be set before inflate(), because a ViewStub replaces itself in its
            // parent and can only be inflated once.
            viewStub.setLayoutResource(getContentLayoutId());//这里进行了注入，所以不需要再setContentView
            if (!isInflate) {
                viewStub.inflate();
            }
            // Arguments are read first and widgets set up second, and both run after inflation so
            // subclasses can find their views in mRootView.
            initBundle(getArguments());
            initWidget(savedInstanceState);
            Dialog dialog = getDialog();
            if (dialog != null) {
                // The show listener reaches the dialog only in this first-build branch, so it must
                // be set before the view is first created.
                dialog.setOnShowListener(mOnShowListener);
            }
        } else {
            // A view can have only one parent, so the cached root is detached from the old
            // dialog's container before being returned for the new one.
            if (mRootView.getParent() != null) {
                ((ViewGroup) mRootView.getParent()).removeView(mRootView);
            }
        }

        return mRootView;
    }

    protected GradientDrawable getGradientDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        float dpToPixel = DeviceUtils.dpToPixel(mContext, 10);
        // The radii are x,y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the top corners are rounded; at density 3, 10dp gives 30px.
        gradientDrawable.setCornerRadii(new float[]{dpToPixel,
                dpToPixel, dpToPixel, dpToPixel,
                0, 0, 0, 0});
        gradientDrawable.setColor(getBackgroundColor());
        return gradientDrawable;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.mOnDismissListener = onDismissListener;
    }

    public void setOnShowListener(DialogInterface.OnShowListener onShowListener) {
        this.mOnShowListener = onShowListener;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // The field is copied to a local so the null check and the call use the same listener.
        DialogInterface.OnDismissListener onDismissListener = mOnDismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    public void show(FragmentManager manager) {
        // The tag is the subclass's simple class name, for example "ShareDialog" for a subclass of
        // that name.
        this.show(manager, getClass().getSimpleName());
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    protected float getBackgroundAmount() {
        return 0.4f;
    }
}
