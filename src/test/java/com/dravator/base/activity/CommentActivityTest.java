/*
 * A Robolectric test that drives the short-video page's full-screen comment input end to end
 * against StandInServer. It logs in and opens a small-video item through MainUtils.skip. It taps
 * the comment icon to show the comment list dialog, then opens CommentActivity from the dialog's
 * input bar and hands each result back to the page with receiveResult. It checks the hint and
 * counter, that back returns a clear result and the draft comes back, the 120-character cut, that
 * blank text is refused, and that a send stores the comment for the item's id.
 */
package com.dravator.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.activity.SmallVideoDetailActivity;
import com.dravator.main.mvp.ui.widget.dialog.SmallVideoCommentListDialog;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.google.gson.JsonObject;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The full-screen comment input, as the short-video page's comment list
 * opens it (CommentActivity.showForNews for request 1002).
 */
@RunWith(RobolectricTestRunner.class)
public class CommentActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshBackend() {
        // Each test starts from an empty server state with no video playing. The media info
        // registers a 2000 ms clip that prepares after 100 ms, so the shadow MediaPlayer can load
        // the page's video.
        StandInServer.reset();
        GSYVideoManager.releaseAllVideos();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://api.example/media/video/small-1055.mp4"),
                new ShadowMediaPlayer.MediaInfo(2000, 100));
    }

    @Test
    public void theInputKeepsADraftOnCancelRefusesAnOverLongTextAndSendsWhatWasTyped() throws InterruptedException {
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        // Logs in first, blocking until the backend answers, and fails at once if the login does
        // not succeed.
        assertTrue(new LoginModel(component.repositoryManager(), component.gson(), app)
                .loginByPassword("zhangsan", "123456").blockingFirst().isSuccess());
        // With type 9, skip is expected to start SmallVideoDetailActivity, which the next
        // assertion checks. Id 1055 is also the relation id checked on the stored comment at the
        // end.
        NewsListData news = new NewsListData();
        news.setId(1055);
        news.setType(9);
        MainUtils.skip(app, news);
        Intent skip = shadowOf(app).getNextStartedActivity();
        assertEquals(SmallVideoDetailActivity.class.getName(), skip.getComponent().getClassName());
        // setup runs the page through create, start and resume. Until.holds then waits for
        // ViewPager2 to bind its first item.
        FragmentActivity page = Robolectric.buildActivity(SmallVideoDetailActivity.class, skip).setup().get();
        ViewPager2 pager = page.findViewById(R.id.viewPager);
        Until.holds("the video's page", () -> item(pager) != null);

        // the comment count opens the comment list, whose input opens the full-screen input
        item(pager).findViewById(R.id.bottom_bar).findViewById(R.id.iv_comment).performClick();
        // Idles the main looper for 500 ms so the comment list dialog's fragment is attached
        // before find looks for it.
        idle(500);
        SmallVideoCommentListDialog list = find(page, SmallVideoCommentListDialog.class);
        assertNotNull(list);
        Intent open = openInput(page, list);
        // The input is built from the captured intent, as the system would start it for a result.
        CommentActivity input = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
        EditText text = input.findViewById(R.id.etComment);
        assertEquals("说点什么吧…", text.getHint().toString());
        assertEquals("0/120", ((TextView) input.findViewById(R.id.tvNum)).getText().toString());

        // back keeps the draft, and the next input starts from it
        text.setText("草稿内容");
        input.onBackPressed();
        assertEquals(CommentActivity.RESULT_ACTION_CLEAR, shadowOf(input).getResultCode());
        // Robolectric does not pass one activity's result to another, so the result and its intent
        // are handed to the page by hand.
        shadowOf(page).receiveResult(open, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        idle(1000);
        open = openInput(page, list);
        input = Robolectric.buildActivity(CommentActivity.class, open).setup().get();
        text = input.findViewById(R.id.etComment);
        assertEquals("草稿内容", text.getText().toString());

        // over-long text is cut at 120 with the app's message; blank text is not sent
        StringBuilder tooLong = new StringBuilder();
        // 121 characters, one over the limit: the field keeps 120, and a toast shows the range
        // message.
        for (int i = 0; i < 121; i++) {
            tooLong.append('字');
        }
        text.setText(tooLong);
        assertEquals(120, text.length());
        assertEquals("评论内容需在1~120字之间", ShadowToast.getTextOfLatestToast());
        assertEquals("120/120", ((TextView) input.findViewById(R.id.tvNum)).getText().toString());
        text.setText("   ");
        // Clearing the toasts first makes the next assertion see a toast raised by this click, not
        // the one left over from the over-long text.
        ShadowToast.reset();
        input.findViewById(R.id.tvSend).performClick();
        assertEquals("评论内容需在1~120字之间", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());

        // send returns the typed text, and the page posts it
        text.setText("全屏输入的评论");
        Thread.sleep(300); // the send button again after the click throttle's window
        input.findViewById(R.id.tvSend).performClick();
        assertTrue(input.isFinishing());
        assertEquals(CommentActivity.RESULT_ACTION_SEND, shadowOf(input).getResultCode());
        assertEquals("全屏输入的评论", shadowOf(input).getResultIntent().getStringExtra(CommentActivity.KEY_COMMENT_CONTENT));
        // Once the page receives the result it posts the comment. The test polls the server until
        // the newest stored comment has this text, then checks that it is tied to item 1055.
        shadowOf(page).receiveResult(open, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        Until.holds("the comment stored", () -> !StandInServer.state().comments().isEmpty()
                && "全屏输入的评论".equals(last(StandInServer.state().comments()).get("content").getAsString()));
        assertEquals(1055, last(StandInServer.state().comments()).get("relationId").getAsLong());
    }

    /**
     * Idles first, then taps the dialog's comment text and takes the started-for-result intent.
     * The caller keeps that intent for the later receiveResult.
     */
    private static Intent openInput(FragmentActivity page, SmallVideoCommentListDialog list) {
        idle(1000);
        // a finger's tap: past the 300 ms (wall clock) click throttle of the previous tap on this view
        UserScreens.tap(list.getView().findViewById(R.id.bottom_bar).findViewById(R.id.tv_comment));
        Intent open = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CommentActivity.class.getName(), open.getComponent().getClassName());
        return open;
    }

    /**
     * ViewPager2's first child is its inner RecyclerView. The holder for position 0 is null until
     * the adapter has bound it, so this returns null until then, which is what Until.holds polls
     * on.
     */
    private static View item(ViewPager2 pager) {
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    /**
     * Looks only one level down, at the child fragments of each top-level fragment, and returns
     * the first of the given type, or null if there is none.
     */
    private static <T extends Fragment> T find(FragmentActivity page, Class<T> type) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    /**
     * Takes the last record in list order. It throws on an empty list, so the caller checks for
     * non-empty first.
     */
    private static JsonObject last(List<JsonObject> records) {
        return records.get(records.size() - 1);
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs the tasks due in that time. No
     * wall-clock time passes, which is why the click throttle needs Thread.sleep.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
