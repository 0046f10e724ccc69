package com.dravator.main;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dravator.base.path.LivePaths;
import com.dravator.base.path.MainPaths;
import com.dravator.base.util.PageSkip;
import com.dravator.base.widget.web.weblink.WebLinkSkip;
import com.dravator.main.mvp.model.db.AppDataBase;
import com.dravator.main.mvp.model.entity.advert.AdvertListData;
import com.dravator.main.mvp.model.entity.config.TenantConfig;
import com.dravator.main.mvp.model.entity.news.NewsListData;
import com.dravator.main.mvp.model.entity.news.NewsType;
import com.dravator.main.mvp.model.entity.splash.SplashData;
import com.dravator.main.mvp.search.SearchActivity;
import com.dravator.main.mvp.ui.widget.dynamic.bean.DynamicData;
import com.dravator.main.mvp.ui.widget.dynamic.bean.HeaderDynamicData;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.utils.DataHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import timber.log.Timber;

/**
 * Main module helper: opens the page of each news type, keeps the read history (Room table
 * read_news) and holds the app-wide state (home layout config, tenant config, body font size,
 * privacy consent and guide flags). MainServiceImpl answers other modules from this state.
 */
public class MainUtils {

    /**
     * Keys of the stored values. Changing one makes the value saved under the old key unreadable.
     */
    private static final String KEY_AGREE_PROTOCOL = "KEY_AGREE_PROTOCOL";
    private static final String KEY_SHOW_GUIDE = "KEY_SHOW_GUIDE";
    private static final String KEY_FONT_SIZE = "KEY_FONT_SIZE";
    private static final String KEY_TENANT_CONFIG = "KEY_TENANT_CONFIG";

    /**
     * Font size steps 1 to 4 (75, 100, 125, 150 percent, see TextSizeUtil); 2 is the normal size.
     */
    private static final int DEFAULT_FONT_SIZE = 2;

    /**
     * Same asset SplashPresenter.loadDynamicData reads ("dynamic/config_%s.json" with "jdz").
     */
    private static final String DYNAMIC_DATA_ASSET = "dynamic/config_jdz.json";

    /**
     * linkStyle 1: the web page shows its own action bar; 3: the link opens in the system browser.
     */
    private static final int LINK_STYLE_WEB_ACTION_BAR = 1;
    private static final int LINK_STYLE_BROWSER = 3;

    /**
     * Advert forwardType: 1 does nothing, 2 opens linkUrl, 3 opens the news newsId/objectId/newsType.
     */
    private static final int FORWARD_TYPE_LINK = 2;
    private static final int FORWARD_TYPE_NEWS = 3;

    private static volatile DynamicData mDynamicData;
    private static volatile TenantConfig mTenantConfig;
    private static volatile Context mAppContext;

    private MainUtils() {
    }

    /**
     * Opens the page of the item's type. Detail pages get the item as a parcel under SKIP_DATA.
     * Card rows other than search (carousel, child channels) and unknown types open nothing.
     */
    public static void skip(Context context, NewsListData data) {
        if (context == null || data == null) {
            return;
        }
        remember(context);
        switch (data.getType()) {
            case NewsType.NEWS:
                skipDetail(context, MainPaths.ACTIVITY_NEWS_DETAIL, data);
                break;
            case NewsType.PHOTO:
                skipDetail(context, MainPaths.ACTIVITY_PHOTO_DETAIL, data);
                break;
            case NewsType.VIDEO:
                skipDetail(context, MainPaths.ACTIVITY_VIDEO_DETAIL, data);
                break;
            case NewsType.AUDIO:
                skipDetail(context, MainPaths.ACTIVITY_AUDIO_DETAIL, data);
                break;
            case NewsType.WEB:
                skipWeb(context, data);
                break;
            case NewsType.THEME:
                skipDetail(context, MainPaths.ACTIVITY_THEME_DETAIL, data);
                break;
            case NewsType.LIVE:
                skipLive(context, data);
                break;
            case NewsType.ACTIVITY:
                // An activity has no page of its own here; its link is opened when it has one.
                openLink(context, data.getLinkUrl(), data.getLinkStyle(), data.getRealTitle());
                break;
            case NewsType.SMALL_VIDEO:
                // Without SKIP_ID the small video page shows this one item.
                skipDetail(context, MainPaths.ACTIVITY_SMALL_VIDEO_DETAIL, data);
                break;
            case NewsType.ADVERT:
                skipAdvertData(context, data.getAdvertData());
                break;
            case NewsType.CARD_SEARCH:
                SearchActivity.launchSelf(context);
                break;
            default:
                break;
        }
    }

    /**
     * Click on the splash advert: forwardType 2 opens its link, 3 the news it names, 1 nothing.
     */
    public static void skipAdvert(Context context, SplashData splashData) {
        skipAdvertData(context, splashData);
    }

    private static void skipAdvertData(Context context, AdvertListData advert) {
        if (context == null || advert == null) {
            return;
        }
        if (advert.getForwardType() == FORWARD_TYPE_LINK) {
            openLink(context, advert.getLinkUrl(), advert.getLinkStyle(), advert.getTitle());
        } else if (advert.getForwardType() == FORWARD_TYPE_NEWS) {
            NewsListData news;
            if (advert instanceof SplashData) {
                news = ((SplashData) advert).getNewsListData();
            } else {
                news = new NewsListData();
                news.setId(advert.getNewsId());
                news.setObjectId(advert.getObjectId());
                news.setType(advert.getNewsType());
                news.setLinkUrl(advert.getLinkUrl());
                news.setLinkStyle(advert.getLinkStyle());
            }
            // The detail pages credit an advert view instead of a news view for these.
            news.setAdvertSkip(true);
            // An advert never names another advert, so this does not come back here.
            if (news.getType() != NewsType.ADVERT) {
                skip(context, news);
            }
        }
    }

    private static void skipDetail(Context context, String path, NewsListData data) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PageSkip.SKIP_DATA, data);
        PageSkip.startActivity(context, path, bundle);
    }

    /**
     * linkStyle 3 with a link goes to the system browser. A news item (id set) opens the web detail
     * page, which loads the link from the news detail; a bare link opens the in-app browser.
     */
    private static void skipWeb(Context context, NewsListData data) {
        String url = data.getLinkUrl();
        if (data.getLinkStyle() == LINK_STYLE_BROWSER && !TextUtils.isEmpty(url)) {
            openLink(context, url, LINK_STYLE_BROWSER, data.getRealTitle());
        } else if (data.getId() != 0) {
            skipDetail(context, MainPaths.ACTIVITY_WEB_DETAIL, data);
        } else {
            openLink(context, url, data.getLinkStyle(), data.getRealTitle());
        }
    }

    /**
     * The live page reads the live id from SKIP_ID and needs a signed-in user, as from the live
     * list. objectId is the live itself; items that carry only id use that.
     */
    private static void skipLive(Context context, NewsListData data) {
        long liveId = data.getObjectId() != 0 ? data.getObjectId() : data.getId();
        Bundle bundle = new Bundle();
        bundle.putLong(PageSkip.SKIP_ID, liveId);
        bundle.putString("title", data.getRealTitle());
        bundle.putBoolean("needApply", data.needApply());
        PageSkip.startActivityCheckLogin(context, LivePaths.ACTIVITY_DETAIL, bundle);
    }

    private static void openLink(Context context, String url, int linkStyle, String title) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (linkStyle == LINK_STYLE_BROWSER) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            try {
                context.startActivity(intent);
                return;
            } catch (ActivityNotFoundException e) {
                // no browser: fall back to the in-app one
                Timber.w(e, "no browser for %s", url);
            }
        }
        WebLinkSkip.newBuilder(context)
                .webUrl(url)
                .webTitle(title)
                .followWebTitle(true)
                .needWebActionBar(linkStyle == LINK_STYLE_WEB_ACTION_BAR)
                .builder()
                .toPage();
    }

    /**
     * Records the item as read now (newest first in the history list). Only news items with an id
     * are recorded: cards, adverts and link-only items are not.
     */
    public static void addReadHistory(Context context, NewsListData data) {
        if (context == null || !isHistoryItem(data)) {
            return;
        }
        // A copy is stored, so the caller's item (its saveTime and equality) stays as it is.
        NewsListData record = copy(data);
        record.setSaveTime(System.currentTimeMillis());
        try {
            AppDataBase.getInstance(context).newsListDao().addNews(record);
        } catch (RuntimeException e) {
            Timber.w(e, "read history not saved for %d", data.getId());
        }
    }

    /**
     * True when the item is in the read history.
     */
    public static boolean isReadied(Context context, NewsListData data) {
        if (context == null || !isHistoryItem(data)) {
            return false;
        }
        try {
            return AppDataBase.getInstance(context).newsListDao().getNews(data.getId()) != null;
        } catch (RuntimeException e) {
            Timber.w(e, "read history not readable for %d", data.getId());
            return false;
        }
    }

    private static boolean isHistoryItem(NewsListData data) {
        return data != null && data.getId() != 0
                && data.getType() > 0 && data.getType() < NewsType.CARD_BASE_NUMBER;
    }

    private static NewsListData copy(NewsListData data) {
        Parcel parcel = Parcel.obtain();
        try {
            data.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return NewsListData.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /**
     * The home layout config (header, bottom tabs, app background). SplashPresenter loads it on an
     * io thread at start; a page that asks before then gets it read here from the same asset.
     * Null when the asset is missing or unreadable.
     */
    public static DynamicData getDynamicData() {
        DynamicData data = mDynamicData;
        if (data == null) {
            data = loadDynamicData();
        }
        return data;
    }

    public static void setDynamicData(DynamicData dynamicData) {
        mDynamicData = dynamicData;
    }

    private static synchronized DynamicData loadDynamicData() {
        if (mDynamicData != null) {
            return mDynamicData;
        }
        Context context = appContext();
        if (context == null) {
            return null;
        }
        StringBuilder json = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DYNAMIC_DATA_ASSET), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                json.append(line);
            }
        } catch (IOException e) {
            Timber.w(e, "no %s", DYNAMIC_DATA_ASSET);
            return null;
        }
        try {
            mDynamicData = new Gson().fromJson(json.toString(), DynamicData.class);
        } catch (JsonParseException e) {
            Timber.w(e, "bad %s", DYNAMIC_DATA_ASSET);
        }
        return mDynamicData;
    }

    /**
     * Whether the home lists show a search row (layout config showSearch).
     */
    public static boolean isShowSearch() {
        DynamicData data = getDynamicData();
        return data != null && data.isShowSearch();
    }

    /**
     * Background colour of the home header ("bgc"), which the magic channel's rows share; null
     * when none is configured.
     */
    public static String getMagicBackgroundColor() {
        DynamicData data = getDynamicData();
        HeaderDynamicData header = data == null ? null : data.getHeader();
        return header == null ? null : header.getBackgroundColor();
    }

    /**
     * The body font size step, 1 to 4; 2 until the user picks one.
     */
    public static int getFontSize(Context context) {
        if (context == null) {
            return DEFAULT_FONT_SIZE;
        }
        return DataHelper.getIntergerSF(context, KEY_FONT_SIZE, DEFAULT_FONT_SIZE);
    }

    public static void setFontSize(Context context, int fontSize) {
        remember(context);
        DataHelper.setIntergerSF(context, KEY_FONT_SIZE, fontSize);
    }

    /**
     * Stores the tenant config from the server (theme colour, policy, points and about URLs); it
     * is kept for later starts, when it has not come yet.
     */
    public static void setTenantConfig(Context context, TenantConfig tenantConfig) {
        remember(context);
        mTenantConfig = tenantConfig;
        DataHelper.saveDeviceData(context, KEY_TENANT_CONFIG, tenantConfig);
    }

    /**
     * The tenant config of this start, else the one saved last time; null when there never was
     * one.
     */
    static TenantConfig getTenantConfig(Context context) {
        TenantConfig config = mTenantConfig;
        if (config == null && context != null) {
            Object saved = DataHelper.getDeviceData(context, KEY_TENANT_CONFIG);
            if (saved instanceof TenantConfig) {
                config = (TenantConfig) saved;
                mTenantConfig = config;
            }
        }
        return config;
    }

    /**
     * Whether the user accepted the privacy notice.
     */
    public static boolean isAgreeProtocol(Context context) {
        remember(context);
        return DataHelper.getBooleanSF(context, KEY_AGREE_PROTOCOL, false);
    }

    public static void setAgreeProtocol(Context context) {
        DataHelper.setBooleanSF(context, KEY_AGREE_PROTOCOL, true);
    }

    /**
     * True once the guide page was shown (it is shown on the first start only).
     */
    public static boolean isShowGuide(Context context) {
        return DataHelper.getBooleanSF(context, KEY_SHOW_GUIDE, false);
    }

    public static void setShowGuide(Context context, boolean showGuide) {
        DataHelper.setBooleanSF(context, KEY_SHOW_GUIDE, showGuide);
    }

    /**
     * Keeps the application context for the calls that take none (layout config, provider).
     */
    static void remember(Context context) {
        if (mAppContext == null && context != null) {
            Context app = context.getApplicationContext();
            mAppContext = app != null ? app : context;
        }
    }

    static Context appContext() {
        Context context = mAppContext;
        if (context == null) {
            context = HBaseApplication.getInstance();
        }
        return context;
    }
}
