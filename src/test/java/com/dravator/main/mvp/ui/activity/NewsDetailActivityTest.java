/*
 * Opens NewsDetailActivity either from a channel list item or directly through MainUtils.skip
 * (openFilledArticle). It then runs the page's bridge request and its completion through
 * WebPage.ask and WebPage.answer. Praise, collect, comments, share and text size are checked both
 * on the views and in the records StandInServer.state() keeps. StandInServer is reset before each
 * test. openFilledArticle, page and firstComment are package-level statics that
 * CommentDetailActivityTest also uses.
 */
package com.dravator.main.mvp.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dravator.base.base.BaseParam;
import com.dravator.base.model.entity.comment.CommentListData;
import com.dravator.base.widget.dialog.CommentDialog;
import com.dravator.base.widget.web.fragment.WebLinkFragment;
import com.dravator.main.MainUtils;
import com.dravator.main.R;
import com.dravator.main.mvp.model.api.ChannelService;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.channel.param.ChannelParam;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.standin.StandInServer;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.Until;
import com.dravator.testsupport.UserScreens;
import com.dravator.testsupport.WebPage;
import com.dravator.user.mvp.model.data.LoginModel;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.widget.webview.X5AdvancedWebView;
import com.google.gson.JsonObject;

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

/**
 * The article page. Its body is the local page detail/detail.html, which
 * asks for the article through the bridge (getNewsContent) and is answered with loadNewsContent;
 * Robolectric runs no JavaScript, so WebPage stands for the page's two steps.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {
    /**
     * The web view's first load must be this local asset rather than a remote page.
     */
    private static final String PAGE = "file:///android_asset/detail/detail.html";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshBackend() {
        StandInServer.reset();
    }

    /** A list item opens the article and the page fills itself. */
    @Test
    public void anArticleOpensFromItsListItemAndShowsBodyKeywordsRelatedNewsAndHotComments() throws Exception {
        Bundle bundle = new Bundle();
        // The channel comes from a direct call to ChannelService, so the channel page is opened
        // with exactly the data the server lists.
        bundle.putParcelable("SKIP_DATA", channel("推荐"));
        ARouter.getInstance().build("/main/channelNewsList").with(bundle).navigation(app);
        ChannelNewsListActivity channelPage = Robolectric.buildActivity(ChannelNewsListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView list = channelPage.findViewById(com.dravator.base.R.id.recyclerView);
        // positionOf adds the adapter's header count, so its result can be passed straight to
        // findViewByPosition.
        Until.holds("the article in the channel list", () -> positionOf(list, 1005) >= 0);
        Screen.texts(list);
        list.getLayoutManager().findViewByPosition(positionOf(list, 1005)).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());

        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        X5AdvancedWebView webView = page(detail).getWebView();
        assertEquals(PAGE, WebPage.of(webView).getLastLoadedUrl());
        // Opening the asset throws if detail/detail.html is missing from the app's assets, which
        // makes the loaded URL above meaningful.
        app.getAssets().open("detail/detail.html").close();
        // text returns null while the count is hidden, so a value of "3" means the article's
        // detail has arrived and been applied.
        Until.holds("the detail (its comment count)", () -> "3".equals(text(detail.bottomBar, R.id.tv_comment_num)));
        // nothing is pushed before the page asks, and nothing but the page is shown yet
        assertNull(WebPage.of(webView).getLastEvaluatedJavascript());
        // Before the page asks, the container holds only the web page; the keywords, share row,
        // related reading and comments are added after the answer.
        assertEquals(1, detail.detailContainer.getChildCount());

        WebPage.ask(webView, "{\"actionName\":\"getNewsContent\",\"callbackActionName\":\"loadNewsContent\"}");
        String script = WebPage.of(webView).getLastEvaluatedJavascript();
        // The reply calls the page's nativeCallJS with the callback name from the request,
        // loadNewsContent, and carries the article's title and body.
        assertTrue(script, script.startsWith("javascript:window.webJSBridge.nativeCallJS({\"actionName\":\"loadNewsContent\""));
        assertTrue(script, script.contains("\"title\":\"文化旅游观察（5）\""));
        assertTrue(script, script.contains("文化旅游第5期"));

        // Answering "true" reports that the page has finished, and only then are the native
        // sections below it filled in.
        WebPage.answer(webView, "true");
        Until.holds("the three hot comments", () -> detail.commentRecyclerView != null && detail.commentRecyclerView.getAdapter().getItemCount() == 3);
        List<String> texts = Screen.texts(detail.detailContainer);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("#文化旅游", "#民生", "4", "微信", "朋友圈",
                "相关阅读", "城市更新观察（1", "乡村振兴观察（2", "科技创新观察（3",
                "热门评论", "第12条评论：写得好！", "第11条评论：写得好！", "第10条评论：写得好！")));
        // the saved (standard) text size is applied to the filled page
        assertEquals(100, webView.getSettings().getTextZoom());

        // the bottom bar's comment count opens all comments of this article
        detail.bottomBar.findViewById(R.id.iv_comment).performClick();
        Intent all = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(CommentDetailActivity.class.getName(), all.getComponent().getClassName());
        // SKIP_ID is read as a long, so the id must be put as a long.
        assertEquals(1005L, all.getLongExtra("SKIP_ID", 0));
    }

    @Test
    public void praiseAndCollectChangeTheCountAndTheIconAndAreStored() throws InterruptedException {
        NewsDetailActivity detail = openFilledArticle(1005);
        ImageView barPraise = detail.bottomBar.findViewById(R.id.iv_praise);
        ImageView barCollect = detail.bottomBar.findViewById(R.id.iv_collect);
        // 1005 starts with 4 praises, unpraised, and uncollected.
        assertEquals("4", detail.sharePraiseNum.getText().toString());
        assertEquals(R.drawable.ic_praise, drawableOf(detail.sharePraiseImage));
        assertEquals(R.drawable.ic_collect_bottom_bar, drawableOf(barCollect));

        detail.detailContainer.findViewById(R.id.ll_praise).performClick();
        Until.holds("the praise count up", () -> "5".equals(detail.sharePraiseNum.getText().toString()));
        assertEquals(R.drawable.ic_praised, drawableOf(detail.sharePraiseImage));
        assertEquals(R.drawable.ic_praised, drawableOf(barPraise));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // stored searches the server's records by field name, so praises are matched on newsId and
        // collects on bizId.
        assertTrue(stored(StandInServer.state().praises(), "newsId", 1005));

        // un-praise from the bottom bar
        barPraise.performClick();
        Until.holds("the praise count down", () -> "4".equals(detail.sharePraiseNum.getText().toString()));
        assertEquals(R.drawable.ic_praise, drawableOf(detail.sharePraiseImage));
        assertEquals(R.drawable.ic_praise, drawableOf(barPraise));
        assertEquals("已取消点赞", ShadowToast.getTextOfLatestToast());
        assertFalse(stored(StandInServer.state().praises(), "newsId", 1005));

        barCollect.performClick();
        Until.holds("the collected icon", () -> drawableOf(barCollect) == R.drawable.ic_collected_bottom_bar);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(stored(StandInServer.state().collects(), "bizId", 1005));

        Thread.sleep(300); // the same button again after the click throttle's window
        barCollect.performClick();
        Until.holds("the uncollected icon", () -> drawableOf(barCollect) == R.drawable.ic_collect_bottom_bar);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(stored(StandInServer.state().collects(), "bizId", 1005));
    }

    /**
     * A comment shows at once (list reloaded, count +1) only where comments need no
     * check (canComment 2); where they are checked first (1) it is stored for review only.
     */
    @Test
    public void aQuickCommentIsSentAndListedUnlessItAwaitsReview() {
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        assertTrue(new LoginModel(component.repositoryManager(), component.gson(), app)
                .loginByPassword("zhangsan", "123456").blockingFirst().isSuccess());

        NewsDetailActivity detail = openFilledArticle(1005);
        sendQuickComment(detail, "好文章，学习了");
        // For 1005 the comment appears at once, and the count rises from 3 to 4.
        Until.holds("the comment listed", () -> "好文章，学习了".equals(firstComment(detail)));
        assertEquals("4", text(detail.bottomBar, R.id.tv_comment_num));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertTrue(stored(StandInServer.state().comments(), "relationId", 1005));

        // On 1006 comments are checked first: the count stays 3, the list keeps its old first
        // comment, and the record is kept with status 0.
        NewsDetailActivity checked = openFilledArticle(1006);
        Until.holds("1006's hot comments", () -> "第15条评论：写得好！".equals(firstComment(checked)));
        sendQuickComment(checked, "等待审核的评论");
        Until.holds("the review notice", () -> "评论已提交，审核通过后展示".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("3", text(checked.bottomBar, R.id.tv_comment_num));
        assertEquals("第15条评论：写得好！", firstComment(checked));
        JsonObject kept = last(StandInServer.state().comments());
        assertEquals("等待审核的评论", kept.get("content").getAsString());
        assertEquals(0, kept.get("status").getAsInt());
    }

    /** 取消 closes the comment box without sending. */
    @Test
    public void cancelClosesTheCommentBoxWithoutSending() {
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        assertTrue(new LoginModel(component.repositoryManager(), component.gson(), app)
                .loginByPassword("zhangsan", "123456").blockingFirst().isSuccess());
        NewsDetailActivity detail = openFilledArticle(1005);
        CommentDialog box = openCommentBox(detail);
        ((EditText) box.getDialog().findViewById(R.id.etComment)).setText("还没想好");
        // After cancel and an idle, the dialog fragment has been removed, and the count of 3 shows
        // nothing was sent.
        box.getDialog().findViewById(R.id.tvCancel).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(box.isAdded());
        assertEquals("3", text(detail.bottomBar, R.id.tv_comment_num));
    }

    /**
     * The share board opens with the configured platforms and "copy link". Without the
     * platform's client app a platform is reported as not installed (board) or answers an error
     * (direct share) and no forward is counted; with the client installed the chosen platform
     * gets the link, success is shown and the forward is counted.
     */
    @Test
    public void shareOpensTheBoardAndAnInstalledClientTakesTheLinkAndTheForwardIsCounted() throws InterruptedException {
        NewsDetailActivity detail = openFilledArticle(1005);
        detail.bottomBar.findViewById(R.id.iv_share).performClick();
        View board = shownDialogContent();
        List<String> items = Screen.texts(board);
        assertTrue(items.toString(), items.containsAll(Arrays.asList("朋友圈", "微信", "QQ", "复制链接")));
        // With no client installed, choosing that platform on the board only shows a not-installed
        // notice.
        Screen.click(board, "微信");
        Until.holds("the not-installed notice", () -> "未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        // the share row's WeChat button shares at once, without the board: no client, no share
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        detail.detailContainer.findViewById(R.id.ll_share_wx).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The direct share from the share row starts no activity and records no share while the
        // client is missing.
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertTrue(StandInServer.state().shares().isEmpty());

        // with QQ installed, QQ on the board gets the link and the forward is counted
        UserScreens.installClient(app, "com.tencent.mobileqq");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Thread.sleep(300); // the same button again after the click throttle's window
        detail.bottomBar.findViewById(R.id.iv_share).performClick();
        Screen.click(shownDialogContent(), "QQ");
        Intent sent = shadowOf(detail).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://api.example/media/news/1005.html"));
        Until.holds("the success notice", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        Until.holds("the forward stored", () -> StandInServer.state().shares().size() == 1);
        // The forward is counted on the item itself as well as being kept as a share record.
        assertEquals(1, StandInServer.state().newsItem(1005).get("forwardCount").getAsLong());

        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Thread.sleep(300);
        detail.bottomBar.findViewById(R.id.iv_share).performClick();
        Screen.click(shownDialogContent(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy link puts the same article URL on the system clipboard that the shared text ends
        // with.
        assertEquals("https://api.example/media/news/1005.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制链接成功！", ShadowToast.getTextOfLatestToast());
    }

    /** The font bar on the title bar's share panel sets the body's size and keeps it. */
    @Test
    public void theTextSizeBarChangesTheBodySizeAndTheNextArticleKeepsIt() {
        NewsDetailActivity detail = openFilledArticle(1005);
        X5AdvancedWebView webView = page(detail).getWebView();
        assertEquals(100, webView.getSettings().getTextZoom());

        detail.mTitleBar.getRightBtn().performClick();
        View panel = shownDialogContent();
        Screen.texts(panel);
        SeekBar bar = panel.findViewById(R.id.fontSeekBar);
        // setProgress clamps 1000 to the bar's maximum. onStopTrackingTouch is called by hand
        // because setProgress does not fire it, and it is this callback that applies and saves the
        // size, giving zoom 150 and stored size 4.
        bar.setProgress(1000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(150, webView.getSettings().getTextZoom());
        assertEquals(4, MainUtils.getFontSize(app));

        NewsDetailActivity next = openFilledArticle(1007);
        // The second article reads the stored size when it opens, so its zoom starts at 150 rather
        // than 100.
        assertEquals(150, page(next).getWebView().getSettings().getTextZoom());
    }

    // ---- the app's own entries and views ----

    private ChannelData channel(String name) {
        // The request carries an empty ChannelParam, asking for the full channel list; a name that
        // is not in the list ends in the AssertionError below.
        BaseParam<ChannelParam> param = new BaseParam<>(app);
        param.setBizParam(new ChannelParam());
        for (ChannelData c : HBaseApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(ChannelService.class).getChannelList(param).blockingFirst().getData()) {
            if (name.equals(c.getName())) {
                return c;
            }
        }
        throw new AssertionError(name);
    }

    private static int positionOf(RecyclerView list, long newsId) {
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        if (adapter == null) {
            return -1;
        }
        List<?> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof NewsListData && ((NewsListData) data.get(i)).getId() == newsId) {
                // The header count is added because the adapter's data list excludes headers,
                // while layout positions include them.
                return i + adapter.getHeaderLayoutCount();
            }
        }
        return -1;
    }

    /**
     * Opened as a push or an advert opens it (id and type only) and filled by its page, which
     * here asks for the article as soon as it can (before or after the detail has come).
     */
    static NewsDetailActivity openFilledArticle(long id) {
        Application app = RuntimeEnvironment.getApplication();
        // Only the id and type 1 are set, so every other field of the page has to come from the
        // detail the activity loads itself.
        NewsListData news = new NewsListData();
        news.setId(id);
        news.setType(1);
        MainUtils.skip(app, news);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        X5AdvancedWebView webView = page(detail).getWebView();
        // The request is sent immediately after setup. The wait that follows ends when the reply
        // is pushed, whether the detail arrived before or after the request.
        WebPage.ask(webView, "{\"actionName\":\"getNewsContent\",\"callbackActionName\":\"loadNewsContent\"}");
        Until.holds("the article pushed to the page", () -> WebPage.of(webView).getLastEvaluatedJavascript() != null);
        WebPage.answer(webView, "true");
        // A non-null sharePraiseNum shows that the native part below the page was added once the
        // answer came back.
        assertNotNull(detail.sharePraiseNum);
        return detail;
    }

    static WebLinkFragment page(NewsDetailActivity detail) {
        // The web page is found by its fragment tag; assertNotNull fails the test if the activity
        // added it under another tag.
        WebLinkFragment page = (WebLinkFragment) detail.getSupportFragmentManager().findFragmentByTag("WebLinkFragment");
        assertNotNull(page);
        return page;
    }

    private static void sendQuickComment(NewsDetailActivity detail, String content) {
        Dialog window = openCommentBox(detail).getDialog();
        ((EditText) window.findViewById(R.id.etComment)).setText(content);
        window.findViewById(R.id.tvSend).performClick();
    }

    private static CommentDialog openCommentBox(NewsDetailActivity detail) {
        detail.bottomBar.findViewById(R.id.tv_comment).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        CommentDialog dialog = null;
        // Every fragment is scanned and the last CommentDialog found is returned; if none is
        // found, the test fails.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommentDialog) {
                dialog = (CommentDialog) f;
            }
        }
        assertNotNull(dialog);
        return dialog;
    }

    static String firstComment(NewsDetailActivity detail) {
        // Returns null both before the comment list exists and while it is empty, so polling
        // conditions can compare with equals without throwing.
        if (detail.commentRecyclerView == null) {
            return null;
        }
        List<?> comments = ((BaseQuickAdapter<?, ?>) detail.commentRecyclerView.getAdapter()).getData();
        return comments.isEmpty() ? null : ((CommentListData) comments.get(0)).getContent();
    }

    private static View shownDialogContent() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        // The first child of the content frame is the layout the dialog was given, so texts and
        // ids are looked up within it.
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // A hidden view yields null, so a comparison with a count fails instead of reading stale
        // text from an invisible view.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    private static int drawableOf(ImageView view) {
        // The shadow records which drawable resource created the image, and that resource id is
        // compared with R.drawable constants.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static boolean stored(List<JsonObject> records, String field, long id) {
        for (JsonObject o : records) {
            // Records without the field are skipped, so a mixed list never throws on a missing
            // key.
            if (o.has(field) && o.get(field).getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject last(List<JsonObject> records) {
        // An empty list makes this throw IndexOutOfBoundsException, so callers use it only after
        // something has been stored.
        return records.get(records.size() - 1);
    }
}
