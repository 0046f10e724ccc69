/*
 * Tests the tip list (ReportNewsActivity) and the tip form (ReportActivity) against StandInServer,
 * which is reset and logged in as zhangsan before each test so that it starts with two tips and no
 * uploads. Media are real files written to the app's files directory and returned as LocalMedia
 * through the picker's activity result, so the gallery itself never runs. Submitting uploads the
 * media and then sends the tip; the tests check the progress dialog and toasts, the server's
 * uploads and reports lists, and that the list and the photo preview show the stored media.
 */
package com.dravator.user.mvp.ui.common.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.user.R;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My news tips, and a tip sent with photos and a video uploaded to OSS. */
@RunWith(RobolectricTestRunner.class)
public class ReportActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshBackend() {
        // The counts asserted later depend on this fresh state: two reports and no uploads at the
        // start of every test.
        StandInServer.reset();
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        // Logs in through LoginModel directly and blocks on its first reply, so no login screen is
        // involved.
        assertTrue(new LoginModel(component.repositoryManager(), component.gson(), app)
                .loginByPassword("zhangsan", "123456").blockingFirst().isSuccess());
    }

    @Test
    public void aTipWithPhotosAndAVideoIsUploadedSubmittedAndListedWithItsMedia() throws Exception {
        ReportNewsActivity tips = myTips();
        RecyclerView list = tips.findViewById(R.id.recyclerView);
        assertTrue(Screen.texts(list).containsAll(Arrays.asList("小区路灯坏了", "道路积水")));

        // The list's title bar button opens the form for a result; the intent is kept to send the
        // result back later.
        tips.mTitleBar.getRightBtn().performClick();
        Intent open = shadowOf(tips).getNextStartedActivityForResult().intent;
        ReportActivity form = Robolectric.buildActivity(ReportActivity.class, open).setup().get();

        // an empty tip is refused with the app's message
        form.mTitleBar.getRightBtn().performClick();
        // An empty form is refused on the phone field first, before title or content.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        form.etTitle.setText("桥下积水");
        form.etContent.setText("暴雨后桥洞积水半米深。");
        form.etPhone.setText("13800000001");
        pick(form, media("a.png", "image/png"), media("b.png", "image/png"), media("c.mp4", "video/mp4"));
        // Three picked items plus the add slot give 4.
        assertEquals(4, grid(form).getAdapter().getItemCount()); // the three picked and the add slot

        Thread.sleep(300); // the title bar button again after the click throttle's window
        form.mTitleBar.getRightBtn().performClick();
        // The dialog shown by the submit is the latest one, and it must be open while the video
        // uploads.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertTrue(Screen.texts(progress.getWindow().getDecorView()).contains("视频上传中…"));
        MainLooperWait.until("the tip sent", () -> "报料提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The dialog is closed once the success toast has shown.
        assertFalse(progress.isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        // the three files are kept by the OSS stand-in, and the tip names them
        List<JsonObject> uploads = StandInServer.state().uploads();
        // One upload per picked file; the reports grow from 2 to 3, so the new tip is at index 2.
        assertEquals(3, uploads.size());
        assertEquals(3, StandInServer.state().reports().size());
        JsonObject tip = StandInServer.state().reports().get(2);
        assertEquals("桥下积水", tip.get("title").getAsString());
        assertEquals(3, tip.getAsJsonArray("imageUrl").size());
        // Every uploaded key must have stored bytes and appear in the serialized imageUrl array of
        // the tip.
        for (JsonObject u : uploads) {
            assertNotNull(StandInServer.state().uploadBytes(u.get("key").getAsString()));
            assertTrue(tip.getAsJsonArray("imageUrl").toString(),
                    tip.getAsJsonArray("imageUrl").toString().contains(u.get("key").getAsString()));
        }

        // back on my tips the new one is listed first, and its photos open in the preview
        shadowOf(tips).receiveResult(open, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        // The list reloads and grows from two to three tips, with the new one first.
        MainLooperWait.until("the new tip listed", () -> list.getAdapter().getItemCount() == 3);
        assertEquals("桥下积水", Screen.texts(list).get(0));
        View first = list.getLayoutManager().findViewByPosition(0);
        RecyclerView images = first.findViewById(R.id.rv_img);
        assertEquals(3, images.getAdapter().getItemCount());
        // Position 1 is the second thumbnail; the preview receives all 3 URLs and starts at index
        // 1.
        View image = images.getLayoutManager().findViewByPosition(1);
        image.performClick();
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals("com.dravator.main.mvp.ui.activity.PhotoDetailActivity", preview.getComponent().getClassName());
        assertEquals(3, preview.getStringArrayListExtra("SKIP_DATA").size());
        assertEquals(1, preview.getIntExtra("SKIP_POSITION", -1));
    }

    /** In a tip with two photos, tapping the second opens the preview at the second. */
    @Test
    public void theSecondThumbnailOpensThePreviewAtTheSecondPhoto() {
        RecyclerView list = myTips().findViewById(R.id.recyclerView);
        Screen.texts(list);
        // Finds the row containing the tip's title text and taps its second image view; that tip
        // has two photos.
        UserScreens.tap(list.findContainingItemView(Screen.find(list, "小区路灯坏了")).findViewById(R.id.iv_img2));
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(2, preview.getStringArrayListExtra("SKIP_DATA").size());
        assertEquals(1, preview.getIntExtra("SKIP_POSITION", -1));
    }

    /** A tip whose title is only spaces passes the form but is refused by the backend after the upload. */
    @Test
    public void aRefusedTipClosesTheUploadDialogAndSaysSo() throws Exception {
        // Built without an intent, so the form opens directly, not from the list.
        ReportActivity form = Robolectric.buildActivity(ReportActivity.class).setup().get();
        form.etTitle.setText("   ");
        form.etPhone.setText("13800000001");
        pick(form, media("a.png", "image/png"));
        form.mTitleBar.getRightBtn().performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The photo is uploaded first, then the backend refuses the blank title: one upload, still
        // two reports, dialog closed and the form left open.
        MainLooperWait.until("the refusal", () -> "请填写爆料内容".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertEquals(1, StandInServer.state().uploads().size());
        assertEquals(2, StandInServer.state().reports().size());
        assertFalse(form.isFinishing());
    }

    /** A single video deleted before sending leaves only the add slot, so the tip goes without it. */
    @Test
    public void aDeletedVideoIsNotUploadedWithTheTip() throws Exception {
        ReportActivity form = Robolectric.buildActivity(ReportActivity.class).setup().get();
        form.etTitle.setText("桥下积水");
        form.etContent.setText("暴雨后桥洞积水半米深。");
        form.etPhone.setText("13800000001");
        pick(form, media("c.mp4", "video/mp4"));
        // Deleting the video empties the grid down to the add slot, so the tip goes with no media.
        form.findViewById(R.id.iv_delete_video).performClick();
        assertEquals(1, grid(form).getAdapter().getItemCount()); // the add slot
        UserScreens.tap(form.mTitleBar.getRightBtn());
        MainLooperWait.until("the tip sent", () -> "报料提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing reaches the upload store.
        assertEquals(0, StandInServer.state().uploads().size());
    }

    /** My tips (/user/reportNews), once the backend's two are listed. */
    private ReportNewsActivity myTips() {
        ARouter.getInstance().build("/user/reportNews").navigation(app);
        ReportNewsActivity tips = Robolectric.buildActivity(ReportNewsActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = tips.findViewById(R.id.recyclerView);
        // Waits until the adapter is attached and holds the backend's two tips.
        Until.holds("my two tips", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return tips;
    }

    /** The add slot opens the source dialog; the album's answer fills the grid. */
    private void pick(ReportActivity form, LocalMedia... picked) {
        RecyclerView grid = grid(form);
        Screen.texts(grid);
        // The add slot is the last grid position: with an empty grid the count is 1, so position 0
        // is clicked.
        grid.getLayoutManager().findViewByPosition(grid(form).getAdapter().getItemCount() - 1).performClick();
        // Runs pending main-looper work so the source dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sources = ShadowDialog.getLatestDialog();
        assertTrue(sources.isShowing());
        Screen.click(sources.getWindow().getDecorView(), "从相册选择");
        // The picker intent is answered with RESULT_OK and the chosen media under
        // EXTRA_RESULT_SELECTION, as the gallery would return them.
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        Intent answer = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION,
                new ArrayList<>(Arrays.asList(picked)));
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, answer);
        // Lets the form apply the result to its grid before the caller counts items.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView grid(ReportActivity form) {
        return form.findViewById(R.id.recyclerView);
    }

    /**
     * Writes a real file under the app's files directory: images as an 8 by 8 PNG so they decode,
     * other types as 2048 zero bytes.
     */
    private LocalMedia media(String name, String type) throws IOException {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (type.startsWith("image/")) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(new byte[2048]);
            }
        }
        return new LocalMedia(file.getPath(), type, 0);
    }
}
