/*
 * A chat list adapter that places each comment on the left or the right depending on whether the
 * current user wrote it. The user id is read once from UserService when the adapter is built. Both
 * getDefItemViewType and convert compare that id with each item's commentator, so type 1 with the
 * right-hand layout always goes with the "我" name label, and type 0 always goes with the nickname.
 */
package com.dravator.live.mvp.ui.adapter;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.service.UserService;
import com.dravator.live.R;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class LiveChatListAdapter extends BaseMultiItemQuickAdapter<CommentListData, BaseViewHolder> {

    /**
     * A snapshot taken at construction; a login change made afterwards is not seen by this
     * adapter.
     */
    private long userId;

    public LiveChatListAdapter(Context context) {
        UserService userService = ARouter.getInstance().navigation(UserService.class);
        userId = userService.getUserId(context);

        addItemType(0, R.layout.live_recycler_item_chat_list_left);
        addItemType(1, R.layout.live_recycler_item_chat_list_right);
    }

    @Override
    protected int getDefItemViewType(int position) {
        int itemViewType;

        CommentListData item = getItem(position);
        if (null != item) {
            // For example, with a userId of 42, a comment whose commentator is 42 gets type 1 and
            // the right layout; any other commentator gets type 0 and the left layout.
            if (userId == item.getCommentator()) {
                itemViewType = 1;
            } else {
                itemViewType = 0;
            }
        } else {
            // When there is no item at the position, the base class picks the type.
            itemViewType = super.getDefItemViewType(position);
        }
        return itemViewType;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, CommentListData item) {
        if (userId == item.getCommentator()) {
            helper.setText(R.id.tv_name, "我");
        } else {
            helper.setText(R.id.tv_name, item.getNickName());
        }


        TextView tvContent = helper.getView(R.id.tv_content);
        String content = item.getContent();
        tvContent.setText(content);
        // A one-character message is centred horizontally in the text view; null content or longer
        // text is left-aligned.
        tvContent.setGravity(null != content && content.length() == 1 ? Gravity.CENTER_HORIZONTAL : Gravity.LEFT);

        // User type 4 gets the ordinary default avatar placeholder, and any other type gets the
        // special one.
        ImageLoader.with(getContext())
                .load(item.getIcon())
                .placeHolder(item.getUserType() == 4 ? R.drawable.ic_default_user_avatar : R.drawable.ic_default_special_user_avatar)
                .into(helper.getView(R.id.iv_avatar));
    }
}
