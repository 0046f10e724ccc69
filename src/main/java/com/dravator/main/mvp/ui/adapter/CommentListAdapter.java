/*
 * Binds CommentListData rows: avatar, nickname in the theme color, time and content. Each
 * constructor sets at most one mode. With isMyComment on, a row whose comment carries a news bean
 * also shows a preview of that news item, which opens it on tap. setBlack switches the content
 * text to white.
 */
package com.dravator.main.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.util.BaseUtils;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.utils.NewsUtil;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

public class CommentListAdapter extends BaseQuickAdapter<CommentListData, BaseViewHolder> {

    /**
     * Set only by the boolean constructor; while it is false, the original-news preview is always
     * hidden.
     */
    private boolean isMyComment;
    private String replyId;
    private boolean isBlack;

    public CommentListAdapter() {
        super(R.layout.recycler_item_comment);
    }

    public CommentListAdapter(boolean isMyComment) {
        super(R.layout.recycler_item_comment);
        this.isMyComment = isMyComment;
    }

    /**
     * Takes effect on rows bound after the call; rows already on screen keep their colors until
     * they are rebound.
     */
    public void setBlack(boolean black) {
        isBlack = black;
    }

    public CommentListAdapter(String replyId) {
        super(R.layout.recycler_item_comment);
        this.replyId = replyId;
    }

    /**
     * Builds a minimal NewsListData for navigation, using the bean's id as both id and object id
     * and copying its type.
     */
    public NewsListData getNewsListData(CommentListData.CommentNewsResponseBean data) {
        NewsListData newsListData = new NewsListData();
        newsListData.setId(data.getId());
        newsListData.setObjectId(data.getId());
        newsListData.setType(data.getType());
        return newsListData;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListData item) {
        ImageLoader.with(getContext())
                .placeHolder(R.drawable.ic_default_user_avatar)
                .load(item.getIcon())
                .into(helper.getView(R.id.iv_head));
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getNickName());
        tvName.setTextColor(BaseUtils.getThemeColor(getContext()));
        helper.setText(R.id.tv_time, item.getShowTime());
        TextView tvContent = helper.getView(R.id.tv_content);
        tvContent.setText(item.getContent());
        // Set on every bind, so a recycled row never keeps the previous color.
        tvContent.setTextColor(ContextCompat.getColor(getContext(), isBlack ? R.color.white : R.color.black_common));
        LinearLayout layout = helper.getView(R.id.ll_original_container);

        CommentListData.CommentNewsResponseBean bean = item.getCommentNewsResponse();
        if (isMyComment && bean != null) {
            layout.setVisibility(View.VISIBLE);
            layout.setOnClickListener(v -> MainUtils.skip(getContext(), getNewsListData(bean)));
            helper.setText(R.id.tv_original, NewsUtil.fromHtml(getContext().getString(R.string.comment_list_original, bean.getTitle())));
            // Prefers the first list image and falls back to the video image when the list is null
            // or empty or its first entry is empty. For example, an empty list gives "", and then
            // getVideoImage is used.
            String iv = bean.getListImg() == null || bean.getListImg().isEmpty() ? "" : bean.getListImg().get(0);
            if (TextUtils.isEmpty(iv)) {
                iv = bean.getVideoImage();
            }
            ImageLoader.with(getContext())
                    .placeHolder(R.drawable.default_bg_4_3_radius_2)
                    .load(iv)
                    .into(helper.getView(R.id.iv_original));
        } else {
            // Hidden whenever the mode is off or the comment has no news bean, so a recycled row
            // never shows a stale preview.
            layout.setVisibility(View.GONE);
        }
    }
}
