/*
 * Shows an avatar image full screen in a zoomable view and offers a bottom menu to retake it with
 * the camera, pick it from the gallery, or save it to pictures. The avatar string is the shared
 * state: it is injected or read from the bundle, loaded in initData, read by the save action and
 * replaced in onActivityResult once a new image is picked. The picked path is also returned to the
 * caller as the activity result.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.github.chrisbanes.photoview.PhotoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.SdkVersionUtils;
import com.dravator.base.base.BaseActivity;
import com.dravator.base.util.DownloadUtil;
import com.dravator.base.util.ScanFileUtil;
import com.dravator.base.util.SystemBarUtils;
import com.dravator.base.widget.dialog.BottomData;
import com.dravator.base.widget.dialog.BottomListDialog;
import com.dravator.user.R;
import com.dravator.user.R2;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.FileUtils;
import com.dravator.xinhuasdk.widget.titlebar.TitleBar;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

@Route(path = "/user/userAvatar")
public class UserAvatarActivity extends BaseActivity {

    /**
     * May hold a network URL or a local file path; the save action treats the two differently.
     */
    @Autowired
    String avatar;

    @BindView(R2.id.titleBar)
    TitleBar titleBar;
    @BindView(R2.id.photo_view)
    PhotoView photoView;

    /**
     * Built on the first tap of the more button and reused, so its listener reads avatar at click
     * time and sees later replacements.
     */
    private BottomListDialog moreDialog;

    @Override
    public int getContentView() {
        return R.layout.user_activity_user_avatar;
    }

    @Override
    protected void onStatusBarChange(boolean dark) {
        // The dark flag is not consulted; the bar is set to light mode in every case.
        SystemBarUtils.setLightMode(this);
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // Bundle.getString gives null when "KEY_AVATAR" is absent, so a given bundle without
            // that key clears avatar.
            avatar = bundle.getString("KEY_AVATAR");
        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        titleBar.setTitle(R.string.avatar);
        // Finishing here delivers any result already set in onActivityResult.
        titleBar.setLeftBtn(0, R.drawable.ic_back_white, view -> finish());
        titleBar.setRightBtn(0, R.drawable.ic_more_white, view -> showMoreDialog());
    }

    private void showMoreDialog() {
        if (moreDialog == null) {
            moreDialog = new BottomListDialog.Builder(this)
                    .addData(new BottomData().setText(getString(R.string.user_string_take_photo))
                            .setHeight((int) DeviceUtils.dpToPixel(this, 50))
                            .setTextColor(ContextCompat.getColor(this, R.color.black_common)).setTextSize(16))
                    .addData(new BottomData().setText(getString(R.string.user_string_choose_photo))
                            .setHeight((int) DeviceUtils.dpToPixel(this, 50))
                            .setTextColor(ContextCompat.getColor(this, R.color.black_common)).setTextSize(16))
                    .addData(new BottomData().setText(getString(R.string.user_string_save_photo))
                            .setHeight((int) DeviceUtils.dpToPixel(this, 50))
                            .setTextColor(ContextCompat.getColor(this, R.color.black_common)).setTextSize(16))
                    .addData(new BottomData().setText(getString(R.string.cancel))
                            .setHeight((int) DeviceUtils.dpToPixel(this, 50))
                            .setTextColor(ContextCompat.getColor(this, R.color.black_common))
                            .setTextBold(true).setTextSize(16))
                    .setOnItemClickListener((adapter, view, position) -> {
                        // Positions follow the addData order: 0 camera, 1 gallery, 2 save, and 3
                        // (cancel) matches no branch.
                        if (position == 0) {
                            selectPictureFormCamera();
                        } else if (position == 1) {
                            selectPictureFormAlbum();
                        } else if (position == 2) {
                            // A network URL is downloaded, an existing local file is copied, and
                            // any other value, null included, saves nothing.
                            if (URLUtil.isNetworkUrl(this.avatar)) {
                                // 网络地址
                                DownloadUtil.savePhoto(this, this.avatar);
                            } else if (FileUtils.isFileExists(this.avatar)){
                                // 本地地址
                                File imgFile = new File(this.avatar);
                                // The name is the current millisecond time plus an extension from
                                // the decoded type, e.g. 1234567890123.gif. requireNonNull throws
                                // only for an empty path, and a path that passed isFileExists is
                                // not empty.
                                File photo = new File(getAppDirCompat(this), Objects.requireNonNull(getTargetFileName(imgFile.getPath())));
                                FileUtils.copyFile(imgFile, photo);
                                // Scanning registers the copy so gallery apps can list it.
                                ScanFileUtil.scanFile(this, photo);
                            }
                        }
                    })
                    .build();
        }
        moreDialog.show();
    }

    private void selectPictureFormCamera() {
        // Camera and gallery pickers share every option except the opening call. Both use request
        // code 188 so one branch of onActivityResult handles them, and both crop to a 1:1 square
        // under a circular dimmed layer.
        PictureSelector.create(UserAvatarActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .selectionMode(1)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .compressMode(2)
                .withAspectRatio(1, 1)
                .isGif(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .scaleEnabled(true)
                .forResult(188);
    }

    private void selectPictureFormAlbum() {
        PictureSelector.create(UserAvatarActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(1)
                .previewImage(true)
                .isCamera(false)
                .enableCrop(true)
                .compress(true)
                .compressMode(2)
                .withAspectRatio(1, 1)
                .isGif(true)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .scaleEnabled(true)
                .forResult(188);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        photoView.setZoomable(true);
        // The placeholder is the default head drawable, used when avatar is null or still loading.
        ImageLoader.with(this)
                .load(avatar)
                .placeHolder(R.drawable.rtc_ic_default_user_head)
                .into(photoView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with code 188 changes avatar; a cancelled pick leaves it as it
        // was.
        if (requestCode == 188 && resultCode == RESULT_OK) {
            ArrayList<LocalMedia> selectList = (ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() < 1)
                return;
            // compress(true) is set in both pickers, so the compressed path is read from the first
            // item. avatar then becomes a local path, and a later save takes the file-copy branch.
            this.avatar = selectList.get(0).getCompressPath();
            ImageLoader.with(this)
                    .load(avatar)
                    .into(photoView);

            Intent intent = new Intent();
            // setResult only records the result; the caller receives the new path under
            // "SKIP_DATA" once the activity finishes.
            intent.putExtra("SKIP_DATA", avatar);
            setResult(RESULT_OK, intent);
        }
    }

    private String getTargetFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Decoding bounds only reads the header, which fills outMimeType without loading pixels.
        // Any file not reported as GIF, including one that cannot be decoded, is named with
        // ".jpg".
        opts.inJustDecodeBounds = true;
        // 根据文件流解析出矩形边框
        BitmapFactory.decodeFile(path, opts);
        if (PictureMimeType.isGif(opts.outMimeType)) {
            return System.currentTimeMillis() + ".gif";
        } else {
            return System.currentTimeMillis() + ".jpg";
        }
    }

    private static String getAppDirCompat(Context context) {
        // From Android Q on, the app-specific Pictures directory is used when available. Otherwise
        // the shared external Pictures path is built as a string with a trailing slash.
        if (SdkVersionUtils.checkedAndroid_Q()) {
            File externalFilesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (externalFilesDir != null) {
                return externalFilesDir.getPath();
            }
        }

        return Environment.getExternalStorageDirectory() + "/Pictures/";
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
