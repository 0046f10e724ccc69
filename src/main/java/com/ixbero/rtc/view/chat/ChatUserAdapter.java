/*
 * Keeps the list of call tiles and the position of the user shown on the main screen. Entries are
 * found by userId through a linear scan, so only the first entry with a given userId is ever
 * found. createDataIfNull, updateData and removeData add, replace and drop entries, while the mute
 * updates flip stream flags and refresh one row. The bind step reads the selected position and
 * each user's flags to choose between moving the camera surface into the tile and showing the head
 * image. Row notifications add the header count, since adapter positions come after any headers.
 */
package com.ixbero.rtc.view.chat;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixbero.rtc.R;
import com.ixbero.rtc.net.socket.message.RtcUser;

import org.jetbrains.annotations.NotNull;
import org.webrtc.sdk.SophonSurfaceView;

import java.util.List;

/**
 * 多人通话的用户小窗列表，每项以 userId 区分。被选中的一项(其画面在主屏上)只显示头像；
 * 其他项有画面且视频打开时显示画面，否则显示头像。关闭声音的用户显示静音图标。
 */
public class ChatUserAdapter extends BaseQuickAdapter<ChatUser, BaseViewHolder> {

    /**
     * 主屏上显示的用户的位置。第一个加入列表的是本人，开始时主屏显示本人。
     */
    private int selectPreviewPosition = 0;

    public ChatUserAdapter() {
        super(R.layout.rtc_item_chat_user);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, ChatUser item) {
        // getData().indexOf compares with equals, which ChatUser does not override, so this
        // matches this exact object; with selectPreviewPosition at -1 or past the end no row is
        // selected.
        boolean selected = getData().indexOf(item) == selectPreviewPosition;
        holder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(),
                selected ? R.color.rtc_color_user_selected : R.color.rtc_color_user_normal));
        holder.setText(R.id.rtc_id_tv_user_name, TextUtils.isEmpty(item.getUserName()) ? "" : item.getUserName());
        // setGone hides the mute icon while voice is open, so it shows only for muted users.
        holder.setGone(R.id.rtc_id_iv_user_voice, item.isOpenVoiceStream());

        FrameLayout videoContainer = holder.getView(R.id.rtc_id_fl_user_video);
        ImageView ivHead = holder.getView(R.id.rtc_id_iv_user_head);
        SophonSurfaceView surface = item.getCameraSurface();
        if (!selected && surface != null && item.isOpenVideoStream()) {
            if (surface.getParent() != videoContainer) {
                // A view has only one parent: take the surface from where it is shown now.
                if (surface.getParent() instanceof ViewGroup) {
                    ((ViewGroup) surface.getParent()).removeView(surface);
                }
                // Clears any surface that a recycled holder still carries from another user before
                // this one is added.
                videoContainer.removeAllViews();
                videoContainer.addView(surface, new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
            // Tiles draw above the full-screen surface.
            surface.setZOrderMediaOverlay(true);
            surface.setVisibility(View.VISIBLE);
            videoContainer.setVisibility(View.VISIBLE);
            ivHead.setVisibility(View.GONE);
        } else {
            // Detaches any surface so the selected user's surface is free to be placed elsewhere,
            // and so a recycled row shows no stale video.
            videoContainer.removeAllViews();
            videoContainer.setVisibility(View.GONE);
            ivHead.setVisibility(View.VISIBLE);
            // The default head shows while loading and when the load fails; circleCrop makes the
            // image round.
            Glide.with(getContext())
                    .load(item.getUserHead())
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.rtc_ic_default_user_head)
                            .error(R.drawable.rtc_ic_default_user_head)
                            .circleCrop())
                    .into(ivHead);
        }
    }

    public int getSelectPreviewPosition() {
        return selectPreviewPosition;
    }

    /**
     * Only stores the position; rows redraw their selected look on their next bind, so the caller
     * has to refresh the old and new rows. -1 means no row is selected.
     */
    public void setSelectPreviewPosition(int selectPreviewPosition) {
        this.selectPreviewPosition = selectPreviewPosition;
    }

    /**
     * @return 该位置的用户，越界时为 null
     */
    public ChatUser getUserData(int position) {
        return getItemOrNull(position);
    }

    /**
     * Returns the first index whose userId equals the argument (two nulls count as equal under
     * TextUtils.equals), or -1.
     */
    private int indexOf(String userId) {
        List<ChatUser> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (TextUtils.equals(data.get(i).getUserId(), userId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 取得 userId 的用户，没有时新建一项(只有 userId)加到列表末尾。
     */
    public ChatUser createDataIfNull(String userId) {
        // Existing users are returned as they are, so repeated calls for one userId never add a
        // second entry.
        int index = indexOf(userId);
        if (index >= 0) {
            return getData().get(index);
        }
        ChatUser chatUser = new ChatUser();
        chatUser.setUserId(userId);
        // The new entry has only its userId; name, head, streams and surface stay empty until
        // other calls fill them.
        addData(chatUser);
        return chatUser;
    }

    /**
     * 用 chatUser 替换同 userId 的一项，没有时加到末尾。
     *
     * @param notify 是否刷新列表
     */
    public void updateData(ChatUser chatUser, boolean notify) {
        if (chatUser == null) {
            return;
        }
        List<ChatUser> data = getData();
        // An unlisted userId is appended; a listed one has its old object replaced, so any surface
        // or flags set only on the old object are lost.
        int index = indexOf(chatUser.getUserId());
        if (index >= 0) {
            data.set(index, chatUser);
            if (notify) {
                // Adapter positions include header views, so data index 2 with one header is row
                // 3.
                notifyItemChanged(index + getHeaderLayoutCount());
            }
        } else {
            data.add(chatUser);
            if (notify) {
                // The appended entry's index is size - 1, e.g. 3 entries and no headers give row
                // 2.
                notifyItemInserted(data.size() - 1 + getHeaderLayoutCount());
            }
        }
    }

    /**
     * 移除 userId 的一项。移除的是主屏用户时不再有选中项。
     *
     * @param notify 是否刷新列表
     */
    public void removeData(String userId, boolean notify) {
        int index = indexOf(userId);
        if (index < 0) {
            return;
        }
        getData().remove(index);
        // Keeps the main-screen position on the same user: with selection 3, removing index 1
        // moves it to 2, removing index 4 leaves it at 3, and removing index 3 clears it to -1.
        if (index == selectPreviewPosition) {
            selectPreviewPosition = -1;
        } else if (index < selectPreviewPosition) {
            selectPreviewPosition--;
        }
        if (notify) {
            // A full refresh is used because the removal shifts every later row and can change
            // which row is selected.
            notifyDataSetChanged();
        }
    }

    public void updateDataAudioMute(String userId, boolean mute) {
        int index = indexOf(userId);
        if (index >= 0) {
            // mute true clears the flag, which shows the mute icon on the next bind.
            getData().get(index).setOpenVoiceStream(!mute);
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }

    public void updateDataVideoMute(String userId, boolean mute) {
        int index = indexOf(userId);
        if (index >= 0) {
            // Turning video off makes the row show the head image and drop its surface on the next
            // bind.
            getData().get(index).setOpenVideoStream(!mute);
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }

    /**
     * 用 socket 下发的房间成员信息补全还没有的名字和头像(本人的"我"不被覆盖)。
     */
    public void updateUserInfo(List<RtcUser> users) {
        if (users == null) {
            return;
        }
        boolean changed = false;
        // Each incoming user is compared against every entry, so the cost is users times entries;
        // only fields that are still empty are filled.
        for (RtcUser user : users) {
            if (user == null || TextUtils.isEmpty(user.getUserId())) {
                continue;
            }
            for (ChatUser chatUser : getData()) {
                if (TextUtils.equals(chatUser.getUserId(), user.getUserId())) {
                    if (TextUtils.isEmpty(chatUser.getUserName()) && !TextUtils.isEmpty(user.getUserName())) {
                        chatUser.setUserName(user.getUserName());
                        changed = true;
                    }
                    if (TextUtils.isEmpty(chatUser.getUserHead()) && !TextUtils.isEmpty(user.getUserHead())) {
                        chatUser.setUserHead(user.getUserHead());
                        changed = true;
                    }
                }
            }
        }
        // Refreshes only when at least one field was filled, so a repeated member list with no new
        // data causes no redraw.
        if (changed) {
            notifyDataSetChanged();
        }
    }
}
