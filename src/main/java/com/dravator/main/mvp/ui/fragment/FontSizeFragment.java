/*
 * Shows a font-size picker whose FontBar reports each chosen level back through IFontSizeCallBack,
 * and the fragment resizes three text views as a live preview. initWidget hides the divider and
 * title bar, shows the bar, registers this fragment as its callback, then reads the stored size
 * from MainUtils once and applies it. On back, that first reading is compared with the stored size
 * again, and the result code tells the host activity whether the two differ.
 */
package com.dravator.main.mvp.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleFragment;
import com.dravator.base.util.PageSkip;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.mvp.ui.widget.FontBar;
import com.dravator.xinhuasdk.di.component.AppComponent;

/**
 * Description:字体
 */
@Route(path = "/main//fragmentfontSize")
public class FontSizeFragment extends BaseTitleFragment implements FontBar.IFontSizeCallBack {
    @BindView(R2.id.horizontalFontBar)
    FontBar mFontBar;
    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_first_tips)
    TextView tvFirstTips;
    @BindView(R2.id.tv_second_tips)
    TextView tvSecondTips;
    /**
     * Stored size read once in initWidget and never updated, so choosing BIG and then going back
     * to the starting level still gives result 0.
     */
    private int previousFontSize;

    public static FontSizeFragment newInstance() {
        return new FontSizeFragment();
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setVisibility(View.GONE);
        mFontBar.show(true);
        mFontBar.setIFontSizeCallBack(this);
        // Read before the first setContentFontSize call so the preview opens at the saved level
        // rather than at the layout's sizes.
        previousFontSize = MainUtils.getFontSize(mContext);
        setContentFontSize(previousFontSize);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_font_size;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
    }

    @Override
    public void setData(@Nullable Object data) {

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    @Override
    public void updateFontSize(int size) {
        setContentFontSize(size);
    }

    /**
     * Maps a FontBar level to sp sizes for the title and both tips; for example H5_FONT_BIG gives
     * a title of 26 and tips of 20. Any other value hits default and leaves the current sizes
     * untouched.
     */
    private void setContentFontSize(int size) {
        switch (size) {
            case FontBar.H5_FONT_SMALL:
                tvTitle.setTextSize(20f);
                tvFirstTips.setTextSize(16f);
                tvSecondTips.setTextSize(16f);
                break;
            case FontBar.H5_FONT_STANDARD:
                tvTitle.setTextSize(22f);
                tvFirstTips.setTextSize(18f);
                tvSecondTips.setTextSize(18f);
                break;
            case FontBar.H5_FONT_BIG:
                tvTitle.setTextSize(26f);
                tvFirstTips.setTextSize(20f);
                tvSecondTips.setTextSize(20f);
                break;
            case FontBar.H5_FONT_BIGGER:
                tvTitle.setTextSize(30f);
                tvFirstTips.setTextSize(24f);
                tvSecondTips.setTextSize(24f);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onBackPressed() {
        // -1 (Activity.RESULT_OK) when the stored size now differs from the one read at start,
        // else 0 (RESULT_CANCELED); for example STANDARD at start and BIGGER now gives -1.
        int resultCode = previousFontSize != MainUtils.getFontSize(mContext) ? -1 : 0;
        PageSkip.finishActivity(getActivity(), resultCode);
        // The activity is finished with the result before the base handler runs, and the base
        // handler's return value is passed through.
        return super.onBackPressed();
    }
}
