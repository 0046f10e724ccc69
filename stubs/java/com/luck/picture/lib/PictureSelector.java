// Stand-in for PictureSelector 2.2-2.4 (com.luck.picture.lib; the served v2.7.3 lacks members the app calls): only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point. There is no picker screen of its own here: openGallery/openCamera start the
 * system's document picker or camera, and obtainMultipleResult turns the answer into LocalMedia
 * items using the options of the last request. Previews open the system viewer.
 */
public final class PictureSelector {

    /** The last request started with forResult; obtainMultipleResult answers it. */
    private static PictureSelectionModel sLastRequest;

    private final WeakReference<Activity> mActivity;
    private final WeakReference<Fragment> mFragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        mActivity = new WeakReference<>(activity);
        mFragment = new WeakReference<>(fragment);
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment == null ? null : fragment.getActivity(), fragment);
    }

    /**
     * Picks from the device's media. chooseMode is PictureMimeType.ofAll/ofImage/ofVideo.
     */
    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, false);
    }

    /**
     * Takes a photo, or records a video when chooseMode is PictureMimeType.ofVideo().
     */
    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel(this, chooseMode, true);
    }

    /**
     * The picked media of a result Intent, always a new ArrayList (empty when nothing was
     * picked). A list put under PictureConfig.EXTRA_RESULT_SELECTION is returned as it is.
     * Otherwise the Intent's clip data / data Uris (or the camera's output) are read with the
     * options of the last request: an album pick starts with that request's selectionMedia,
     * GIFs are dropped unless isGif(true), videos outside the duration limits are dropped, the
     * counts are capped, and images are compressed when compress(true) was set.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        if (data != null) {
            ArrayList<LocalMedia> given = null;
            try {
                data.setExtrasClassLoader(LocalMedia.class.getClassLoader());
                given = data.getParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION);
            } catch (RuntimeException ignored) {
                // an extra of another type under the same key
            }
            if (given != null) {
                return new ArrayList<>(given);
            }
        }
        PictureSelectionModel request = sLastRequest;
        if (request == null) {
            return new ArrayList<>();
        }
        return request.obtainResult(data);
    }

    /**
     * Shows the media at position of the list in the system viewer.
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        if (medias == null || medias.isEmpty()) {
            return;
        }
        LocalMedia media = medias.get(Math.max(0, Math.min(position, medias.size() - 1)));
        if (media == null) {
            return;
        }
        String type = media.getPictureType();
        view(media.getPath(), TextUtils.isEmpty(type) ? "image/*" : type);
    }

    /**
     * Plays the video in the system player.
     */
    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    Activity getActivity() {
        return mActivity.get();
    }

    Fragment getFragment() {
        return mFragment.get();
    }

    static void setLastRequest(PictureSelectionModel request) {
        sLastRequest = request;
    }

    /**
     * Starts the intent from the fragment when there is one, else from the activity. False when
     * there is nothing to start from or no app handles the intent.
     */
    boolean start(Intent intent, int requestCode, boolean forResult) {
        Activity activity = getActivity();
        Fragment fragment = getFragment();
        if (activity == null) {
            return false;
        }
        try {
            if (fragment != null) {
                if (forResult) {
                    fragment.startActivityForResult(intent, requestCode);
                } else {
                    fragment.startActivity(intent);
                }
            } else if (forResult) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "未找到可以打开的应用", Toast.LENGTH_SHORT).show();
        } catch (RuntimeException e) {
            // e.g. a file:// Uri refused by StrictMode
            Toast.makeText(activity, "无法打开该文件", Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    private void view(String path, String type) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        Uri uri;
        if (PictureMimeType.isContent(path) || path.startsWith("http://") || path.startsWith("https://")
                || path.startsWith("file://")) {
            uri = Uri.parse(path);
        } else {
            uri = Uri.fromFile(new File(path));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, 0, false);
    }
}
