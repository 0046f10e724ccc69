package com.dravator.center;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dravator.base.service.MainService;
import com.dravator.base.util.ShareUtils;
import com.dravator.xinhuasdk.base.HBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's own Application starts from the manifest and runs its start-up to the end. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationStartTest {
    @Test
    public void applicationStartsWithItsComponentAndRoutes() {
        assertSame(RuntimeEnvironment.getApplication(), HBaseApplication.getInstance());
        assertNotNull(HBaseApplication.getInstance().getAppComponent().repositoryManager());
        assertNotNull(ARouter.getInstance().navigation(MainService.class));
        // the last step of Application.onCreate: the share platforms' keys
        assertTrue(ShareUtils.hasWxConfig());
    }
}
