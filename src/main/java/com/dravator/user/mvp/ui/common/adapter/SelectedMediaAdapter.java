/*
 * Shows picked photos and videos from a SelectedMediaData list as a grid of tiles: each media tile
 * has a delete button, and the last data item is drawn as the add tile. BaseQuickAdapter calls
 * convert for each row, which picks the video, photo or add binding. The bind methods are
 * protected so subclasses can restyle tiles, while the delete listeners stay attached here. When
 * drag sorting is on, an ItemTouchHelper attached in the constructor reorders the data list in
 * place, keeps mSelectedIndex in step and reports each move to mImgPickingListener.
 */
package com.dravator.user.mvp.ui.common.adapter;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.dravator.user.R;
import com.dravator.user.mvp.model.entity.SelectedMediaData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

public class SelectedMediaAdapter extends BaseQuickAdapter<SelectedMediaData, BaseViewHolder> {

    private Context mContext;

    private ItemTouchHelper mItemTouchHelper;
    /**
     * Image view of the row most recently bound by convert; a single field shared by all rows and
     * read later by the drag callback.
     */
    private ImageView ivImg;
    /**
     * Position of the selected item, shifted along with the list in onMove and compared in
     * clearView.
     */
    private int mSelectedIndex = 0;
    public OnImgPickingListener mImgPickingListener;
    private Action<BaseViewHolder> mBindViewObserver;

    /**
     * Upper bound on rows shown; getItemCount never reports more than this.
     */
    private int mMaxCount;

    public SelectedMediaAdapter(int maxCount, RecyclerView recyclerView, Context mContext) {
        super(R.layout.user_recycler_item_submit_photo);
        this.mMaxCount = maxCount;
        // isCanDragSort and newItemTouchHelperCallback run here, before a subclass's own fields
        // are set, so overrides must not depend on those fields.
        if (isCanDragSort()) {
            mItemTouchHelper = new ItemTouchHelper(newItemTouchHelperCallback());
            mItemTouchHelper.attachToRecyclerView(recyclerView);
        }
        this.mContext = mContext;
    }

    public SelectedMediaAdapter(RecyclerView recyclerView, Context mContext) {
        // Uses a default maximum of 9 rows.
        this(9, recyclerView, mContext);
    }

    @Override
    public int getItemCount() {
        // Example: 12 items with a maximum of 9 show 9 rows; 4 items show 4.
        return getData().size() <= mMaxCount ? getData().size() : mMaxCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last data position gets type 1, the add tile. With 3 items, positions 0 and 1
        // get 2 and position 2 gets 1. If the list is longer than the maximum, the last data item
        // is not shown, so no shown row gets type 1.
        if (position == getData().size() - 1) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, SelectedMediaData item) {
        // Media tiles are chosen by the item's own type, and a media item without LocalMedia is
        // left unbound. Any other item is drawn as the add tile only in a view of type 1.
        if (item.getMediaType() == SelectedMediaData.TYPE_MEDIA) {
            ivImg = holder.getView(R.id.ivImg);
            LocalMedia localMedia = item.getMediaData();
            if (localMedia != null) {
                if (isCanDragSort()) {
                    // The touch listener is attached only when drag sorting is on, which is also
                    // the only case in which mItemTouchHelper exists.
                    ivImg.setOnTouchListener(getTouchImgItemListener());
                }
                if (PictureMimeType.isVideo(localMedia.getPictureType())) {
                    convertVideoData(holder, item);
                } else {
                    convertPhotoData(holder, item);
                }
            }
        } else if (holder.getItemViewType() == 1) {
            convertAddData(holder, item);
        }
    }

    private void convertAddData(BaseViewHolder holder, SelectedMediaData item) {
        ImageView ivDelete = holder.getView(R.id.ivImgDelete);
        // The add tile hides its delete button, so it cannot be removed by a click here.
        ivDelete.setVisibility(View.GONE);
        bindAddData(holder, item);
    }

    private void convertVideoData(final BaseViewHolder holder, SelectedMediaData item) {
        ImageView ivDelete = holder.getView(R.id.ivImgDelete);
        ivDelete.setVisibility(View.VISIBLE);

        // A new listener on each bind ties the button to this holder; the position is read at
        // click time, so later moves are honoured.
        ivDelete.setOnClickListener(new SelectedMediaAdapter$1(this, holder));
        bindVideoData(holder, item);
    }


    private void convertPhotoData(final BaseViewHolder holder, SelectedMediaData item) {
        ImageView ivDelete = holder.getView(R.id.ivImgDelete);
        ivDelete.setVisibility(View.VISIBLE);

        ivDelete.setOnClickListener(new SelectedMediaAdapter$2(this, holder));
        bindPhotoData(holder, item);
    }

    protected void bindPhotoData(BaseViewHolder holder, SelectedMediaData item) {
        ImageView ivImage = holder.getView(R.id.ivImg);
        ImageLoader.with(mContext).load(item.getPhotoPath()).into(ivImage);
    }


    protected void bindVideoData(BaseViewHolder holder, SelectedMediaData item) {
        ImageView ivImage = holder.getView(R.id.ivImg);
        ImageLoader.with(mContext).load(item.getVideoPath()).into(ivImage);
    }

    protected void bindAddData(BaseViewHolder holder, SelectedMediaData item) {
        ImageView ivImage = holder.getView(R.id.ivImg);
        ImageLoader.with(mContext).load(R.drawable.ic_upload_add_click).into(ivImage);
    }


    /**
     * Told the removed position after each delete; when null, no one is notified.
     */
    OnItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.mOnItemDeleteListener = onItemDeleteListener;
    }

    public interface OnItemDeleteListener {
        void onDelete(int pos);
    }

    private class OnImgTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Takes the holder from the view's tag; when there is no tag, the touch is left to
            // other handlers.
            BaseViewHolder holder = (BaseViewHolder) v.getTag();
            if (holder == null) {
                return false;
            }
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                // Starts the drag on finger down and consumes the event, so a press on the image
                // begins reordering at once.
                mItemTouchHelper.startDrag(holder);
                return true;
            }
            return false;
        }
    }

    protected View.OnTouchListener getTouchImgItemListener() {
        // Creates one listener on first use, shared by all image views.
        if (mTouchImgItemListener == null) {
            mTouchImgItemListener = new OnImgTouchListener();
        }
        return mTouchImgItemListener;
    }

    private View.OnTouchListener mTouchImgItemListener;

    private void registerBindViewObserver(Action<BaseViewHolder> call) {
        // A single slot: a later registration replaces the earlier one.
        mBindViewObserver = call;
    }

    private void unRegisterBindViewObserver() {
        mBindViewObserver = null;
    }

    protected boolean isCanDragSort() {
        // Returning false skips both the ItemTouchHelper and the image touch listeners.
        return true;
    }

    /**
     * RecyclerView拖拽功能
     *
     * @return 拖拽回调
     */
    protected ImgItemTouchHelperCallback newItemTouchHelperCallback() {
        return new ImgItemTouchHelperCallback();
    }

    /**
     * 一般用于被点击者同时也是拖拽者, 所以，在拖拽选中后，需要禁用滑动。
     */
    class ImgItemTouchHelperCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            //拖拽方向：上下左右都可以
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            //不支持侧滑
            final int swipeFlags = 0;
            // getAdapterPosition is -1 while a row has no position. Such rows, the add tile at the
            // last data position, and rows past the data get no drag direction.
            int position = viewHolder.getAdapterPosition();

            // Example: with 4 data items, positions 0 to 2 can be dragged and position 3 cannot.
            if (position > -1 && position < getData().size() - 1) {
                return makeMovementFlags(dragFlags, swipeFlags);
            }
            return makeMovementFlags(0, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();

            // A move onto itself or onto the last data position leaves the list and notifications
            // unchanged.
            if (fromPosition == toPosition) {
                return true;
            }
            if (toPosition == getData().size() - 1) {
                return true;
            }

            // Removing and then inserting shifts each item between the two positions by one,
            // matching what notifyItemMoved animates.
            SelectedMediaData item = getData().remove(fromPosition);
            getData().add(toPosition, item);

            // Example: in [a,b,c,d] with b selected at 1, moving d from 3 to 0 gives [d,a,b,c] and
            // the third branch sets the index to 2; moving d from 3 to 1 hits the second branch
            // and also gives 2.
            if (mSelectedIndex == fromPosition) {// 选中项目的位置。
                mSelectedIndex = toPosition;
            } else if (mSelectedIndex == toPosition) {
                mSelectedIndex = fromPosition > toPosition ? ++mSelectedIndex : --mSelectedIndex;
            } else if (toPosition <= mSelectedIndex && mSelectedIndex < fromPosition) {
                ++mSelectedIndex;
            } else if (fromPosition < mSelectedIndex && mSelectedIndex < toPosition) {
                --mSelectedIndex;
            }

            notifyItemMoved(fromPosition, toPosition);
            // The listener receives the positions from before the move, after the list has already
            // changed.
            if (mImgPickingListener != null) {
                mImgPickingListener.onMove(fromPosition, toPosition);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder holder, int direction) {

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder holder, int actionState) {
            super.onSelectedChanged(holder, actionState);
            // A null holder means no row is selected for dragging any more, so nothing is
            // registered.
            if (null == holder) {
                return;
            }
            // The position is captured at selection time, so the observer reacts only to a later
            // bind at that same position.
            final int position = holder.getAdapterPosition();
            registerBindViewObserver(new Action<BaseViewHolder>() {
                @Override
                public void call(final BaseViewHolder viewHolder) {
                    // A call for any other position leaves the observer registered; only a
                    // matching call runs it and removes it.
                    if (viewHolder.getAdapterPosition() != position) return;
                    if (null != ivImg) {
                        // The drag restarts 500 ms later through ivImg, the last bound image view,
                        // and only if one has been bound.
                        ivImg.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mItemTouchHelper.startDrag(viewHolder);
                            }
                        }, 500);
                    }
                    unRegisterBindViewObserver();
                }
            });
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            // The selected item's row keeps its state. For any other row, the selected flag is
            // cleared on ivImg, which is the last bound image view and not necessarily this row's.
            if (mSelectedIndex == viewHolder.getAdapterPosition()) {
                return;
            }
            if (null != ivImg) {
                ivImg.setSelected(false);
            }
        }
    }

    public interface Action<T> {
        void call(T t);
    }

    public interface OnImgPickingListener {

        void onMove(int fromPosition, int toPosition);

        void onRestore(List<SelectedMediaData> mData);
    }

}
