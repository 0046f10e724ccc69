/*
 * Tests the live detail screen against StandInServer. open() signs a user in, calls MainUtils.skip
 * from a bare activity, and builds LiveDetailActivity from the intent it started. detail() then
 * waits until LiveDetailFragment exists and has a view. setUp routes Rx's computation scheduler to
 * a TestScheduler, and tearDown undoes this, so the chat's timed poll fires only when the test
 * advances that clock. The assertions read on-screen texts through Screen, stored data through
 * StandInServer.state(), and toasts and dialogs through Robolectric's shadows.
 */
package com.dravator.live.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dravator.base.widget.dialog.CommentDialog;
import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.live.R;
import com.dravator.live.mvp.model.data.LiveDetailModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.live.mvp.ui.fragment.LiveChatListFragment;
import com.dravator.live.mvp.ui.fragment.LiveDetailFragment;
import com.dravator.main.MainUtils;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.AppStateReset;
import com.dravator.testsupport.NewsLists;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.google.gson.JsonObject;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A live's detail page, opened from its news item as a list does
 * (MainUtils.skip), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Supplies the repository manager and gson used to build app models that call the backend
     * directly, outside any page.
     */
    private AppComponent component;
    /** The chat's 20 s poll runs on Rx's computation timer; the test moves its clock. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // Both resets run before anything is opened. This lets assertions such as
        // liveApplies().get(0) and the chat contents depend only on what the current test did.
        StandInServer.reset();
        AppStateReset.reset();
        component = HBaseApplication.getInstance().getAppComponent();
        // Every request for the computation scheduler now returns the same TestScheduler. It must
        // be installed before a page starts its poll, or that poll would run on real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    @After
    public void tearDown() {
        // Clears all RxJavaPlugins handlers so the TestScheduler does not outlive this test.
        RxJavaPlugins.reset();
    }

    /** Header, scene strip with the first scene on the player, guests, chat and reports tabs; switching scenes. */
    @Test
    public void aLiveOpensWithItsScenesGuestsChatAndReportsAndSwitchesScenes() {
        // The expected texts come from the live whose id is 5001 on the server: header, guest
        // count, scene titles and the two tab labels.
        LiveDetailFragment detail = detail(open(5001L));
        View root = detail.getView();
        List<String> texts = Screen.texts(root);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("示例电视台", "城市发布会直播，欢迎收看。", "嘉宾(3)",
                "城市发布会直播·机位1", "城市发布会直播·机位2", "聊天室", "图文直播")));
        assertEquals("the apply card is hidden when no sign-up is needed", View.GONE, root.findViewById(R.id.cv_apply).getVisibility());
        // the live scene is on the player, with its cover and start button
        assertTrue(Screen.texts(root.findViewById(R.id.video_player)).contains("城市发布会直播·机位1"));
        // one title on it: the cover, with its own back, title and share, lies over the player's top bar
        View cover = root.findViewById(R.id.thumb);
        // In a shared parent a child with a higher index draws over one with a lower index. So the
        // cover is visible and lies above the top bar only if its index is greater.
        ViewGroup controls = (ViewGroup) cover.getParent();
        assertTrue(cover.isShown() && controls.indexOfChild(cover) > controls.indexOfChild(controls.findViewById(R.id.layout_top)));

        // the second scene: its own guest and its title on the player
        RecyclerView scenes = root.findViewById(R.id.rv_live_multi);
        // findViewByPosition returns only rows that are laid out, so this relies on the strip
        // having been laid out by setup.
        scenes.getLayoutManager().findViewByPosition(1).performClick();
        // Switching scenes reloads the guests asynchronously, so the test waits for the new count
        // instead of checking at once.
        Until.holds("the second scene's guests", () -> Screen.texts(root).contains("嘉宾(1)"));
        assertTrue(Screen.texts(root.findViewById(R.id.video_player)).contains("城市发布会直播·机位2"));

        // the two tabs: chat and reports (newest first)
        Until.holds("the chat and the reports", () -> Screen.texts(root).containsAll(Arrays.asList("直播聊天6",
                "第12条现场报道：城市发布会直播进行中。")));
    }

    /** The chat polls its first page every 20 s, and a posted chat line is stored and shown at once. */
    @Test
    public void theChatRefreshesItselfAndPostsAComment() {
        LiveDetailFragment detail = detail(open(5001L));
        Until.holds("the chat", () -> chatLines(detail).contains("直播聊天6"));

        // a line arrives on the server from elsewhere; the list shows it on the next poll
        new LiveDetailModel(component.repositoryManager(), component.gson(), app).addComment(5001L, "别处发的一句").blockingFirst();
        // Running all pending main-looper work shows that adding the comment alone does not
        // refresh the list.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(chatLines(detail).contains("别处发的一句"));
        // Advancing the TestScheduler by 20 seconds fires the chat's poll once; that poll brings
        // in the line added on the server.
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        Until.holds("the polled line", () -> chatLines(detail).contains("别处发的一句"));

        // The hint tap adds CommentDialog as a child fragment. The looper is idled so the fragment
        // transaction has committed before the search below.
        detail.getView().findViewById(R.id.tv_comment_hint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentDialog dialog = null;
        // Keeps the last CommentDialog among the child fragments; it stays null if the tap added
        // none.
        for (Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (f instanceof CommentDialog) {
                dialog = (CommentDialog) f;
            }
        }
        assertNotNull("the comment dialog", dialog);
        ((EditText) dialog.getDialog().findViewById(R.id.etComment)).setText("现场很精彩");
        dialog.getDialog().findViewById(R.id.tvSend).performClick();
        Until.holds("the posted line in the chat", () -> chatLines(detail).contains("现场很精彩"));
        assertEquals(app.getString(R.string.comment_success), ShadowToast.getTextOfLatestToast());
        // The OR over all stored comments passes if any one has relationId 5001, type 2 and the
        // posted text.
        boolean stored = false;
        for (JsonObject c : StandInServer.state().comments()) {
            stored |= c.get("relationId").getAsLong() == 5001 && c.get("type").getAsInt() == 2 && "现场很精彩".equals(c.get("content").getAsString());
        }
        assertTrue("stored as a live chat comment", stored);
    }

    /** A live that needs sign-up shows the apply card; applying is stored. */
    @Test
    public void signingUpIsStored() {
        LiveDetailFragment detail = detail(open(5002L));
        View apply = detail.getView().findViewById(R.id.cv_apply);
        assertEquals(View.VISIBLE, apply.getVisibility());
        apply.performClick();
        // Applying is asynchronous, so the test waits until a sign-up exists and then reads the
        // first one.
        Until.holds("the sign-up stored", () -> !StandInServer.state().liveApplies().isEmpty());
        JsonObject stored = StandInServer.state().liveApplies().get(0);
        assertEquals(5002L, stored.get("liveId").getAsLong());
        // The user id is the account that login() signs in before the page opens.
        assertEquals(10001L, stored.get("userId").getAsLong());
        Until.holds("the toast", () -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** An offline live says so and closes; a link-type live shows its page. */
    @Test
    public void anOfflineLiveClosesAndALinkLiveShowsItsPage() {
        LiveDetailActivity offline = open(5005L);
        // The offline notice appears only after the detail has loaded, so the test waits for the
        // latest dialog to be showing.
        Until.holds("the offline notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's first content child holds the notice text and the confirm button.
        View content = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(Screen.texts(content).toString(), Screen.texts(content).contains("直播已下线"));
        Screen.click(content, "确定");
        assertTrue(offline.isFinishing());

        LiveDetailActivity link = open(5004L);
        // A link-type live hosts WebLinkFragment under its simple class name. The page shows the
        // title that came in the intent.
        Until.holds("the link page", () -> link.getSupportFragmentManager().findFragmentByTag(WebLinkFragment.class.getSimpleName()) != null);
        assertTrue(Screen.texts(link.getWindow().getDecorView()).contains(link.getIntent().getStringExtra("title")));
    }

    /** The guest row opens the scene's guests; a guest opens their profile. */
    @Test
    public void aScenesGuestsOpenAGuestsProfile() {
        LiveDetailFragment detail = detail(open(5001L));
        Until.holds("the guest row", () -> Screen.texts(detail.getView()).contains("嘉宾(3)"));
        // The row only starts LiveGuestListActivity with the scene's report id. Robolectric does
        // not launch it, so the test builds it from the captured intent.
        detail.getView().findViewById(R.id.ll_live_guest_container).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveGuestListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(50011L, intent.getLongExtra("reportId", 0));

        LiveGuestListActivity guests = Robolectric.buildActivity(LiveGuestListActivity.class, intent).setup().get();
        View page = guests.getWindow().getDecorView();
        Until.holds("three guests", () -> Screen.texts(page).containsAll(Arrays.asList("主持人小王", "陈教授")));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        list.getLayoutManager().findViewByPosition(1).performClick();
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveGuestDetailActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(20001L, profile.getLongExtra("guestId", 0));

        // The profile activity is built from the intent that the guest click started, in the same
        // way.
        LiveGuestDetailActivity guest = Robolectric.buildActivity(LiveGuestDetailActivity.class, profile).setup().get();
        View card = guest.getWindow().getDecorView();
        Until.holds("the profile", () -> Screen.texts(card).contains("陈教授"));
        assertTrue(Screen.texts(card).toString(), Screen.texts(card).containsAll(Arrays.asList("教授", "示例大学", "北京市 东城区", "陈教授，示例大学教授。")));
    }

    /** The cover's more button, tapped where it shows, opens the share board. */
    @Test
    public void shareOpensTheBoard() {
        LiveDetailFragment detail = detail(open(5001L));
        UserScreens.touch(detail.getView().findViewById(R.id.iv_more));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        View board = ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(Screen.texts(board).toString(), Screen.texts(board).containsAll(Arrays.asList("微信", "朋友圈")));
    }

    // ---- helpers

    static void login(Application app) {
        // Signs in through LoginModel against the backend and stores the user with UserUtils. It
        // is package-private, so other tests in this package can call it.
        AppComponent c = HBaseApplication.getInstance().getAppComponent();
        UserData user = new LoginModel(c.repositoryManager(), c.gson(), app)
                .loginByPassword("13800000001", "123456").blockingFirst().getData();
        UserUtils.setUserData(app, user);
    }

    private LiveDetailActivity open(long id) {
        return open(NewsLists.searchItem(id));
    }

    private LiveDetailActivity open(NewsListData item) {
        // The sign-in comes first because MainUtils.skip sends a signed-out user to the login page
        // instead of the live, as MainUtilsTest checks.
        login(app);
        // Any built activity serves as the page that calls skip.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        MainUtils.skip(list, item);
        // Idling the looper lets any start that skip posted be recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LiveDetailActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LiveDetailActivity.class, intent).setup().get();
    }

    private static LiveDetailFragment detail(LiveDetailActivity page) {
        // The fragment is looked up by its full class name as its tag. Both the fragment and its
        // view are awaited because it may be attached after the activity's setup.
        String tag = LiveDetailFragment.class.getName();
        Until.holds("the detail fragment", () -> page.getSupportFragmentManager().findFragmentByTag(tag) != null
                && page.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
        return (LiveDetailFragment) page.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The chat tab's lines, as its list holds them. */
    private static List<String> chatLines(LiveDetailFragment detail) {
        // Collects lines from every LiveChatListFragment that has a view. It yields an empty list
        // while the tab is not yet created, so Until.holds keeps polling instead of failing.
        List<String> lines = new java.util.ArrayList<>();
        for (Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (f instanceof LiveChatListFragment && f.getView() != null) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                for (Object o : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
                    lines.add(((CommentListData) o).getContent());
                }
            }
        }
        return lines;
    }
}
