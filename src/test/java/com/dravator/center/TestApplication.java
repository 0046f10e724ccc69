package com.dravator.center;

import com.dravator.standin.StandInServer;
import com.dravator.testsupport.ARouterReset;
import com.dravator.testsupport.AppStateReset;

import javax.net.ssl.HttpsURLConnection;

import okhttp3.internal.tls.OkHostnameVerifier;

/**
 * Robolectric creates "Test" + the manifest's application class when such a class exists, so every
 * test and the start run the app's own Application, after two things only a test run needs: the
 * backend stand-in from its seed data (with its certificate trusted before the app builds its HTTP client, and the
 * device's host check) and a fresh
 * ARouter and app state (Robolectric keeps library and app statics between tests).
 */
public class TestApplication extends Application {
    @Override
    public void onCreate() {
        StandInServer.start();
        StandInServer.reset(); // each test starts from the seed data
        // the device's default host check (the JVM's own refuses every host)
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        ARouterReset.reset();
        AppStateReset.reset();
        super.onCreate();
    }
}
