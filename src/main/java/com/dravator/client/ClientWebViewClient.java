package com.dravator.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.dravator.client.log.Logger;
import com.dravator.client.ui.fragment.AbsBaseFragment;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Page events of the client container for its fragment: web links load in the view, other
 * schemes (tel:, an app's own scheme) open the app that handles them; each request may be
 * answered by the fragment (shouldInterceptWebViewRequest); a loaded page reports its title.
 */
public class ClientWebViewClient extends WebViewClient {

    private final AbsBaseFragment fragment;

    public ClientWebViewClient(AbsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url == null || url.startsWith("http://") || url.startsWith("https://") || url.startsWith("file://")
                || url.startsWith("javascript:")) {
            return false;
        }
        Activity activity = ActivityUtils.getActivity(fragment.context);
        if (activity != null) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Logger.error("no app opens " + url);
            }
        }
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return fragment.shouldInterceptWebViewRequest(view, url, super.shouldInterceptRequest(view, url));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.onPageFinished(view.getTitle());
    }
}
