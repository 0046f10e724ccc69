/*
 * Keeps no state of its own: custom-view and geolocation state is read and written on the fragment
 * through AbsBaseFragment's static accessors. onShowCustomView and onHideCustomView work as a
 * pair. The first stores the view and its callback and adds the view to the content root; the
 * second removes the view, clears both fields and then runs the callback.
 */
package com.dravator.client;

import android.view.View;
import android.view.ViewGroup;

import com.dravator.client.ui.fragment.AbsBaseFragment;
import com.dravator.client.ui.listener.OnReceiveWebTitleListener;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Browser events of the client container for its fragment: progress and title go to the
 * fragment's listeners, a full-screen video is shown over the screen's content, and a page asking
 * for the location is answered when the fragment is in front (at once, or on its next resume).
 */
public class ClientWebChromeClient extends WebChromeClient {

    /**
     * This is the fragment whose listeners receive progress and titles and which holds the custom
     * view and the geolocation request.
     */
    private final AbsBaseFragment fragment;

    public ClientWebChromeClient(AbsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        super.onProgressChanged(view, progress);
        // Either listener may be absent, in which case the event is dropped.
        OnProgressChangedListener listener = AbsBaseFragment.getOnProgressChangedListener(fragment);
        if (listener != null) {
            listener.onProgressChanged(progress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        OnReceiveWebTitleListener listener = AbsBaseFragment.getWebTitleListener(fragment);
        if (listener != null) {
            listener.onReceiveTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        ViewGroup contentRoot = AbsBaseFragment.getContentRoot(fragment);
        // A second full-screen request while one is showing, or a fragment without a content root,
        // is refused at once through onCustomViewHidden.
        if (AbsBaseFragment.getCustomView(fragment) != null || contentRoot == null) {
            callback.onCustomViewHidden();
            return;
        }
        AbsBaseFragment.setCustomView(fragment, view);
        AbsBaseFragment.setCustomViewCallback(fragment, callback);
        // The view is added last, so it draws above the content root's other children.
        contentRoot.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onHideCustomView() {
        View customView = AbsBaseFragment.getCustomView(fragment);
        // When nothing is shown, a hide does nothing and the callback is not run a second time.
        if (customView == null) {
            return;
        }
        ViewGroup contentRoot = AbsBaseFragment.getContentRoot(fragment);
        if (contentRoot != null) {
            contentRoot.removeView(customView);
        }
        IX5WebChromeClient.CustomViewCallback callback = AbsBaseFragment.getCustomViewCallback(fragment);
        // The fields are cleared before the callback runs, so onShowCustomView would accept a new
        // view if the callback led to one.
        AbsBaseFragment.setCustomView(fragment, null);
        AbsBaseFragment.setCustomViewCallback(fragment, null);
        if (callback != null) {
            callback.onCustomViewHidden();
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        // Origin and callback are stored before the resumed check so that either branch leaves
        // them on the fragment.
        AbsBaseFragment.setGeoOrigin(fragment, origin);
        AbsBaseFragment.setGeoCallback(fragment, callback);
        if (fragment.isResumed()) {
            GeoPermissionHelper.requestGeoPermission(fragment, origin, callback, () -> {
                // Once the request completes, the fragment is marked as loaded.
                fragment.pageLoaded = true;
                return null;
            });
        } else {
            // The stored origin and callback stay on the fragment for that later answer.
            AbsBaseFragment.markPendingLoad(fragment);
        }
    }
}
