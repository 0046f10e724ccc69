/*
 * Robolectric tests of UserInfoActivity that check both the screen and the user record with id
 * 10001 in StandInServer.state(). Before each test, a user signs in and the profile opens by its
 * ARouter route. Each test then edits one field through the screen's own dialogs. Dialog lists are
 * RecyclerViews with no size in a test window, so they are measured and laid out before a child is
 * tapped. The avatar test chains three screens: the profile starts UserAvatarActivity for a
 * result, that screen starts the album, and the test feeds each result back by hand with
 * receiveResult.
 */
package com.dravator.user.mvp.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.contrarywind.view.WheelView;
import com.dravator.base.service.UserService;
import com.dravator.base.util.BaseUtils;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.user.R;
import com.dravator.user.UserUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile page stores a new nickname and sex at the backend and shows them
 * (answering its caller with 2); a photo picked from the album comes back square, is uploaded
 * and becomes the avatar;
 * a change the backend refuses leaves the user as stored; the time picker, as the birthday
 * uses it, opens on the stored date and returns the date chosen on its wheels, which is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set anew before each test by openProfile, and read by the text and shownDialogFragment
     * helpers.
     */
    private UserInfoActivity profile;

    @Before
    public void openProfile() {
        // The screen opens only after the login, so it starts with the signed-in user's stored
        // values, such as the birthday 1990-01-01 checked below.
        UserScreens.loggedIn(app, "13800000001", "123456");
        ARouter.getInstance().build("/user/userInfo").navigation(app);
        profile = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Worked example: the wheels open on 1990-01. Moving the year wheel two items and the month
     * wheel four items gives 1992-05, and the day stays 01. The confirmed date is both shown and
     * saved at the backend.
     */
    @Test
    public void theBirthdayPickerReturnsTheChosenDate() {
        UserInfoActivity info = profile;
        TextView birthday = info.findViewById(R.id.tv_birthday);
        assertEquals("1990-01-01", birthday.getText().toString());

        info.findViewById(R.id.cl_birthday).performClick();
        // Idles the main looper so the picker dialog opened by the click exists before it is
        // looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView year = picker.findViewById(R.id.year);
        WheelView month = picker.findViewById(R.id.month);
        // The offsets count from the current item, so the result depends on the picker opening on
        // the stored date.
        year.setCurrentItem(year.getCurrentItem() + 2);
        month.setCurrentItem(month.getCurrentItem() + 4);
        picker.findViewById(R.id.tv_confirm).performClick();

        Until.holds("the new birthday shown", () -> "1992-05-01".equals(birthday.getText().toString()));
        assertEquals("1992-05-01", zhangsan().get("birthday").getAsString());
    }

    @Test
    public void aNewNicknameAndSexAreStoredAndShown() {
        assertEquals("张三", text(R.id.tv_nickname));
        UserScreens.tap(profile.findViewById(R.id.cl_nickname));
        // The nickname dialog is a DialogFragment with the base module's comment input and send
        // button. The label is polled after sending because the update arrives asynchronously.
        DialogFragment dialog = shownDialogFragment();
        ((EditText) dialog.getView().findViewById(com.dravator.base.R.id.etComment)).setText("张三丰");
        UserScreens.tap(dialog.getView().findViewById(com.dravator.base.R.id.tvSend));
        Until.holds("the new nickname shows", () -> "张三丰".equals(text(R.id.tv_nickname)));
        assertEquals("张三丰", zhangsan().get("nickName").getAsString());
        assertEquals(2, shadowOf(profile).getResultCode());

        UserScreens.tap(profile.findViewById(R.id.cl_sex));
        // The choices are a RecyclerView inside the latest dialog, and it has no children until it
        // is measured and laid out.
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(com.dravator.base.R.id.recycler_view);
        choices.measure(0, 0);
        choices.layout(0, 0, 720, 1000);
        // Child 1 is the second choice, shown as 女 and stored at the backend as 2.
        UserScreens.tap(choices.getChildAt(1));
        Until.holds("the new sex shows", () -> "女".equals(text(R.id.tv_sex)));
        assertEquals(2, zhangsan().get("sex").getAsInt());
        // Reading the sex back through UserService checks that the locally kept user changed too,
        // not just the label.
        assertEquals("女", ARouter.getInstance().navigation(UserService.class).getUserSex(app));
    }

    /**
     * The album's photo comes back square (1:1 crop), the profile page uploads it to OSS,
     * stores its URL as the user's avatar at the backend and shows it.
     */
    @Test
    public void aPhotoFromTheAlbumComesBackSquareAndBecomesTheAvatar() throws IOException {
        // Tapping the avatar row starts UserAvatarActivity with request code 4; the test then
        // plays each later screen itself.
        UserScreens.tap(profile.findViewById(R.id.cl_avatar));
        ShadowActivity.IntentForResult toAvatar = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(4, toAvatar.requestCode);
        UserAvatarActivity avatar = Robolectric.buildActivity(UserAvatarActivity.class, toAvatar.intent).setup().get();
        // The title bar's right button opens a menu dialog whose second row starts the album pick.
        UserScreens.tap(avatar.findViewById(com.dravator.xinhuasdk.R.id.title_right_btn));
        RecyclerView menu = ShadowDialog.getLatestDialog().findViewById(com.dravator.base.R.id.recycler_view);
        menu.measure(0, 0);
        menu.layout(0, 0, 720, 1000);
        UserScreens.tap(menu.getChildAt(1)); // 从相册选择
        ShadowActivity.IntentForResult toAlbum = shadowOf(avatar).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toAlbum.intent.getAction());

        // The photo is 120x60, so the source is not square; a square result therefore shows the
        // crop took place.
        File photo = new File(app.getCacheDir(), "picked.png");
        Bitmap bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeding back the album's answer runs the crop. UserAvatarActivity then sets RESULT_OK
        // with the cropped file's path in the SKIP_DATA extra.
        shadowOf(avatar).receiveResult(toAlbum.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertEquals(Activity.RESULT_OK, shadowOf(avatar).getResultCode());
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Only the bounds are decoded, which is enough to compare width and height without loading
        // pixels.
        size.inJustDecodeBounds = true;
        String square = shadowOf(avatar).getResultIntent().getStringExtra("SKIP_DATA");
        BitmapFactory.decodeFile(square, size);
        assertEquals(size.outWidth, size.outHeight);
        assertTrue(size.outWidth > 0);

        // The avatar screen's result intent is handed to the profile unchanged, as it would be
        // when that screen finishes.
        shadowOf(profile).receiveResult(toAvatar.intent, Activity.RESULT_OK, shadowOf(avatar).getResultIntent());
        // Right after the result, the latest dialog is the upload's progress dialog, and it must
        // be showing.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Exactly one upload is expected. MainLooperWait is used because the upload and save steps
        // run through the main looper.
        MainLooperWait.until("the photo uploaded", () -> StandInServer.state().uploads().size() == 1);
        String key = StandInServer.state().uploads().get(0).get("key").getAsString();
        // The uploaded bytes must match the cropped file, not the 120x60 original.
        assertEquals(new File(square).length(), StandInServer.state().uploadBytes(key).length);
        // The stored icon URL must end with the upload key, which ties the record to the uploaded
        // object.
        MainLooperWait.until("the avatar saved", () -> zhangsan().get("icon").getAsString().endsWith("/" + key));
        String icon = zhangsan().get("icon").getAsString();
        MainLooperWait.until("the avatar shown", () -> !progress.isShowing());
        assertEquals(2, shadowOf(profile).getResultCode());
        // The locally kept user data must hold the same icon as the backend record.
        assertEquals(icon, UserUtils.getUserData(app).getIcon());
    }

    /** The session ended at the backend: the refused change shows its message and changes nothing. */
    @Test
    public void aRefusedChangeLeavesTheUserAsStored() {
        // A token the server does not know makes the next change fail as an ended session.
        BaseUtils.setToken(app, "ended-session");
        UserScreens.tap(profile.findViewById(R.id.cl_sex));
        RecyclerView choices = ShadowDialog.getLatestDialog().findViewById(com.dravator.base.R.id.recycler_view);
        choices.measure(0, 0);
        choices.layout(0, 0, 720, 1000);
        UserScreens.tap(choices.getChildAt(1));
        Until.holds("the refusal shows", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The label, the backend value 1 and the local copy all keep 男, so nothing changes unless
        // the backend accepts.
        assertEquals("男", text(R.id.tv_sex));
        assertEquals(1, zhangsan().get("sex").getAsInt());
        assertEquals("男", ARouter.getInstance().navigation(UserService.class).getUserSex(app));
    }

    /**
     * Returns the first DialogFragment in the activity's fragment manager, and fails the test if
     * none has been added.
     */
    private DialogFragment shownDialogFragment() {
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        throw new AssertionError("no dialog shows");
    }

    /**
     * Reads the text of a label on the current profile screen by view id.
     */
    private String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    /**
     * Looks up userId 10001 afresh on each call, so it reflects the latest record; get() throws if
     * that user is absent.
     */
    private static JsonObject zhangsan() {
        return StandInServer.state().users().stream().filter(u -> u.get("userId").getAsLong() == 10001).findFirst().get();
    }
}
