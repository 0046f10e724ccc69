package com.pribevan.xsb_main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pribevan.mvp.utils.JumpUtils;

/**
 * Opens a link handed to the app from outside (e.g. a message from WeChat) and closes: see
 * JumpUtils.activityJump for what each kind of link opens.
 */
public class UriOpenActivity extends Activity {

    public static final String KEY_URL = "url";

    /**
     * @param extras more extras for the opened screen, or null
     */
    public static void jump(String url, Activity activity, Bundle extras) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, UriOpenActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(KEY_URL, url);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        JumpUtils.activityJump(this, getIntent().getStringExtra(KEY_URL));
        finish();
    }
}
