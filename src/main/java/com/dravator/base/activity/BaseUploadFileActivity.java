/*
 * Hosts a three-column grid where the user picks images or one video, previews them and uploads
 * them. Each place that builds imgList ends it with an add slot (type 1, no media), and picked
 * media (type 2) are inserted before it. A grid click goes from onItemClick through
 * ThrottleClickAspect to onItemClickBody, which opens the source dialog, the PictureSelector album
 * or camera, or a preview. Results come back in onActivityResult, which rebuilds imgList and
 * either refreshes the grid or switches to the video player. startUpload sends the picked paths
 * through CommonUpload while a dialog shows and touches are blocked.
 */
package com.dravator.base.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.base.R;
import com.dravator.base.base.BaseRecyclerViewActivity;
import com.dravator.base.model.entity.upload.SelectedMediaData;
import com.dravator.base.model.entity.upload.SubmitPhotoEntity;
import com.dravator.base.upload.CantScrollGridLayoutManager;
import com.dravator.base.upload.CommonUpload;
import com.dravator.base.upload.UploadReceiver;
import com.dravator.base.upload.adapter.SubmitPhotoAdapter;
import com.dravator.base.util.FileAttributeUtil;
import com.dravator.base.widget.dialog.UploadLoadingDialog;
import com.dravator.base.widget.dialog.UploadMediaAssetDialog;
import com.dravator.base.widget.video.CommonVideoPlayer;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.gsyplayer.builder.GSYNewVideoOptionBuilder;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.VerticalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.rclayout.RCRelativeLayout;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public abstract class BaseUploadFileActivity<p extends IPresenter> extends BaseRecyclerViewActivity<p> implements CommonUpload.GetOssBucketListener
{

    // join point of onItemClick, routed through ThrottleClickAspect
    private static final JoinPoint.StaticPart ON_ITEM_CLICK_PART;

    /**
     * Describes onItemClick's signature once (kind, name, declaring class, parameter types and
     * names, return type), so each click can build its join point from this shared static part.
     */
    static
    {
        Factory factory = new Factory("BaseUploadFileActivity.java", BaseUploadFileActivity.class);
        ON_ITEM_CLICK_PART = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onItemClick", "com.dravator.base.activity.BaseUploadFileActivity",
                        "com.chad.library.adapter.base.BaseQuickAdapter:android.view.View:int", "adapter:view:position", "",
                        "void"), 145);
    }

    /**
     * Shows a single picked video in place of mRecyclerView; onActivityResult and the delete-video
     * click swap the two views' visibility.
     */
    CommonVideoPlayer mGSYVideoPlayer;
    RCRelativeLayout mRlVideoContainer;
    /**
     * Upload progress dialog, rebuilt by each startUpload and dismissed on a bucket failure or on
     * destroy.
     */
    protected UploadLoadingDialog mDialog;
    protected UploadMediaAssetDialog mUploadDialog;
    /**
     * Backing list for the grid: picked media in order, followed by the trailing add slot.
     * startUpload reads its paths from here.
     */
    protected ArrayList<SubmitPhotoEntity> imgList = new ArrayList<>();

    /**
     * Configured once in initWidget; startUpload sets its message and builds a fresh dialog from
     * it.
     */
    private UploadLoadingDialog.Builder uploadDialogBuilder;

    /**
     * Default cap on picked items, read through getImageMaxNum by the adapter and the album
     * picker.
     */
    protected int mImageMax = 9;

    /**
     * While false, dispatchTouchEvent drops every touch. startUpload sets it to false, and
     * onGetOssBucketFailed sets it back to true.
     */
    protected boolean isBaseEnable = true;

    /**
     * Whether the shared player was playing at the last onPause, so that onResume restarts only
     * what was paused.
     */
    private boolean isPlaying = false;

    @Override
    public int getContentLayoutId()
    {
        return R.layout.activity_base_upload_file;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState)
    {
        super.initWidget(savedInstanceState);
        mRlVideoContainer = findViewById(R.id.rl_video_container);
        mGSYVideoPlayer = findViewById(R.id.gsy_video_player);
        // Releases the player first if it is playing, then goes back from the video view to the
        // grid. The clear needs imgList to hold at least the add slot; on an empty list subList(0,
        // -1) throws.
        findViewById(R.id.iv_delete_video).setOnClickListener(view ->
        {
            if (mGSYVideoPlayer.isInPlayingState())
            {
                mGSYVideoPlayer.release();
            }

            // Clears all entries before the trailing add slot.
            imgList.subList(0, imgList.size() - 1).clear();
            mAdapter.notifyDataSetChanged();
            mRecyclerView.setVisibility(View.VISIBLE);
            mRlVideoContainer.setVisibility(View.GONE);

        });

        // Two transparent size_5 dividers, one vertical and one horizontal, each keeping the last
        // divider, give the grid even gaps between cells.
        mRecyclerView.addItemDecoration(new VerticalDividerItemDecoration.Builder(this).colorResId(R.color.transparent).sizeResId(R.dimen.size_5).showLastDivider().build());
        mRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).colorResId(R.color.transparent).sizeResId(R.dimen.size_5).showLastDivider().build());
        // The dialog can be cancelled with back but not by tapping outside; its message is filled
        // in for each upload.
        uploadDialogBuilder = new UploadLoadingDialog.Builder(this)
                .setCancelable(true)
                .setCanceledOnTouchOutside(false)
                .setRadius(30)
                .setBackgroundColor(ContextCompat.getColor(this, R.color.black_70))
                .setTextSize(16);
    }

    /**
     * No default divider is returned; grid spacing comes from the decorations added in initWidget.
     */
    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration()
    {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState)
    {
        // The adapter's button drawables and delete visibility come from the overridable getters
        // below, so subclasses can restyle them.
        super.initData(savedInstanceState);
        ((SubmitPhotoAdapter) mAdapter).setAddBtnRes(getAddBtnRes());
        ((SubmitPhotoAdapter) mAdapter).setDelBtnRes(getDelBtnRes());
        ((SubmitPhotoAdapter) mAdapter).setVisibilityDelBtn(getVisibilityDelBtn());
        ((SubmitPhotoAdapter) mAdapter).setOnItemDeleteListener(index ->
        {
            if (index < imgList.size())
            {
                imgList.remove(index);
            }
        });
        // media type 1 with no media is the add button, type 2 is a picked media
        imgList.add(new SubmitPhotoEntity(1,null));
        // Seeds the adapter with the single add slot, so the first grid cell is the add entry.
        mAdapter.addData(imgList);
    }

    /**
     * Overridable add and delete drawables and delete-button visibility for the adapter; the
     * defaults are shown here.
     */
    protected int getAddBtnRes()
    {
        return R.drawable.ic_upload_photo_btn;
    }

    protected int getDelBtnRes()
    {
        return R.drawable.ic_upload_delete;
    }

    protected int getVisibilityDelBtn()
    {
        return View.VISIBLE;
    }

    /**
     * Three columns, so for example the default 9 picks plus the add slot take four rows.
     */
    @Override
    protected RecyclerView.LayoutManager getLayoutManager()
    {
        return new CantScrollGridLayoutManager(this, 3);
    }

    /**
     * Passes the pick cap as getImageMaxNum returns it at the moment the adapter is created.
     */
    @Override
    protected BaseQuickAdapter getRecyclerAdapter()
    {
        return new SubmitPhotoAdapter(getImageMaxNum(), mRecyclerView, this);
    }

    /**
     * Runs the real click handling once the aspect proceeds. The last cell is the add slot: with
     * no media it opens the source dialog, otherwise it previews an image or plays a video
     * externally by its video path. Any other cell opens the image preview at its position.
     */
    static final void onItemClickBody(BaseUploadFileActivity activity, BaseQuickAdapter adapter, View view, int position, JoinPoint point)
    {
        // Reads the adapter's data rather than imgList.
        List<SelectedMediaData> mDatas = activity.mAdapter.getData();
        if (position == adapter.getItemCount() - 1)//添加
        {
            SelectedMediaData data = mDatas.get(position);
            LocalMedia media = data.getMediaData();
            if (media == null)
            {
                activity.selectMediaType();
            } else
            {
                if (PictureMimeType.isHasImage(media.getPictureType()))
                {
                    activity.previewImage(position, mDatas);
                } else if (PictureMimeType.isHasVideo(media.getPictureType()))
                {
                    PictureSelector.create(activity)
                            .externalPictureVideo(data.getVideoPath());
                }
            }
        } else
        {
            activity.previewImage(position, mDatas);
        }
    }

    /**
     * Does not handle the click itself. It packs this activity, the arguments and a join point
     * into a closure and hands it to ThrottleClickAspect.throttleClick, so onItemClickBody runs
     * only if the aspect proceeds with that closure.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
        try
        {
            JoinPoint point = Factory.makeJP(ON_ITEM_CLICK_PART, this, this,
                    new Object[]{adapter, view, Conversions.intObject(position)});
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] state = {this, adapter, view, Conversions.intObject(position), point};
            aspect.throttleClick(new BaseUploadFileActivity$OnItemClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable)
        {
            // Any Throwable, checked or not, leaves unchanged instead of being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Rethrows without wrapping: T is inferred as RuntimeException, so a checked exception passes
     * through undeclared. The method never returns; its RuntimeException return type lets callers
     * write throw rethrow(...) so Java sees the method end there.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }

    /**
     * Builds the preview list from entries that have media, skipping the add slot. position
     * indexes this filtered list, so it matches the adapter position only when every entry before
     * it has media, as picked entries do.
     */
    private void previewImage(int position, List<SelectedMediaData> datas)
    {
        List<LocalMedia> selectList = new ArrayList<>();
        for (SelectedMediaData mData : datas)
        {
            if (mData.getMediaData() != null)
            {
                selectList.add(mData.getMediaData());
            }
        }
        PictureSelector.create(this).externalPicturePreview(position, selectList);
    }

    /**
     * 设置照片
     */
    private void selectMediaType()
    {
        // The dialog is created once. isTakePhoto and isRecordVideo are read only at creation, so
        // later changes to them don't alter an existing dialog.
        if (mUploadDialog == null)
        {
            mUploadDialog = new UploadMediaAssetDialog(this, isTakePhoto(), isRecordVideo());
            mUploadDialog.setOnItemClick(position ->
            {
                // 0 opens the album, 1 the camera for a photo and 3 the camera for a video; 2 only
                // closes the dialog, and other values are ignored. Each branch dismisses the
                // dialog before launching.
                switch (position)
                {
                    case 0:
                        mUploadDialog.dismiss();
                        selectPictureFormAlbum();
                        break;
                    case 1:
                        mUploadDialog.dismiss();
                        judgeCameraPermission(PictureMimeType.ofImage());
                        break;
                    case 2:
                        mUploadDialog.dismiss();
                        break;
                    case 3:
                        mUploadDialog.dismiss();
                        judgeCameraPermission(PictureMimeType.ofVideo());
                        break;
                    default:
                        break;
                }
            });
        }
        mUploadDialog.show();

    }

    /**
     * Created on the first camera request and reused after that.
     */
    private RxPermissions rxPermissions;

    /**
     * Both flags decide the album filter and the dialog's options; both are true by default.
     */
    protected boolean isTakePhoto()
    {
        return true;//default support picture just video:UNRecord
    }

    protected boolean isRecordVideo()
    {
        return true;//default support video just picture:UNTakePhoto
    }

    /**
     * Asks for CAMERA on each call. A grant opens the camera in the given mime type, a denial
     * shows a toast, and onError does nothing.
     */
    private void judgeCameraPermission(final int mimeType)
    {
        if (rxPermissions == null)
        {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {
                    }

                    @Override
                    public void onNext(Boolean aBoolean)
                    {
                        if (aBoolean)
                        {
                            selectPictureFormCamera(mimeType);
                        } else
                        {
                            HToast.showShort(getResources().getString(R.string.camera_power_tip));
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                    }

                    @Override
                    public void onComplete()
                    {
                    }
                });
    }

    private void selectPictureFormAlbum()
    {
        // Maps the two flags to the gallery filter: both give all media, either one alone gives
        // that kind, and neither falls back to images.
        int chooseMode;

        if (isTakePhoto() && isRecordVideo())
        {
            chooseMode = PictureMimeType.ofAll();
        } else if (isTakePhoto() && !isRecordVideo())
        {
            chooseMode = PictureMimeType.ofImage();
        } else if (!isTakePhoto() && isRecordVideo())
        {
            chooseMode = PictureMimeType.ofVideo();
        } else
        {
            chooseMode = PictureMimeType.ofImage();
        }

        ArrayList<LocalMedia> selectedMedia = new ArrayList<>();

        // Excludes the trailing add slot. For example, 3 items (2 picks plus the add slot) give
        // size 2, so indexes 0 and 1 are preselected.
        int size = mAdapter.getItemCount() - 1;

        if (size > 0)
        {
            //如果有值 进来就不包括添加的按钮 所以减去一
            for (int i = 0; i < size; i++)
            {
                // Only SubmitPhotoEntity items are preselected, and only when getItem returns a
                // non-null entry.
                if (mAdapter.getItem(i) instanceof SubmitPhotoEntity)
                {
                    SubmitPhotoEntity entity = ((SubmitPhotoEntity) mAdapter.getItem(i));
                    if (entity != null)
                    {
                        selectedMedia.add(entity.getMediaData());
                    }
                }
            }
        }

        // Opens the gallery in multiple mode with the current picks preselected, allowing at most
        // getImageMaxNum items and one video. The result arrives in onActivityResult as
        // CHOOSE_REQUEST.
        PictureSelector.create(this)
                .openGallery(chooseMode)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(false)
                .compress(true)    //压缩
                .videoMaxMilliSecond(180999)
                .videoMinSecond(1)
                .compressMode(2)//压缩模式
                .withAspectRatio(1, 1)
                .isGif(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)    //是否显示裁剪矩形边框
                .showCropGrid(false)   //否显示裁剪矩形网格
                .scaleEnabled(true)
                .maxSelectNum(getImageMaxNum())
                .maxSelectVideoNum(1)
                .selectionMedia(selectedMedia)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }



    /**
     * Opens the camera for the given mime type; the result arrives as REQUEST_CAMERA and is
     * appended to the current picks.
     */
    private void selectPictureFormCamera(int mimeType)
    {
        PictureSelector.create(this)
                .openCamera(mimeType)
                .videoMaxSecond(60)
                .videoMinSecond(1)
                .compress(true)
                .isGif(true)
                .forResult(PictureConfig.REQUEST_CAMERA);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves imgList as it was.
        if (resultCode == RESULT_OK)
        {
            switch (requestCode)
            {
                // Album and camera results take the same path; only the replace-or-append step
                // below tells them apart.
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA://图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                    // The limit is 20971520 bytes, i.e. 20 × 1024 × 1024. One oversized image
                    // rejects the whole pick and resets the grid to just the add slot. The break
                    // leaves the loop right after selectList.clear(), before the iterator is used
                    // again.
                    for (LocalMedia localMedia : selectList)
                    {//判断图片是否超过了20M
                        if (PictureMimeType.isHasImage(localMedia.getPictureType()))
                        {
                            if (FileAttributeUtil.getPhotoSize(this, localMedia.getPath()) > 20971520L)
                            { // 20mb
                                HToast.show(R.string.picture_size_limit);
                                selectList.clear();
                                imgList.clear();
                                imgList.add(new SubmitPhotoEntity(1,null));
                                mAdapter.replaceData(imgList);
                                break;
                            }
                        }
                    }
                    // After a rejection selectList is empty, so nothing below runs.
                    if (selectList != null)
                    {
                        if (selectList.size() >= 1)
                        {
                            //if select one and it's video
                            if (selectList.size() == 1 && selectList.get(0) != null && PictureMimeType.isVideo(selectList.get(0).getPictureType()))
                            {
                                // A lone video replaces all picks. The list is reset to the add
                                // slot and the grid is hidden. The video is then inserted at index
                                // 0, ahead of the slot, and loaded into the player.
                                imgList.clear();
                                imgList.add(new SubmitPhotoEntity(1,null));
                                mAdapter.replaceData(imgList);

                                mRecyclerView.setVisibility(View.GONE);
                                mRlVideoContainer.setVisibility(View.VISIBLE);

                                SubmitPhotoEntity selectedPhoto = new SubmitPhotoEntity(selectList.get(0));

                                imgList.add(imgList.size() - 1, selectedPhoto);
                                initVideoConfig(selectList.get(0).getPath());
                            } else
                            {
                                // Album results replace the current picks, because the gallery
                                // opened with them preselected; camera results are appended. For
                                // example, [A, add] plus a camera photo B becomes [A, B, add].
                                if (imgList.size() >= 1)
                                {
                                    //if it from album
                                    if (requestCode == PictureConfig.CHOOSE_REQUEST)
                                    {
                                        imgList.clear();
                                        imgList.add(new SubmitPhotoEntity(1,null));
                                    }
                                }

                                for (LocalMedia mediaEntity : selectList)
                                {
                                    // Each pick is inserted at size - 1, just before the add slot,
                                    // which keeps the slot last and the picks in result order.
                                    SubmitPhotoEntity selectedPhoto = new SubmitPhotoEntity(2,mediaEntity);
                                    imgList.add(imgList.size() - 1, selectedPhoto);
                                }
                                mAdapter.replaceData(imgList);
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds the cover from a frame of the video, with a start icon that begins playback, then
     * configures the player under this activity's tag. On completion or error the player leaves
     * full screen if it is there and releases all videos; quitting full screen also releases them.
     */
    private void initVideoConfig(String videoPath)
    {
        View coverView =
                LayoutInflater.from(this).inflate(R.layout.layout_video_player_cover, null);
        ImageView imageView = coverView.findViewById(R.id.video_player_cover_image);
        ImageView coverIconIv = coverView.findViewById(R.id.video_player_cover_start);
        mGSYVideoPlayer.setFullScreenPlay(true);
        coverIconIv.setOnClickListener(v -> mGSYVideoPlayer.startPlayLogic());
        ImageLoader.with(this).placeHolder(R.drawable.default_bg_1_1_radius_0).load(videoPath).scale(ImageLoader.SCALE_VIDEO_FRAME).into(imageView);
        new GSYNewVideoOptionBuilder().setThumbImageView(coverView).setUrl(videoPath).setPlayTag(getVideoPlayerTag()).setPlayPosition(0).setNeedLockFull(true).setCacheWithPlay(true).setNeedShowWifiTip(false).setVideoAllCallBack(new GSYSampleCallBack()
        {
            @Override
            public void onAutoComplete(String url, Object... objects)
            {
                super.onAutoComplete(url, objects);
                if (mGSYVideoPlayer.isIfCurrentIsFullscreen())
                {
                    mGSYVideoPlayer.onBackFullscreen();
                }
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onQuitFullscreen(String url, Object... objects)
            {
                super.onQuitFullscreen(url, objects);
                GSYVideoManager.releaseAllVideos();
            }

            @Override
            public void onPlayError(String url, Object... objects)
            {
                super.onPlayError(url, objects);
                if (mGSYVideoPlayer.isIfCurrentIsFullscreen())
                {
                    mGSYVideoPlayer.onBackFullscreen();
                }
                GSYVideoManager.releaseAllVideos();
            }
        }).build(mGSYVideoPlayer);

        // The player's back button is hidden in the inline view.
        mGSYVideoPlayer.getBackButton().setVisibility(View.GONE);
    }

    /**
     * Uses the class's simple name, so each subclass has its own tag. onPause, onResume and
     * onDestroy compare it with the manager's current tag so they act only on playback started
     * here.
     */
    private String getVideoPlayerTag()
    {
        return getClass().getSimpleName();
    }

    protected abstract UploadReceiver.OnUploadListener getUploadListener();


    /**
     * Kept so onDestroy can unregister the latest upload; each startUpload replaces it.
     */
    private CommonUpload mCommonUpload;


    /**
     * Only picked media (type 2) are uploaded: images by photo path, videos by video path. hasVideo
     * means a video is included and only chooses the dialog text. Touches are blocked
     * before the upload starts.
     */
    protected void startUpload(UploadReceiver.OnUploadListener onUploadListener)
    {
        /**
         * 获取所有的地址
         */
        List<String> urls = new ArrayList<>();
        boolean hasVideo = false;
        // urls keeps grid order. A picked entry whose type is neither image nor video adds no
        // path.
        for (SubmitPhotoEntity entity : imgList)
        {
            if (entity.getMediaType() == SelectedMediaData.TYPE_MEDIA)
            {
                if (PictureMimeType.isHasImage(entity.getMediaData().getPictureType()))
                {
                    urls.add(entity.getPhotoPath());
                } else if (PictureMimeType.isHasVideo(entity.getMediaData().getPictureType()))
                {
                    urls.add(entity.getVideoPath());
                    hasVideo = true;
                }
            }
        }
        mCommonUpload = CommonUpload.newBuilder(this).listener(onUploadListener).uploadUrls(urls).build();
        // This activity receives bucket failures, which undo the dialog and the touch block set
        // below.
        mCommonUpload.setGetOssBucketListener(this);
        if (hasVideo)
        {
            mDialog = uploadDialogBuilder.setMessage(this.getString(R.string.video_loading)).build();
        } else
        {
            mDialog = uploadDialogBuilder.setMessage(this.getString(R.string.picture_loading)).build();
        }
        // The dialog is shown before toUpload, so a failure reported during the upload can find it
        // and dismiss it.
        mDialog.show();
        isBaseEnable = false;
        mCommonUpload.toUpload();
        }

        /**
         * Undoes startUpload's UI state: dismisses the dialog if it is showing and re-enables
         * touches. The toast goes through runOnUiThread, which runs it at once on the main thread
         * or posts it there otherwise.
         */
        @Override
        public void onGetOssBucketFailed()
        {
        if (mDialog != null && mDialog.isShowing())
        {
            mDialog.dismiss();
        }
        isBaseEnable = true;
        runOnUiThread(() -> HToast.show(R.string.net_error));
        }

        /**
         * Records whether the shared manager is playing, but pauses it only when the current play
         * tag is this activity's. For example, another screen's video playing leaves isPlaying
         * true but is not paused.
         */
        @Override
        public void onPause()
        {
        super.onPause();
        GSYVideoManager gsyVideoManager = GSYVideoManager.instance();
        isPlaying = gsyVideoManager.isPlaying();
        if (isPlaying && gsyVideoManager.getPlayTag().equals(getVideoPlayerTag()))
        {
            GSYVideoManager.onPause();
        }
        }

        @Override
        public void onResume()
        {
        // Resumes only if playback was on at pause and the tag still matches.
        super.onResume();
        if (isPlaying && GSYVideoManager.instance().getPlayTag().equals(getVideoPlayerTag()))
        {
            GSYVideoManager.onResume();
        }
        }

        /**
         * When isBaseEnable is false the && short-circuits: super is not called, so no view sees
         * the event and false is returned.
         */
        @Override
        public boolean dispatchTouchEvent(MotionEvent ev)
        {
        return isBaseEnable && super.dispatchTouchEvent(ev);
        }

        /**
         * If the manager uses the back press to leave full-screen or windowed play, the activity
         * stays open.
         */
        @Override
        public void onBackPressed()
        {
            if (GSYVideoManager.backFromWindowFull(this))
            {
                return;
            }
            super.onBackPressed();
        }

        /**
         * Unregisters the latest upload and releases videos only if this activity owns the current
         * tag. It also dismisses a still-showing dialog before calling super.onDestroy.
         */
        @Override
        protected void onDestroy()
        {
            if (mCommonUpload != null)
            {
                mCommonUpload.unRegister();
            }

            if (GSYVideoManager.instance().getPlayTag().equals(getVideoPlayerTag()))
            {
                GSYVideoManager.releaseAllVideos();
            }

            if (mDialog != null&& mDialog.isShowing()){
                mDialog.dismiss();
            }
            super.onDestroy();
        }


        /**
         * Returns the first frame's size as width*height, e.g. "1920*1080", when index 0 holds a
         * video, which is where a lone picked video is placed; otherwise returns null. Expects
         * index 0 to have media.
         */
        protected String getCurrentVideoScale()
        {
        if (PictureMimeType.isHasVideo(imgList.get(0).getMediaData().getPictureType()))
        {
            Bitmap bitmap = FileAttributeUtil.getFirstFrame(this, imgList.get(0).getVideoPath());
            return bitmap.getWidth() + "*" + bitmap.getHeight();
        }
        return null;
        }

        /**
         * Overridable; the default returns mImageMax.
         */
        protected int getImageMaxNum()
        {
        return mImageMax;
        }
        }
