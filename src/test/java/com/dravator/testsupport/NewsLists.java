package com.dravator.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravator.base.base.BaseParam;
import com.dravator.base.util.PageSkip;
import com.dravator.main.mvp.model.api.ChannelService;
import com.dravator.main.mvp.model.data.SearchNewsListModel;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.channel.param.ChannelParam;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.ui.activity.ChannelNewsListActivity;
import com.dravator.standin.StandInServer;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * News lists as a user reaches them: a channel as the app gets it (its ChannelService call), opened
 * as its own page the way the child-channel grids open one; an item as the app's search gets it; a list row laid out on a screen; the
 * texts shown in a view tree.
 */
public final class NewsLists {
    private NewsLists() {
    }

    /** The top-level channel the backend lists under {@code name}. */
    public static ChannelData channel(String name) {
        BaseParam<ChannelParam> param = new BaseParam<>(RuntimeEnvironment.getApplication());
        ChannelParam channelParam = new ChannelParam();
        channelParam.setParentId(0);
        param.setBizParam(channelParam);
        for (ChannelData channel : HBaseApplication.getInstance().getAppComponent().repositoryManager()
                .obtainRetrofitService(ChannelService.class).getChannelList(param).blockingFirst().getData()) {
            if (name.equals(channel.getName())) {
                return channel;
            }
        }
        throw new AssertionError("no channel " + name);
    }

    /** The item as the app's search gets it from the server (seed title, filtered by type). */
    public static NewsListData searchItem(long id) {
        AppComponent component = HBaseApplication.getInstance().getAppComponent();
        JsonObject seed = StandInServer.state().newsItem(id);
        List<NewsListData> records = new SearchNewsListModel(component.repositoryManager(), component.gson(),
                RuntimeEnvironment.getApplication())
                .searchNews(seed.get("title").getAsString(), seed.get("type").getAsInt(), 1)
                .blockingFirst().getData().getRecords();
        for (NewsListData item : records) {
            if (item.getId() == id) {
                return item;
            }
        }
        throw new AssertionError("search did not return news " + id);
    }

    /** PageSkip.startActivity(ctx, "/main/channelNewsList", {SKIP_DATA}), then the page it starts. */
    public static ActivityController<ChannelNewsListActivity> open(ChannelData channel) {
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SKIP_DATA", channel);
        PageSkip.startActivity(app, "/main/channelNewsList", bundle);
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null || !ChannelNewsListActivity.class.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("channel page not started: " + intent);
        }
        return Robolectric.buildActivity(ChannelNewsListActivity.class, intent).setup();
    }

    /** Lays the list out 720 px wide and {@code height} px tall, scrolled to the row, and returns it. */
    public static View row(RecyclerView list, int position, int height) {
        int w = View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        list.measure(w, h);
        list.layout(0, 0, 720, height);
        list.scrollToPosition(position);
        list.measure(w, h);
        list.layout(0, 0, 720, height);
        View row = list.getLayoutManager().findViewByPosition(position);
        if (row == null) {
            throw new AssertionError("row " + position + " not laid out");
        }
        return row;
    }

    public static View row(RecyclerView list, int position) {
        return row(list, position, 2400);
    }

    /** The texts of the shown TextViews under {@code view}, in tree order (no layout pass). */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText() != null && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
