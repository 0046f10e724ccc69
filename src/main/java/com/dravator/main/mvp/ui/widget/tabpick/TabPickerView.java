package com.dravator.main.mvp.ui.widget.tabpick;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.base.util.BaseUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.channel.ChannelData;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道管理: a grid of the subscribed channels ("my channels") above a grid of the other channels.
 * <ul>
 * <li>Tapping a subscribed channel picks it: the edits are handed back through
 * {@link OnTabPickingListener#onRestore} and then {@link OnTabPickingListener#onSelected} gets its
 * index.</li>
 * <li>A long press, or the edit button, starts edit mode: subscribed channels can be dragged into a
 * new order, and a tap moves one down to the other channels. Fixed channels
 * ({@link ChannelData#isFixed()}) stay where they are.</li>
 * <li>Tapping one of the other channels subscribes it at the end of the grid, in either mode.</li>
 * <li>{@link #hide()} (back, or the back arrow) ends the session like a pick of the channel that
 * was current when the screen opened, at its index after the edits.</li>
 * </ul>
 * The view works on copies of the lists from the {@link TabPickerDataManager}; only the channel
 * objects themselves are changed on the way (subscribe flag, position, edited flag). After a
 * session with changes every channel is marked {@link ChannelData#setEdited(boolean) edited}: the
 * stored copy then keeps its subscription and position when ChannelUtil merges the stored
 * channels with the server's list on the next start.
 */
public class TabPickerView extends FrameLayout {

    private static final int SPAN_COUNT = 4;

    private static final int TYPE_ACTIVE_HEADER = 1;
    private static final int TYPE_ACTIVE = 2;
    private static final int TYPE_UN_ACTIVE_HEADER = 3;
    private static final int TYPE_UN_ACTIVE = 4;

    /**
     * Payload of a rebind that only switches the edit state, so a dragged row keeps its holder.
     */
    private static final Object PAYLOAD_EDIT_MODE = new Object();

    private final List<ChannelData> mActiveList = new ArrayList<>();
    private final List<ChannelData> mUnActiveList = new ArrayList<>();

    private RecyclerView mRecyclerView;
    private PickerAdapter mAdapter;
    private ItemTouchHelper mItemTouchHelper;

    private TabPickerDataManager mTabPickerDataManager;
    private OnTabPickingListener mOnTabPickingListener;

    /**
     * Index passed to {@link #show(int)}, and the channel at that index once the data is there.
     */
    private int mSelectedPosition;
    private ChannelData mSelectedChannel;

    private boolean isEditMode;
    private boolean isClosed;
    /**
     * Set by every insert, remove and move of this session.
     */
    private boolean isChanged;
    private int mThemeColor;

    public TabPickerView(@NonNull Context context) {
        this(context, null);
    }

    public TabPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabPickerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.main_tabpick_view, this, false);
        addView(root);
        root.findViewById(R.id.main_tabpick_back).setOnClickListener(v -> hide());

        mRecyclerView = root.findViewById(R.id.main_tabpick_recycler);
        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN_COUNT);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int type = mAdapter.getItemViewType(position);
                return type == TYPE_ACTIVE_HEADER || type == TYPE_UN_ACTIVE_HEADER ? SPAN_COUNT : 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new PickerAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mItemTouchHelper = new ItemTouchHelper(new DragCallback());
        mItemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    public void setTabPickerManager(TabPickerDataManager manager) {
        mTabPickerDataManager = manager;
        mActiveList.clear();
        mUnActiveList.clear();
        if (manager != null) {
            List<ChannelData> active = manager.setupActiveDataSet();
            List<ChannelData> unActive = manager.setupUnActiveDataSet();
            if (active != null) {
                mActiveList.addAll(active);
            }
            if (unActive != null) {
                mUnActiveList.addAll(unActive);
            }
        }
        resolveSelectedChannel();
        mAdapter.notifyDataSetChanged();
    }

    public void setOnTabPickingListener(OnTabPickingListener listener) {
        mOnTabPickingListener = listener;
    }

    /**
     * Shows the picker with the subscribed channel at this index marked as the current one.
     */
    public void show(int selectedPosition) {
        mSelectedPosition = selectedPosition;
        isClosed = false;
        isChanged = false;
        resolveSelectedChannel();
        setEditMode(false);
        mAdapter.notifyDataSetChanged();
        setVisibility(VISIBLE);
    }

    /**
     * Ends the session: the lists go back through onRestore, then the current channel's index
     * through onSelected, and the hosting activity is finished if the listener did not do it.
     */
    public void hide() {
        close(currentSelectedIndex());
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    private void close(int position) {
        if (isClosed) {
            return;
        }
        isClosed = true;
        if (mOnTabPickingListener != null) {
            mOnTabPickingListener.onRestore(restoredList(mActiveList, true, isChanged),
                    restoredList(mUnActiveList, false, isChanged));
            mOnTabPickingListener.onSelected(position);
        }
        setVisibility(GONE);
        Activity activity = findActivity(getContext());
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    /**
     * A copy of the list with the subscribe flag and the position (index) of every channel set to
     * where it ended up, and the edited flag set when the session changed anything.
     */
    private static List<ChannelData> restoredList(List<ChannelData> list, boolean subscribed, boolean changed) {
        List<ChannelData> result = new ArrayList<>(list.size());
        for (int i = 0; i < list.size(); i++) {
            ChannelData channelData = list.get(i);
            channelData.setSubscribe(subscribed);
            channelData.setPosition(i);
            if (changed) {
                channelData.setEdited(true);
            }
            result.add(channelData);
        }
        return result;
    }

    private void resolveSelectedChannel() {
        if (mSelectedPosition >= 0 && mSelectedPosition < mActiveList.size()) {
            mSelectedChannel = mActiveList.get(mSelectedPosition);
        } else {
            mSelectedChannel = null;
        }
    }

    /**
     * Where the current channel is now; if it was removed, the same index clamped to the list.
     */
    private int currentSelectedIndex() {
        int index = mSelectedChannel == null ? -1 : mActiveList.indexOf(mSelectedChannel);
        if (index >= 0) {
            return index;
        }
        if (mActiveList.isEmpty()) {
            return 0;
        }
        return Math.max(0, Math.min(mSelectedPosition, mActiveList.size() - 1));
    }

    private void setEditMode(boolean editMode) {
        if (isEditMode == editMode) {
            return;
        }
        isEditMode = editMode;
        // Partial rebinds keep the holders, so a drag started together with edit mode goes on.
        mAdapter.notifyItemRangeChanged(0, mActiveList.size() + 1, PAYLOAD_EDIT_MODE);
    }

    // Adapter positions: 0 header, 1..n subscribed, n + 1 header, then the other channels.

    private int unActiveHeaderPosition() {
        return mActiveList.size() + 1;
    }

    private boolean isActiveRow(int adapterPosition) {
        return adapterPosition >= 1 && adapterPosition <= mActiveList.size();
    }

    private boolean isDraggable(int adapterPosition) {
        return isActiveRow(adapterPosition) && !mActiveList.get(adapterPosition - 1).isFixed();
    }

    private void onActiveClick(int adapterPosition) {
        if (!isActiveRow(adapterPosition)) {
            return;
        }
        int index = adapterPosition - 1;
        ChannelData item = mActiveList.get(index);
        if (!isEditMode) {
            close(index);
            return;
        }
        if (item.isFixed()) {
            return;
        }
        // Moves down as the first of the other channels.
        mActiveList.remove(index);
        item.setSubscribe(false);
        item.setEdited(true);
        isChanged = true;
        mUnActiveList.add(0, item);
        int to = unActiveHeaderPosition() + 1;
        mAdapter.notifyItemMoved(adapterPosition, to);
        mAdapter.notifyItemChanged(to);
        if (mOnTabPickingListener != null) {
            mOnTabPickingListener.onRemove(index, item);
        }
    }

    private void onUnActiveClick(int adapterPosition) {
        int index = adapterPosition - unActiveHeaderPosition() - 1;
        if (index < 0 || index >= mUnActiveList.size()) {
            return;
        }
        // Joins the subscribed channels at the end.
        ChannelData item = mUnActiveList.remove(index);
        item.setSubscribe(true);
        item.setEdited(true);
        isChanged = true;
        mActiveList.add(item);
        int to = mActiveList.size();
        mAdapter.notifyItemMoved(adapterPosition, to);
        mAdapter.notifyItemChanged(to);
        if (mOnTabPickingListener != null) {
            mOnTabPickingListener.onInsert(item);
        }
    }

    private boolean onActiveLongClick(RecyclerView.ViewHolder holder) {
        int adapterPosition = holder.getAdapterPosition();
        if (!isActiveRow(adapterPosition)) {
            return false;
        }
        setEditMode(true);
        if (isDraggable(adapterPosition)) {
            mItemTouchHelper.startDrag(holder);
        }
        return true;
    }

    private void moveActive(int fromAdapterPosition, int toAdapterPosition) {
        int from = fromAdapterPosition - 1;
        int to = toAdapterPosition - 1;
        ChannelData item = mActiveList.remove(from);
        mActiveList.add(to, item);
        item.setEdited(true);
        isChanged = true;
        mAdapter.notifyItemMoved(fromAdapterPosition, toAdapterPosition);
        if (mOnTabPickingListener != null) {
            mOnTabPickingListener.onMove(from, to);
        }
    }

    private int themeColor() {
        if (mThemeColor == 0) {
            try {
                mThemeColor = BaseUtils.getThemeColor(getContext());
            } catch (RuntimeException e) {
                // No settings provider (ARouter not set up): the app colour.
                mThemeColor = ContextCompat.getColor(getContext(), R.color.main_app_color);
            }
        }
        return mThemeColor;
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class PickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return mActiveList.size() + mUnActiveList.size() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_ACTIVE_HEADER;
            }
            if (isActiveRow(position)) {
                return TYPE_ACTIVE;
            }
            if (position == unActiveHeaderPosition()) {
                return TYPE_UN_ACTIVE_HEADER;
            }
            return TYPE_UN_ACTIVE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_ACTIVE_HEADER || viewType == TYPE_UN_ACTIVE_HEADER) {
                return new HeaderHolder(inflater.inflate(R.layout.main_tabpick_item_header, parent, false));
            }
            final ChannelHolder holder = new ChannelHolder(inflater.inflate(R.layout.main_tabpick_item_channel, parent, false));
            holder.itemView.setOnClickListener(v -> {
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                if (isActiveRow(position)) {
                    onActiveClick(position);
                } else {
                    onUnActiveClick(position);
                }
            });
            holder.itemView.setOnLongClickListener(v -> onActiveLongClick(holder));
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            onBindViewHolder(holder, position);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            if (type == TYPE_ACTIVE_HEADER) {
                ((HeaderHolder) holder).bindActive();
            } else if (type == TYPE_UN_ACTIVE_HEADER) {
                ((HeaderHolder) holder).bindUnActive();
            } else if (type == TYPE_ACTIVE) {
                ((ChannelHolder) holder).bind(mActiveList.get(position - 1), true);
            } else {
                ((ChannelHolder) holder).bind(mUnActiveList.get(position - unActiveHeaderPosition() - 1), false);
            }
        }
    }

    private class HeaderHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvHint;
        final TextView tvEdit;

        HeaderHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.main_tabpick_header_title);
            tvHint = itemView.findViewById(R.id.main_tabpick_header_hint);
            tvEdit = itemView.findViewById(R.id.main_tabpick_header_edit);
            tvEdit.setOnClickListener(v -> setEditMode(!isEditMode));
        }

        void bindActive() {
            tvTitle.setText(R.string.main_tabpick_my_channel);
            tvHint.setText(isEditMode ? R.string.main_tabpick_hint_edit : R.string.main_tabpick_hint_select);
            tvEdit.setVisibility(VISIBLE);
            tvEdit.setText(isEditMode ? R.string.main_tabpick_done : R.string.main_tabpick_edit);
            tvEdit.setTextColor(themeColor());
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(dp(12));
            background.setStroke(Math.max(1, (int) dp(1)), themeColor());
            tvEdit.setBackground(background);
        }

        void bindUnActive() {
            tvTitle.setText(R.string.main_tabpick_more_channel);
            tvHint.setText(R.string.main_tabpick_hint_add);
            tvEdit.setVisibility(GONE);
        }
    }

    private class ChannelHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvDelete;

        ChannelHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.main_tabpick_channel_name);
            tvDelete = itemView.findViewById(R.id.main_tabpick_channel_delete);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(getResources().getDimension(R.dimen.main_tabpick_item_radius));
            background.setColor(ContextCompat.getColor(getContext(), R.color.main_tabpick_item_bg));
            tvName.setBackground(background);
            GradientDrawable badge = new GradientDrawable();
            badge.setShape(GradientDrawable.OVAL);
            badge.setColor(ContextCompat.getColor(getContext(), R.color.main_tabpick_badge_bg));
            tvDelete.setBackground(badge);
        }

        void bind(ChannelData item, boolean active) {
            // Other channels are shown with a leading "+".
            tvName.setText(active ? item.getName() : "+ " + (item.getName() == null ? "" : item.getName()));
            int textColor;
            if (active && item == mSelectedChannel) {
                textColor = themeColor();
            } else if (active && item.isFixed()) {
                textColor = ContextCompat.getColor(getContext(), R.color.gray_common);
            } else {
                textColor = ContextCompat.getColor(getContext(), R.color.black_common);
            }
            tvName.setTextColor(textColor);
            tvDelete.setVisibility(active && isEditMode && !item.isFixed() ? VISIBLE : GONE);
        }
    }

    private class DragCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            if (!isDraggable(viewHolder.getAdapterPosition())) {
                return 0;
            }
            int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            return makeMovementFlags(dragFlags, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                              @NonNull RecyclerView.ViewHolder target) {
            int from = viewHolder.getAdapterPosition();
            int to = target.getAdapterPosition();
            // Only among the subscribed channels, and never onto a fixed one.
            if (!isDraggable(from) || !isDraggable(to)) {
                return false;
            }
            moveActive(from, to);
            return true;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        }

        @Override
        public boolean isLongPressDragEnabled() {
            // Drags start from the long-click listener, which also turns on edit mode.
            return false;
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder.itemView.setScaleX(1.1f);
                viewHolder.itemView.setScaleY(1.1f);
            }
        }

        @Override
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setScaleX(1f);
            viewHolder.itemView.setScaleY(1f);
        }
    }

    /**
     * Supplies the two channel lists when the manager is set.
     */
    public interface TabPickerDataManager {

        /**
         * The subscribed channels, in tab order; null counts as empty.
         */
        List<ChannelData> setupActiveDataSet();

        /**
         * The other channels; null counts as empty.
         */
        List<ChannelData> setupUnActiveDataSet();
    }

    public interface OnTabPickingListener {

        /**
         * The session ended on this index of the subscribed channels (after onRestore).
         */
        void onSelected(int position);

        /**
         * The subscribed channel at this index was moved down to the other channels.
         */
        void onRemove(int position, ChannelData item);

        /**
         * This channel was added at the end of the subscribed channels.
         */
        void onInsert(ChannelData channelData);

        /**
         * A subscribed channel was dragged from one index to another.
         */
        void onMove(int fromPosition, int toPosition);

        /**
         * The lists as the session leaves them, each channel's position set to its index.
         */
        void onRestore(List<ChannelData> subChannelList, List<ChannelData> unSubChannelList);
    }
}
