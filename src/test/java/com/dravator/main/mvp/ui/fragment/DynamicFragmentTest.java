package com.dravator.main.mvp.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.dravator.base.widget.web.activity.WebLinkActivity;
import com.dravator.base.widget.web.weblink.WebLinkConfigEntity;
import com.dravator.main.R;
import com.dravator.main.mvp.MainActivity;
import com.dravator.main.mvp.model.db.AppDataBase;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.ui.widget.search.IconStartSearchView;
import com.dravator.main.mvp.ui.widget.tab.top.MainColorIndicatorTabLayout;
import com.dravator.testsupport.Screen;
import com.dravator.testsupport.MainLooperWait;
import com.dravator.testsupport.PersonalScreens;
import com.dravator.testsupport.UserScreens;
import com.dravator.zxing.ScanActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The home page (page 0 of the main screen) builds its header from the home
 * layout and shows the backend's channels, merged with the ones the user saved, as tabs in the
 * header's tab widget; a scan from the header's scan widget (the app's scan screen) opens the
 * scanned link. (The edit-channels widget and its result are in ChannelManagerActivityTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void noSavedChannels() {
        AppDataBase.getInstance(app).clearAllTables();
    }

    @Test
    public void homeShowsTheBackendChannelsMergedWithTheSavedOnesAsTabsUnderTheHeaderWidgets() {
        // as the channel manager saved them: 科技 subscribed and moved before 直播, the rest dropped
        List<ChannelData> saved = Arrays.asList(channel(1, "推荐", true, true), channel(2, "视频", true, true),
                channel(9, "科技", false, true), channel(3, "直播", false, true), channel(4, "专题", false, false),
                channel(5, "音频", false, false), channel(6, "小视频", false, false), channel(7, "活动", false, false),
                channel(8, "服务指南", false, false));
        for (int i = 0; i < saved.size(); i++) {
            saved.get(i).setPosition(i);
        }
        AppDataBase.getInstance(app).channelDao().addChannels(saved);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DynamicFragment home = (DynamicFragment) activity.getMainPagerAdapter().getCurrentFragment();
        SlidingTabLayout tabs = home.getView().findViewById(R.id.tab_layout);
        MainLooperWait.until("the channel tabs show", () -> tabs.getTabCount() > 0);
        assertEquals(Arrays.asList("推荐", "视频", "科技", "直播"), titles(tabs));
        ViewPager pager = home.getView().findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());

        // the header rows of config_jdz.json: the search box with the scan image (location 0), then
        // the tabs with the edit-channels image (location 1); the tabs are the header's tab widget
        LinearLayout header = home.getView().findViewById(R.id.ll_dynamic);
        IconStartSearchView search = Screen.find(header, IconStartSearchView.class);
        ViewGroup tabRow = (ViewGroup) Screen.find(header, MainColorIndicatorTabLayout.class).getParent();
        assertSame(tabRow, tabs.getParent().getParent().getParent());
        assertTrue(tabRow.getChildAt(1) instanceof ImageView);
        assertTrue(header.indexOfChild((View) search.getParent()) < header.indexOfChild(tabRow));
    }

    /**
     * The scan image opens the app's scan screen; a QR code of a web address in an album photo comes
     * back to the home page, which opens that page; a scan left with the back button opens nothing.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the album photo is decoded from its pixels
    public void aQrCodeFromTheAlbumIsOpenedAsAWebPageAndACancelledScanOpensNothing() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DynamicFragment home = (DynamicFragment) activity.getMainPagerAdapter().getCurrentFragment();
        MainLooperWait.until("the channels are loaded", () -> home.getChannelDiffData() != null);
        // the scan button is next to the header's search box
        View scan = ((ViewGroup) Screen.find(home.getView(), IconStartSearchView.class).getParent()).getChildAt(1);
        UserScreens.tap(scan);
        ShadowActivity.IntentForResult scanning = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanActivity.class.getName(), scanning.intent.getComponent().getClassName());
        ScanActivity scanner = Robolectric.buildActivity(ScanActivity.class, scanning.intent).setup().get();
        Screen.click(scanner.getWindow().getDecorView(), "相册");
        ShadowActivity.IntentForResult album = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());

        String url = "https://api.example/media/page/guide.html";
        BitMatrix code = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        File photo = new File(app.getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(scanner).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        MainLooperWait.until("the scan screen returns the code", scanner::isFinishing);
        shadowOf(activity).receiveResult(scanning.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        MainLooperWait.idleFor(100);
        Intent page = PersonalScreens.started(WebLinkActivity.class);
        WebLinkConfigEntity config = (WebLinkConfigEntity) page.getSerializableExtra("BUNDLE_KEY_WEB_CONFIG_MODE");
        assertEquals(url, config.getWebUrl());

        UserScreens.tap(scan);
        scanning = shadowOf(activity).getNextStartedActivityForResult();
        scanner = Robolectric.buildActivity(ScanActivity.class, scanning.intent).setup().get();
        UserScreens.tap(scanner.findViewById(com.dravator.zxing.R.id.zxing_iv_back));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(scanner).getResultCode());
        shadowOf(activity).receiveResult(scanning.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        MainLooperWait.idleFor(100);
        assertNull(PersonalScreens.started(WebLinkActivity.class));
    }

    private static ChannelData channel(int id, String name, boolean fixed, boolean subscribed) {
        ChannelData c = new ChannelData();
        c.setId(id);
        c.setName(name);
        c.setFixed(fixed ? 1 : 0);
        c.setSubscribe(subscribed);
        c.setShowed(1);
        c.setEdited(true);
        return c;
    }

    private static List<String> titles(SlidingTabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(tabs.getTitleView(i).getText().toString());
        }
        return out;
    }
}
