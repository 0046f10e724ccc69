/*
 * Logs in, opens an article through NewsDetailActivityTest.openFilledArticle, and follows its
 * comment icon to CommentDetailActivity. There it pages through the comments, sends one through
 * the CommentDialog, and passes the page's result back to the article. StandInServer is reset
 * before each test, so the counts of 15 and then 16 comments always start from the same data.
 * comments and pullUp are package-level statics that MyCommentListActivityTest also uses.
 */
package com.dravator.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.widget.dialog.CommentDialog;
import com.dravator.main.R;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** All comments of an item, paged, and a comment added there. */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshBackend() {
        StandInServer.reset();
    }

    @Test
    public void allCommentsPageThroughAndASentCommentRefreshesThemAndTheArticlesList() {
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        // The login goes through a LoginModel built from the app's own DI component, and it must
        // succeed before any page is opened.
        assertTrue(new LoginModel(component.repositoryManager(), component.gson(), app)
                .loginByPassword("zhangsan", "123456").blockingFirst().isSuccess());
        NewsDetailActivity detail = NewsDetailActivityTest.openFilledArticle(1001);
        Until.holds("the hot comments", () -> "追加评论11".equals(NewsDetailActivityTest.firstComment(detail)));
        detail.bottomBar.findViewById(R.id.iv_comment).performClick();
        // The article starts this page for a result. The same Intent is the request that
        // receiveResult is given at the end.
        Intent open = shadowOf(detail).getNextStartedActivityForResult().intent;
        CommentDetailActivity page = Robolectric.buildActivity(CommentDetailActivity.class, open).setup().get();

        RecyclerView list = page.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // The first load brings 10 of the 15 comments; the title shows the total.
        Until.holds("the first page", () -> comments(list).size() == 10);
        assertEquals("全部评论(15)", page.mTitleBar.getTitle().getText().toString());
        List<String> texts = Screen.texts(list);
        assertTrue(texts.toString(), texts.contains("追加评论11") && texts.contains("李四"));

        pullUp(refresh);
        // The second load adds the remaining 5, making 15. The last one is 第1条评论, the oldest.
        Until.holds("the second page", () -> comments(list).size() == 15);
        assertEquals("第1条评论：写得好！", comments(list).get(14).getContent());
        MainLooperWait.until("no more comments", () -> Screen.texts(refresh.getRefreshFooter().getView()).contains("没有更多评论了"));

        page.bottomBar.findViewById(R.id.tv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog input = null;
        // Every fragment is scanned and the last CommentDialog found is kept; if none is found,
        // the assertNotNull below fails.
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentDialog) {
                input = ((CommentDialog) f).getDialog();
            }
        }
        assertNotNull(input);
        ((EditText) input.findViewById(R.id.etComment)).setText("全部评论页发的评论");
        input.findViewById(R.id.tvSend).performClick();
        // After sending, the list reloads from its first page. The size goes back to 10 with the
        // new comment first, and the title's total rises from 15 to 16.
        MainLooperWait.until("the list refreshed with it", () -> comments(list).size() == 10
                && "全部评论页发的评论".equals(comments(list).get(0).getContent()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("全部评论(16)", page.mTitleBar.getTitle().getText().toString());

        // back on the article, its hot comments are reloaded
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // The page's own result code and Intent are passed on, so the article reacts exactly as it
        // would to this page finishing.
        shadowOf(detail).receiveResult(open, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        Until.holds("the article's list reloaded", () -> "全部评论页发的评论".equals(NewsDetailActivityTest.firstComment(detail)));
    }

    static void pullUp(SmartRefreshLayout refresh) {
        // A load more is started only once the layout reports no refresh or load in progress.
        Until.holds("the refresh layout at rest", () -> refresh.getState() == RefreshState.None);
        refresh.autoLoadMore();
        // idleFor advances the main looper's clock by one second and runs the tasks that fall due,
        // including delayed ones.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @SuppressWarnings("unchecked")
    static List<CommentListData> comments(RecyclerView list) {
        // With no adapter set yet this returns an empty list, so polling conditions read a size of
        // 0 instead of throwing.
        return list.getAdapter() == null ? java.util.Collections.emptyList()
                : (List<CommentListData>) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }
}
