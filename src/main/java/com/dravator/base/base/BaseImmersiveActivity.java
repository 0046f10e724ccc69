/*
 * Adds immersive status-bar handling on top of BaseActivity. setImmersive inserts a spacer view
 * the height of the status bar and moves the title bar below it. setPageTopBg inserts an image
 * covering the status bar plus a 45dp strip. Both methods are called by subclasses with the root
 * view and an insert index. Both depend on isNeedImmersive, and the background also depends on
 * isNeedPageTopBg.
 */
package com.dravator.base.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravator.base.R;
import com.dravator.base.util.PageDynamicUtils;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

import javax.inject.Inject;

/**
 * <pre>
 *    desc   : BaseImmersiveActivity
 * </pre>
 */
public abstract class BaseImmersiveActivity<P extends IPresenter> extends BaseActivity<P> {

    /**
     * This class declares its own mPresenter, and its injector writes this field as well as the
     * ones in its superclasses.
     */
    @Inject
    protected P mPresenter;

    /**
     * Stays null unless setImmersive ran with immersion enabled.
     */
    protected View mViewImmersive;


    protected void setImmersive(ViewGroup rootView, int index) {
        if (isNeedImmersive()) {
            // The content is drawn under the status bar, and the spacer added next takes up that
            // height.
            SystemBarUtils.setImmersiveStatusBar(this);
            mViewImmersive = new View(this);
            // This id is the anchor that the title bar is placed below.
            mViewImmersive.setId(R.id.view_immersive);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, SystemBarUtils.getStatusBarHeight(this));
            mViewImmersive.setLayoutParams(layoutParams);
            // The index counts the root's current children, so calling order matters when both
            // insert methods use the same root.
            rootView.addView(mViewImmersive, index);
            TitleBar navTitleView = rootView.findViewById(R.id.nav_title_bar);
            if (navTitleView != null) {
                // The cast assumes the title bar's parent is a RelativeLayout; any other parent
                // type throws ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navTitleView.getLayoutParams();
                params.addRule(RelativeLayout.BELOW, R.id.view_immersive);
                navTitleView.setLayoutParams(params);
            }
        }
    }


    protected void setPageTopBg(ViewGroup rootView, int index) {
        if (isNeedPageTopBg() && isNeedImmersive()) {
            ImageView topBgImg = new ImageView(this);
            int pageTopLoc = PageDynamicUtils.getPageTopImageLocation();
            // Example: with a 72px status bar and a density of 3, the height is 72 + 45 × 3 =
            // 207px.
            int topHeight = SystemBarUtils.getStatusBarHeight(this) + (int) DeviceUtils.dpToPixel(this, 45);
            //加载图片
            ImageLoader.with(this)
                    .load(PageDynamicUtils.getPageTopImageUrl())
                    .into(topBgImg);
            if (rootView instanceof RelativeLayout) {
                RelativeLayout.LayoutParams topBgImgParams =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, topHeight);
                // Location 1 aligns the image to the start and 2 to the end; any other value adds
                // no alignment rule.
                if (pageTopLoc == 1) {
                    topBgImgParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                } else if (pageTopLoc == 2) {
                    topBgImgParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                }
                topBgImg.setLayoutParams(topBgImgParams);
            } else if (rootView instanceof FrameLayout) {
                FrameLayout.LayoutParams topBgImgParams =
                        new FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, topHeight);
                if (pageTopLoc == 1) {
                    topBgImgParams.gravity = Gravity.START;
                } else if (pageTopLoc == 2) {
                    topBgImgParams.gravity = Gravity.END;
                }
                // For a root that is neither a RelativeLayout nor a FrameLayout, no params are
                // set, and addView gives the image the parent's default layout params.
                topBgImg.setLayoutParams(topBgImgParams);
            }
            rootView.addView(topBgImg, index);
        }
    }

    /**
    * description: topBg可以被重写
    */
    protected boolean isNeedPageTopBg() {
        return true;
    }

    /**
     * The page can override this; by default PageDynamicUtils decides.
     */
    protected boolean isNeedImmersive() {
        return PageDynamicUtils.isNeedImmersive();
    }

}
