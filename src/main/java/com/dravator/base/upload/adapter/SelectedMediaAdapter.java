/*
 * Shows picked photos and videos in a RecyclerView, followed by an add tile, and lets the user
 * delete items and reorder them by dragging. The last entry of the data list is the add slot:
 * getItemViewType marks it as type 1, and convert sends it to convertAddData. Every other entry
 * goes to the video or photo path, chosen by the media's mime type. Each path sets up the delete
 * button and then calls a protected bind hook that subclasses override. When isCanDragSort holds
 * at construction, an ItemTouchHelper with ImgItemTouchHelperCallback reorders getData in place
 * and keeps mSelectedIndex in step.
 */
package com.dravator.base.upload.adapter;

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
import com.dravator.base.R;
import com.dravator.base.model.entity.upload.SelectedMediaData;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.List;

public class SelectedMediaAdapter extends BaseQuickAdapter<SelectedMediaData, BaseViewHolder> {

    private Context mContext;

    private int mMaxCount;//最大数量

    /**
     * Starts at 0, which is View.VISIBLE, until setVisibilityDelBtn changes it; it is read each
     * time a media row is bound.
     */
    private int mDelBtnVisibility;//删除按钮显示

    private View.OnTouchListener mTouchImgItemListener;

    private int mAddBtnRes;
    private int mDelBtnRes;

    private ItemTouchHelper mItemTouchHelper;
    private int mSelectedIndex = 0;

    public OnImgPickingListener mImgPickingListener;

    /**
     * Uses a cap of nine rows, counting the add slot.
     */
    public SelectedMediaAdapter(RecyclerView recyclerView, Context context) {
        this(9, recyclerView, context);
    }

    public SelectedMediaAdapter(int maxCount, RecyclerView recyclerView, Context context) {
        super(R.layout.recycler_item_submit_photo);
        mMaxCount = maxCount;
        this.mAddBtnRes = R.drawable.ic_report_add_click;
        this.mDelBtnRes = R.drawable.ic_upload_delete;
        mContext = context;
        // Checked once here, so a subclass's isCanDragSort decides whether the touch helper exists
        // at all.
        if (isCanDragSort()) {
            mItemTouchHelper = new ItemTouchHelper(newItemTouchHelperCallback());
            mItemTouchHelper.attachToRecyclerView(recyclerView);
        }
    }

    @Override
    public int getItemCount() {
        // Caps the visible rows at mMaxCount. With three media plus the add slot (four entries)
        // and a cap of 9, four rows show. With ten entries and a cap of 9, only nine show, so the
        // last data entry, the add slot, is not displayed.
        return Math.min(getData().size(), mMaxCount);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last data position is the add slot. With four entries, position 3 is type 1 and
        // positions 0 to 2 are type 2.
        if (position == getData().size() - 1)
            return 1;//添加按钮的类型
        else
            return 2;//普通数据
    }

    @Override
    protected void convert(BaseViewHolder helper, final SelectedMediaData item) {
        if (helper.getItemViewType() == 2) {
            ivImg = helper.getView(R.id.ivImg);
            final LocalMedia media = item.getMediaData();
            // A media entry without LocalMedia gets nothing bound here.
            if (null != media) {
                if (isCanDragSort()) {
                    ivImg.setOnTouchListener(getTouchImgItemListener());
                }
                if (PictureMimeType.isVideo(media.getPictureType())) {
                    convertVideoData(helper, item);
                } else {
                    convertPhotoData(helper, item);
                }
            }
        } else if (helper.getItemViewType() == 1) {//添加功能
            convertAddData(helper, item);
        }
    }

    /**
     * Holds the image view of the most recently bound media row; the drag observer in
     * onSelectedChanged posts its delayed task on it.
     */
    private ImageView ivImg;

    //添加按钮的数据
    private void convertAddData(BaseViewHolder helper, final SelectedMediaData item) {
        ImageView ivDel = helper.getView(R.id.ivImgDelete);
        ivDel.setVisibility(View.GONE);
        bindAddData(helper, item);
    }

    //视频数据
    private void convertVideoData(BaseViewHolder helper, final SelectedMediaData item) {
        ImageView ivDel = helper.getView(R.id.ivImgDelete);
        ivDel.setVisibility(mDelBtnVisibility);
        ivDel.setOnClickListener(v -> {
            int position = helper.getAdapterPosition();
            // A NO_POSITION holder, such as a row already being removed, is ignored so that no
            // wrong index is removed.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            notifyItemRemoved(position);
            getData().remove(position);
        });
        bindVideoData(helper, item);
    }

    //图片数据
    private void convertPhotoData(BaseViewHolder helper, final SelectedMediaData item) {
        ImageView ivDel = helper.getView(R.id.ivImgDelete);
        ivDel.setVisibility(mDelBtnVisibility);
        // Only photo rows apply mDelBtnRes; video rows keep whatever image the layout or an
        // earlier bind left.
        ivDel.setImageResource(mDelBtnRes);
        ivDel.setOnClickListener(v -> {
            int index = helper.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION) {
                return;
            }
            // The row count is capped by mMaxCount, so a removal does not always shrink it. With a
            // cap of 9 and ten entries, the count is 9 before and after, so the whole list is
            // refreshed. With five entries it drops from 5 to 4, and one removal is animated.
            int countBefore = getItemCount();
            getData().remove(index);
            if (getItemCount() < countBefore) {
                notifyItemRemoved(index);
            } else {
                notifyDataSetChanged();
            }
            // The listener gets the index the entry had before removal.
            if (mOnItemDeleteListener != null) {
                mOnItemDeleteListener.onDelete(index);
            }
        });
        bindPhotoData(helper, item);
    }

    protected void bindPhotoData(BaseViewHolder helper, final SelectedMediaData data) {
        ImageView imgImage = helper.getView(R.id.ivImg);
        ImageLoader.with(mContext).load(data.getPhotoPath()).into(imgImage);
    }

    protected void bindVideoData(BaseViewHolder helper, final SelectedMediaData data) {
        ImageView imgImage = helper.getView(R.id.ivImg);
        ImageLoader.with(mContext).load(data.getVideoPath()).into(imgImage);
    }

    protected void bindAddData(BaseViewHolder helper, SelectedMediaData data) {
        ImageView imgImage = helper.getView(R.id.ivImg);
        ImageLoader.with(mContext).load(mAddBtnRes).into(imgImage);
    }

    /**
     * Read at bind time, so only rows bound after the call use the new icon.
     */
    public void setAddBtnRes(int addBtnRes) {
        mAddBtnRes = addBtnRes;
    }

    public void setDelBtnRes(int delBtnRes) {
        mDelBtnRes = delBtnRes;
    }

    public void setVisibilityDelBtn(int visibility) {
        mDelBtnVisibility = visibility;
    }

    private OnItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteListener(OnItemDeleteListener onImgDeleteListener) {
        mOnItemDeleteListener = onImgDeleteListener;
    }

    /**
     * Creates one listener lazily and shares it across all image views.
     */
    protected View.OnTouchListener getTouchImgItemListener() {
        if (mTouchImgItemListener == null) {
            mTouchImgItemListener = new OnImgTouchListener();
        }
        return mTouchImgItemListener;
    }

    private class OnImgTouchListener implements
            View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Depends on the touched view's tag holding its BaseViewHolder; an untagged view lets
            // the touch pass through.
            BaseViewHolder viewHolder = (BaseViewHolder) v.getTag();
            if (viewHolder == null)
                return false;
            if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
                // Starts the drag on the first finger-down and consumes it, so a press on an image
                // begins reordering without a long press.
                mItemTouchHelper.startDrag(viewHolder);
                return true;
            }
            return false;
        }
    }

    /**
     * One-shot callback set by onSelectedChanged; it clears itself after it runs once for a
     * matching holder.
     */
    private Action<BaseViewHolder> mBindViewObserver;

    private void registerBindViewObserver(Action<BaseViewHolder> observer) {
        mBindViewObserver = observer;
    }

    private void unRegisterBindViewObserver() {
        mBindViewObserver = null;
    }

    public interface Action<T> {
        void call(T t);
    }

    class ImgItemTouchHelperCallback extends ItemTouchHelper.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            int index = viewHolder.getAdapterPosition();
            // Only media positions inside the data can be dragged, in any direction; the add
            // slot stays put. Swipe is disabled, so onSwiped never has work to do.
            int dragFlags = (index > -1 && index < getData().size() - 1) ? (ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN) : 0;
            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            int fromIndex = viewHolder.getAdapterPosition();
            int toIndex = target.getAdapterPosition();
            if (fromIndex == toIndex) {
                return true;
            }
            // Dropping onto the add slot is accepted but leaves the data unchanged, so the add
            // tile stays last.
            if (toIndex == getData().size() - 1) {//最后一个数据是添加按钮，不可移动
                return true;
            }
            // The list is changed before notifyItemMoved, so the adapter and the data agree when
            // RecyclerView animates the move.
            SelectedMediaData fromData = getData().remove(fromIndex);
            getData().add(toIndex, fromData);
            // Keeps mSelectedIndex on the same entry after the shift. Moving 3 to 1 with 2
            // selected takes the third branch, which gives 3. Moving 0 to 2 with 1 selected takes
            // the fourth, which gives 0. Moving 2 to 1 with 1 selected takes the second, which
            // gives 2.
            if (mSelectedIndex == fromIndex) {//当前拖动的 等于 选择的
                mSelectedIndex = toIndex;
            } else if (mSelectedIndex == toIndex) {//替换项 等于 选择的
                mSelectedIndex = fromIndex > toIndex ? mSelectedIndex + 1
                        : mSelectedIndex - 1;
            } else if (toIndex <= mSelectedIndex && mSelectedIndex < fromIndex) {
                mSelectedIndex += 1;
            } else if (fromIndex < mSelectedIndex && mSelectedIndex < toIndex) {
                mSelectedIndex -= 1;
            }
            notifyItemMoved(fromIndex, toIndex);

            if (mImgPickingListener != null) {
                mImgPickingListener.onMove(fromIndex, toIndex);
            }
            return true;
        }

        @Override
        public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // ItemTouchHelper passes a null holder when an interaction ends, so there is nothing
            // to record then.
            if (viewHolder == null) {
                return;
            }

            // Captures the position at selection so that the observer reacts only to a holder
            // still at that slot. It posts a drag restart 500 ms later on the last bound image
            // view.
            final int position = viewHolder.getAdapterPosition();
            registerBindViewObserver(new Action<BaseViewHolder>() {
                @Override
                public void call(final BaseViewHolder viewHolder) {
                    if (viewHolder.getAdapterPosition() != position) {
                        return;
                    }
                    if (ivImg != null) {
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
            // The entry at mSelectedIndex keeps its selected look; any other dragged row has its
            // image deselected when the drag ends.
            if (mSelectedIndex == viewHolder.getAdapterPosition()) {
                return;
            }
            View itemImg = viewHolder.itemView.findViewById(R.id.ivImg);
            if (itemImg != null) {
                itemImg.setSelected(false);
            }

        }
    }

    /**
     * Called from the constructor, so an override must not depend on fields of the subclass.
     */
    protected ImgItemTouchHelperCallback newItemTouchHelperCallback() {
        return new ImgItemTouchHelperCallback();
    }


    protected boolean isCanDragSort() {
        return true;
    }

    /**
     * onMove receives the from and to indexes after getData has been reordered.
     */
    public interface OnImgPickingListener {
        void onMove(int start, int target);

        void onRestore(List<SelectedMediaData> datas);
    }

    /**
     * Called only from the photo delete path, after removal and notification.
     */
    public interface OnItemDeleteListener {
        void onDelete(int index);
    }

}
