/*
 * Builds and runs social share actions. A static map links each SHARE_MEDIA to its item resources
 * and is shared by every instance. Builder collects per-share settings in one ShareAllConfig, and
 * build() hands that same object to a new ShareManager together with the activity. performShare
 * then reads the config. Without a config it does nothing. Without a board it runs a share action
 * directly on one media. Otherwise it opens one of two board types, each bound to the config.
 */
package com.umeng.share;

import android.app.Activity;
import android.view.View;

import com.umeng.share.board.ShareBoard;
import com.umeng.share.board.SharePageBoard;
import com.umeng.share.config.IShareData;
import com.umeng.share.config.OnExtraItemClick;
import com.umeng.share.config.ShareAllConfig;
import com.umeng.share.config.ShareItemInfo;
import com.umeng.share.config.ShareItemRes;
import com.umeng.share.sharePerform.DefultShareBehaviour;
import com.umeng.share.sharePerform.IShareBehaviour;
import com.umeng.share.sharePerform.IShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述：ShareManager 友盟分享的管理器
 */
public class ShareManager {
    //全局的ShareItemRes表
    private static HashMap<SHARE_MEDIA, ShareItemRes> mGlobalShareItemResMap = new HashMap<>();
    //本次操作通用的数据
    private ShareAllConfig mShareAllConfig;
    //当前activity
    private Activity mActivity;

    /**
     * Private, so instances come only from Builder.build().
     */
    private ShareManager() {
    }

    public ShareAllConfig getShareAllConfig() {
        return mShareAllConfig;
    }

    public void setShareAllConfig(ShareAllConfig shareAllConfig) {
        this.mShareAllConfig = shareAllConfig;
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Returns the static map itself, not a copy, so changes made through it are seen by every
     * later share.
     */
    public static HashMap<SHARE_MEDIA, ShareItemRes> getGlobalShareItemResMap() {
        return mGlobalShareItemResMap;
    }

    /**
     * description 注册全局的ItemRes
     *
     * @param share_media 注册的SHARE_MEDIA
     * @param shareItemRes ShareItem资源
     */
    public static void registerGlobalShareItemRes(SHARE_MEDIA share_media, ShareItemRes shareItemRes) {
        if (mGlobalShareItemResMap == null) {
            mGlobalShareItemResMap = new HashMap<>();
        }
        // A null media or resource is ignored without error. Registering an existing media again
        // replaces its entry, so the last registration wins.
        if (null == share_media || null == shareItemRes) {
            return;
        }
        mGlobalShareItemResMap.put(share_media, shareItemRes);
    }

    /**
     * description 执行分享操作
     */
    public void performShare() {
        // Both a null config and a config without a board enter this branch; the null case is then
        // cut off before any config access.
        if (null == mShareAllConfig || !mShareAllConfig.isWithShareBoard()) {
            if (null == mShareAllConfig) {
                return;
            }
            // A behaviour set in the config takes priority. Only when none is set is a default one
            // created from the activity and the config's download URL.
            IShareBehaviour cusIShareBehaviour = mShareAllConfig.getShareBehaviour();
            if (cusIShareBehaviour == null) {
                cusIShareBehaviour = new DefultShareBehaviour(mActivity);
                ((DefultShareBehaviour) cusIShareBehaviour).setAppDownLoadUrl(mShareAllConfig.getAppDownLoadUrl());
            }
            //没有配置分享面板 则直接执行默认的分享
            cusIShareBehaviour.shareDefultAction(
                    (mShareAllConfig.getShareMedias() != null && mShareAllConfig.getShareMedias().length > 0) ? mShareAllConfig.getShareMedias()[0] : SHARE_MEDIA.QQ,
                    mShareAllConfig.getShareData(),
                    mShareAllConfig.getShareListener()
            );
            // The return keeps the direct share from also opening a board.
            return;
        }
        // 构造分享面板 进行分享（模式2为ShareBoard，其余为SharePageBoard）
        if (mShareAllConfig.getShareBoardMode() == 2) {
            // Only mode 2 selects ShareBoard. Every other value, including an unset one, falls to
            // SharePageBoard.
            ShareBoard shareBoard = new ShareBoard(mActivity);
            shareBoard.bindShareAllConfig(getShareAllConfig());
            shareBoard.show();
        } else {
            SharePageBoard sharePageBoard = new SharePageBoard(mActivity);
            sharePageBoard.bindShareAllConfig(getShareAllConfig());
            sharePageBoard.show();
        }
    }

    /**
     * Static factory with the same name as the nested class; it is the same as calling new
     * Builder(activity).
     */
    public static Builder Builder(Activity activity) {
        return new Builder(activity);
    }

    /**
     * Every setter writes into the single config made in the constructor and returns this for
     * chaining. Because build() passes that same reference on, calls made on the builder after
     * build() still change the built manager's config.
     */
    public static class Builder {
        private Activity mBuildActivity;
        private ShareAllConfig mShareAllConfig;

        public Builder(Activity activity) {
            this.mBuildActivity = activity;
            mShareAllConfig = new ShareAllConfig();
        }


        /**
         * description 自定义的分享数据
         *
         * @param shareData 你的分享数据
         */
        public Builder shareData(IShareData shareData) {
            // Replaces any earlier share data, whether it came from this method or from the
            // four-string overload.
            mShareAllConfig.setShareData(shareData);
            return this;
        }

        /**
         * description 添加纯字符串模式的分享数据
         *
         * @param shareTitle 分享标题
         * @param shareDescription 分享描述
         * @param shareLinkUrl 分享链接地址
         * @param shareImageUrl 分享图片
         */
        public Builder shareData(final String shareTitle, final String shareDescription, final String shareLinkUrl, final String shareImageUrl) {
            // The anonymous data object captures the four strings as given, and its getters return
            // them unchanged, nulls included.
            mShareAllConfig.setShareData(new IShareData() {
                @Override
                public String getShareTitle() {
                    return shareTitle;
                }

                @Override
                public String getShareContent() {
                    return shareDescription;
                }

                @Override
                public String getShareUrl() {
                    return shareLinkUrl;
                }

                @Override
                public String getShareImage() {
                    return shareImageUrl;
                }
            });
            return this;
        }


        /**
         * description 配置SHARE_MEDIA
         */
        public Builder shareMedias(SHARE_MEDIA... shareMedias) {
            // Calling this with no arguments stores an empty array, which performShare treats like
            // a missing list and shares to QQ.
            mShareAllConfig.setShareMedias(shareMedias);
            return this;
        }

        /**
         * description 是否需要展示分享面板 如果不需要则直接执行第一个SHARE_MEDIA的分享动作
         */
        public Builder withShareBoard(boolean withShareBoard) {
            // When false, or never set if the config default is false, performShare skips the
            // board and shares straight away.
            mShareAllConfig.setWithShareBoard(withShareBoard);
            return this;
        }

        /**
         * description 是否需要校验分享平台的安装状态
         */
        public Builder withInstallCheck(boolean withInstallCheck) {
            mShareAllConfig.setWithInstallCheck(withInstallCheck);
            return this;
        }

        /**
         * description 行数
         */
        public Builder rowCount(int rowCount) {
            mShareAllConfig.setRowCount(rowCount);
            return this;
        }

        /**
         * description 自定义分享的动作
         */
        public Builder shareBehaviour(IShareBehaviour iShareBehaviour) {
            mShareAllConfig.setShareBehaviour(iShareBehaviour);
            return this;
        }

        /**
         * description 注册指定的ShareMedia对应的shareItemRes
         */
        public Builder registerShareItemRes(SHARE_MEDIA share_media, ShareItemRes shareItemRes) {
            // This per-share map is separate from the static global one. It is created on first
            // use and is written back every time, so even a call with null arguments leaves an
            // empty map in the config.
            HashMap<SHARE_MEDIA, ShareItemRes> shareItemResMap = mShareAllConfig.getCurrentShareItemResMap();
            if (shareItemResMap == null) {
                shareItemResMap = new HashMap<>();
            }
            if (null != share_media && null != shareItemRes) {
                shareItemResMap.put(share_media, shareItemRes);
            }
            mShareAllConfig.setCurrentShareItemResMap(shareItemResMap);
            return this;
        }

        /**
         * description 设置ShareBoardMode分享面板模式
         */
        public Builder shareBoardMode(int shareBoardMode) {
            // Only the value 2 is tested in performShare; every other value opens SharePageBoard.
            mShareAllConfig.setShareBoardMode(shareBoardMode);
            return this;
        }

        /**
         * description 分享面板每一行的最大图标列数
         */
        public Builder maxColumn(int maxColumn) {
            mShareAllConfig.setMaxColumn(maxColumn);
            return this;
        }

        /**
         * description 配置app的下载地址
         */
        public Builder appDownLoadUrl(String downLoadUrl) {
            mShareAllConfig.setAppDownLoadUrl(downLoadUrl);
            return this;
        }

        /**
         * description 配置分享监听事件
         */
        public Builder shareListener(IShareListener shareListener) {
            mShareAllConfig.setShareListener(shareListener);
            return this;
        }

        /**
         * description 开启对h5页面的适配
         */
        public Builder supportH5Action(boolean buildSupportH5Action) {
            mShareAllConfig.setBuildSupportH5Action(buildSupportH5Action);
            return this;
        }

        /**
         * description 设置分享面板背景色
         */
        public Builder setBoardBackgroundColor(int boardBackgroundColor) {
            mShareAllConfig.setBoardBackgroundColor(boardBackgroundColor);
            return this;
        }

        /**
         * description 设置是否需要隐藏分享面板的取消按钮
         */
        public Builder setHideCancelButton(boolean hideCancelButton) {
            mShareAllConfig.setHideCancelButton(hideCancelButton);
            return this;
        }

        /**
         * description 添加自定义的分享Item
         */

        public Builder extraItem(final String extraItemTag, final int insertPosition, final String itemName, final int imageRes, final OnExtraItemClick onExtraItemClick) {
            // Marks the entry as custom and uses one image for both the installed and the
            // uninstalled state.
            ShareItemInfo shareItemInfo = new ShareItemInfo();
            shareItemInfo.setExtraItemByCustom(true);
            shareItemInfo.setExtraItemTag(extraItemTag);
            shareItemInfo.setInsertPosition(insertPosition);
            shareItemInfo.setShareMediaName(itemName);
            shareItemInfo.setShareMediaImageRes(imageRes);
            shareItemInfo.setShareMediaUnInstallImageRes(imageRes);
            shareItemInfo.setOnExtraItemClick(onExtraItemClick);
            // Items are appended in call order. Tags are not checked for duplicates, so the same
            // tag can appear more than once.
            List<ShareItemInfo> extraItemInfos = mShareAllConfig.getExtraItems();
            if (extraItemInfos == null) {
                extraItemInfos = new ArrayList<>();
            }
            extraItemInfos.add(shareItemInfo);
            mShareAllConfig.setExtraItems(extraItemInfos);
            return this;
        }

        /**
         * description 添加自定义的分享Item(插入位置为-1)
         */
        public Builder extraItem(final String extraItemTag, final String itemName, final int imageRes, final OnExtraItemClick onExtraItemClick) {
            // Delegates with insertPosition set to -1.
            return extraItem(extraItemTag, -1, itemName, imageRes, onExtraItemClick);
        }


        /**
         * description 面板添加的自定义view
         */
        public Builder addCustomView(View shareCustomView) {
            // The new list is stored in the config before anything is added, so later additions go
            // into the list the config holds. A null view is skipped, but the empty list is still
            // installed.
            List<View> customView = mShareAllConfig.getCustomView();
            if (customView == null) {
                customView = new ArrayList<>();
                mShareAllConfig.setCustomView(customView);
            }
            if (shareCustomView != null) {
                customView.add(shareCustomView);
            }
            return this;
        }

        /**
         * description 面板添加的自定义view
         */
        public Builder addCustomView(List<View> shareCustomViewList) {
            // Copies the elements of the given list into the config's list. A null list is
            // skipped, and the empty list is still installed.
            List<View> customView = mShareAllConfig.getCustomView();
            if (customView == null) {
                customView = new ArrayList<>();
                mShareAllConfig.setCustomView(customView);
            }
            if (shareCustomViewList != null) {
                customView.addAll(shareCustomViewList);
            }
            return this;
        }


        /**
         * Does not validate the config; missing settings only show up when performShare runs.
         */
        public ShareManager build() {
            ShareManager shareManager = new ShareManager();
            shareManager.setShareAllConfig(mShareAllConfig);
            shareManager.setActivity(mBuildActivity);
            return shareManager;
        }
    }
}
