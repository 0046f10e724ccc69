/*
 * Logs in, opens the my-comment page through its ARouter path, and checks that every listed
 * comment carries the logged-in user's nickname and shows the title of the item it was written on.
 * A click on that title starts NewsDetailActivity for item 1001. Comment data is read through
 * CommentDetailActivityTest.comments, and StandInServer is reset before the test.
 */
package com.dravator.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.main.R;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My own comments, each with the item it was written on, which opens. */
@RunWith(RobolectricTestRunner.class)
public class MyCommentListActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshBackend() {
        StandInServer.reset();
    }

    @Test
    public void myCommentsListOnlyMineWithTheirOriginalItemWhichOpens() {
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        assertTrue(new LoginModel(component.repositoryManager(), component.gson(), app)
                .loginByPassword("zhangsan", "123456").blockingFirst().isSuccess());
        // ARouter starts the activity on the application context, and Robolectric records the
        // start, so the next line builds the page from that recorded Intent.
        ARouter.getInstance().build("/main/myComment").navigation(app);
        MyCommentListActivity page = Robolectric.buildActivity(MyCommentListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("我的评论", page.mTitleBar.getTitle().getText().toString());
        RecyclerView list = page.findViewById(R.id.recyclerView);
        Until.holds("my comments", () -> !CommentDetailActivityTest.comments(list).isEmpty());
        // Every comment must match the nickname, not just the first one.
        assertTrue(CommentDetailActivityTest.comments(list).stream().allMatch(c -> "张三".equals(c.getNickName())));

        List<String> texts = Screen.texts(list);
        assertEquals("追加评论10", texts.get(1));
        assertTrue(texts.toString(), texts.contains("原文：城市更新观察（1）"));
        // findViewByPosition(0) returns the first item's view only because setup has already laid
        // out the list.
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("原文：城市更新观察（1）", ((TextView) first.findViewById(R.id.tv_original)).getText().toString());
        first.findViewById(R.id.ll_original_container).performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The opened article is identified by the id inside the SKIP_DATA parcel; it matches the
        // title shown, 城市更新观察（1）.
        assertEquals(1001, ((NewsListData) opened.getParcelableExtra("SKIP_DATA")).getId());
    }
}
