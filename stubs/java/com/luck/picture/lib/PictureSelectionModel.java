// Stand-in for PictureSelector 2.2-2.4 (com.luck.picture.lib; the served v2.7.3 lacks members the app calls): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.exifinterface.media.ExifInterface;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The options of one request, set by chaining, and started with forResult. The options of the
 * old picker's own screens (preview, camera tile, crop frame/grid, circle layer, scaling,
 * compress mode) have no screen to act on here and are accepted without effect. enableCrop with
 * withAspectRatio centre-crops the compressed copy to that ratio.
 */
public class PictureSelectionModel {

    private static final int COMPRESS_MAX_SIDE = 1920;
    private static final int COMPRESS_QUALITY = 80;
    private static final String COMPRESS_DIR = "picture_compress";

    private final PictureSelector mSelector;
    private final int mChooseMode;
    private final boolean mCamera;

    private int mSelectionMode = PictureConfig.MULTIPLE;
    private int mMaxSelectNum = 9;
    private int mMaxSelectVideoNum = Integer.MAX_VALUE;
    private boolean mCompress;
    private boolean mEnableCrop;
    private int mAspectRatioX;
    private int mAspectRatioY;
    private boolean mGif;
    private long mVideoMaxMillis;
    private long mVideoMinMillis;
    private final List<LocalMedia> mSelectionMedia = new ArrayList<>();

    private Context mAppContext;
    private Uri mCameraOutput;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        mSelector = selector;
        mChooseMode = chooseMode;
        mCamera = camera;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel maxSelectVideoNum(int maxSelectVideoNum) {
        mMaxSelectVideoNum = maxSelectVideoNum;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    /**
     * Cropping here is only a centre crop done inside compress, so it takes effect only together
     * with compress(true) and a positive withAspectRatio; PictureSelector's enableCrop instead
     * opens a crop screen where the user frames the image.
     */
    public PictureSelectionModel enableCrop(boolean enable) {
        mEnableCrop = enable;
        return this;
    }

    /**
     * Compression here is done by compress below, halving the size until the long side is at most
     * 1920 px and saving as JPEG at quality 80, not by the Luban compressor that PictureSelector
     * bundles.
     */
    public PictureSelectionModel compress(boolean enable) {
        mCompress = enable;
        return this;
    }

    public PictureSelectionModel compressMode(int mode) {
        return this;
    }

    public PictureSelectionModel withAspectRatio(int x, int y) {
        mAspectRatioX = x;
        mAspectRatioY = y;
        return this;
    }

    /** Whether GIF images may be picked. */
    public PictureSelectionModel isGif(boolean enable) {
        mGif = enable;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean enable) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean show) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enable) {
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int seconds) {
        mVideoMaxMillis = seconds * 1000L;
        return this;
    }

    public PictureSelectionModel videoMaxMilliSecond(int millis) {
        mVideoMaxMillis = millis;
        return this;
    }

    public PictureSelectionModel videoMinSecond(int seconds) {
        mVideoMinMillis = seconds * 1000L;
        return this;
    }

    /**
     * Media already picked. An album result starts with them, so it is the whole new selection.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        mSelectionMedia.clear();
        if (selectionMedia != null) {
            for (LocalMedia media : selectionMedia) {
                if (media != null) {
                    mSelectionMedia.add(media);
                }
            }
        }
        return this;
    }

    /**
     * Starts the system picker (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE /
     * ACTION_VIDEO_CAPTURE) for requestCode and remembers this request for
     * PictureSelector.obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        Activity activity = mSelector.getActivity();
        if (activity == null) {
            return;
        }
        mAppContext = activity.getApplicationContext();
        Intent intent = mCamera ? buildCameraIntent() : buildGalleryIntent();
        PictureSelector.setLastRequest(this);
        mSelector.start(intent, requestCode, true);
    }

    private boolean isSingle() {
        return mSelectionMode == PictureConfig.SINGLE || mMaxSelectNum <= 1;
    }

    private Intent buildGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (mChooseMode == PictureConfig.TYPE_IMAGE) {
            intent.setType("image/*");
        } else if (mChooseMode == PictureConfig.TYPE_VIDEO) {
            intent.setType("video/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        if (!isSingle()) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        return intent;
    }

    private Intent buildCameraIntent() {
        boolean video = mChooseMode == PictureConfig.TYPE_VIDEO;
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        if (video && mVideoMaxMillis > 0) {
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, (int) Math.max(1, mVideoMaxMillis / 1000));
        }
        mCameraOutput = createCameraOutput(video);
        if (mCameraOutput != null) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraOutput);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    /**
     * A new MediaStore entry for the camera to write into, or null when the store refuses (the
     * camera then answers with a Uri or a small bitmap of its own).
     */
    private Uri createCameraOutput(boolean video) {
        ContentValues values = new ContentValues();
        String name = (video ? "VID_" : "IMG_") + System.currentTimeMillis() + (video ? ".mp4" : ".jpg");
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        values.put(MediaStore.MediaColumns.MIME_TYPE, video ? "video/mp4" : "image/jpeg");
        try {
            return mAppContext.getContentResolver().insert(video
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Turns the answer of the picker or camera into LocalMedia items (see
     * PictureSelector.obtainMultipleResult).
     */
    ArrayList<LocalMedia> obtainResult(Intent data) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (mAppContext == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    Uri uri = clip.getItemAt(i).getUri();
                    if (uri != null) {
                        uris.add(uri);
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<LocalMedia> picked = new ArrayList<>();
        if (mCamera && uris.isEmpty()) {
            if (mCameraOutput != null && hasContent(mCameraOutput)) {
                uris.add(mCameraOutput);
            } else if (data != null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                String path = saveJpeg((Bitmap) data.getExtras().get("data"), "camera");
                if (path != null) {
                    picked.add(new LocalMedia(path, "image/jpeg", 0));
                }
            }
        }
        for (Uri uri : uris) {
            LocalMedia media = toLocalMedia(uri);
            if (media != null && accept(media)) {
                picked.add(media);
            }
        }

        if (!mCamera) {
            result.addAll(mSelectionMedia);
        }
        for (LocalMedia media : picked) {
            if (!containsPath(result, media.getPath())) {
                result.add(media);
            }
        }
        capCounts(result);
        if (mCompress) {
            for (LocalMedia media : result) {
                if (PictureMimeType.isHasImage(media.getPictureType())
                        && !PictureMimeType.isGif(media.getPictureType())
                        && TextUtils.isEmpty(media.getCompressPath())) {
                    media.setCompressPath(compress(media));
                }
            }
        }
        return result;
    }

    /**
     * The limits are applied only after the pick, by silently dropping items from the end of the
     * list: with 3 earlier items, 8 new ones and maxSelectNum 9, the last 2 new ones are removed.
     * PictureSelector's own screen instead refuses further picks at the limit and shows a message.
     */
    private void capCounts(List<LocalMedia> list) {
        int maxTotal = isSingle() ? 1 : Math.max(1, mMaxSelectNum);
        int videos = 0;
        for (int i = 0; i < list.size(); ) {
            LocalMedia media = list.get(i);
            boolean video = PictureMimeType.isHasVideo(media.getPictureType());
            if (i >= maxTotal || (video && videos >= mMaxSelectVideoNum)) {
                list.remove(i);
            } else {
                if (video) {
                    videos++;
                }
                i++;
            }
        }
    }

    private static boolean containsPath(List<LocalMedia> list, String path) {
        for (LocalMedia media : list) {
            if (TextUtils.equals(media.getPath(), path)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Unwanted GIFs and videos outside the duration limits are dropped from the returned picks
     * without notice; PictureSelector leaves them out of its album grid, so the user never gets to
     * pick them.
     */
    private boolean accept(LocalMedia media) {
        String type = media.getPictureType();
        boolean video = PictureMimeType.isHasVideo(type);
        if (mChooseMode == PictureConfig.TYPE_IMAGE && video) {
            return false;
        }
        if (mChooseMode == PictureConfig.TYPE_VIDEO && !video) {
            return false;
        }
        if (!mGif && PictureMimeType.isGif(type)) {
            return false;
        }
        long duration = media.getDuration();
        if (video && duration > 0) {
            if (mVideoMaxMillis > 0 && duration > mVideoMaxMillis) {
                return false;
            }
            if (mVideoMinMillis > 0 && duration < mVideoMinMillis) {
                return false;
            }
        }
        return true;
    }

    private LocalMedia toLocalMedia(Uri uri) {
        String path;
        String type = null;
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            path = uri.toString();
            try {
                type = mAppContext.getContentResolver().getType(uri);
            } catch (RuntimeException ignored) {
                // provider without a type
            }
            if (TextUtils.isEmpty(type)) {
                type = PictureMimeType.getMimeType(queryDisplayName(uri));
            }
        } else {
            path = uri.getPath();
            type = PictureMimeType.getMimeType(path);
        }
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        if (TextUtils.isEmpty(type)) {
            // Nothing names the type: the request's kind decides.
            type = mChooseMode == PictureConfig.TYPE_VIDEO ? "video/mp4" : "image/jpeg";
        }
        long duration = PictureMimeType.isHasVideo(type) ? readDuration(uri) : 0;
        return new LocalMedia(path, type, duration);
    }

    private String queryDisplayName(Uri uri) {
        Cursor cursor = null;
        try {
            cursor = mAppContext.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException ignored) {
            // provider refuses the query
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private long readDuration(Uri uri) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mAppContext, uri);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return TextUtils.isEmpty(value) ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // already released
            }
        }
    }

    private boolean hasContent(Uri uri) {
        InputStream in = null;
        try {
            in = mAppContext.getContentResolver().openInputStream(uri);
            return in != null && in.read() != -1;
        } catch (IOException | RuntimeException e) {
            return false;
        } finally {
            close(in);
        }
    }

    private InputStream open(String path) throws IOException {
        if (PictureMimeType.isContent(path)) {
            return mAppContext.getContentResolver().openInputStream(Uri.parse(path));
        }
        return new FileInputStream(path);
    }

    /**
     * A JPEG copy of the image with its long side at most COMPRESS_MAX_SIDE (halving steps),
     * turned upright by its EXIF orientation and, with enableCrop and an aspect ratio,
     * centre-cropped to that ratio. Null when the image cannot be read or written.
     */
    private String compress(LocalMedia media) {
        String path = media.getPath();
        InputStream in = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            in = open(path);
            if (in == null) {
                return null;
            }
            BitmapFactory.decodeStream(in, null, bounds);
            close(in);
            if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / sample > COMPRESS_MAX_SIDE) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            in = open(path);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            close(in);
            if (bitmap == null) {
                return null;
            }
            in = open(path);
            int rotation = new ExifInterface(in).getRotationDegrees();
            close(in);
            in = null;
            if (rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
            if (mEnableCrop && mAspectRatioX > 0 && mAspectRatioY > 0) {
                bitmap = centerCrop(bitmap, mAspectRatioX, mAspectRatioY);
            }
            return saveJpeg(bitmap, "compress");
        } catch (IOException | RuntimeException | OutOfMemoryError e) {
            return null;
        } finally {
            close(in);
        }
    }

    private static Bitmap centerCrop(Bitmap bitmap, int ratioX, int ratioY) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = (int) ((long) width * ratioY / ratioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * ratioX / ratioY);
        }
        if (cropWidth <= 0 || cropHeight <= 0 || (cropWidth == width && cropHeight == height)) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    private String saveJpeg(Bitmap bitmap, String prefix) {
        File dir = new File(mAppContext.getCacheDir(), COMPRESS_DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, prefix + "_" + System.nanoTime() + ".jpg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, out)) {
                file.delete();
                return null;
            }
            return file.getPath();
        } catch (IOException e) {
            file.delete();
            return null;
        } finally {
            close(out);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do
            }
        }
    }
}
