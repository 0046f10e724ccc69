/*
 * Opens the shared web-link screen on a URL the caller passes under the "SKIP_URL" extra, with its
 * own test layout and title. It also lets the user type a different address into a dialog, and
 * that address is then loaded into the attached web fragment.
 */
package com.dravator.base.widget.web.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dravator.base.R;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;

public class TestWebLinkActivity extends WebLinkActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, TestWebLinkActivity.class);
        // initBundle reads the URL back under this same key, so the two strings must stay
        // identical.
        intent.putExtra("SKIP_URL", url);

        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_web_link_test;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        if (bundle != null) {
            // Set before the parent's initBundle, which overwrites mWapLoadUrl only when a
            // WebLinkConfigEntity is also in the bundle. With just "SKIP_URL", configEntity stays
            // null and this URL is the one handed to the fragment.
            mWapLoadUrl = bundle.getString("SKIP_URL");

        }
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle("外链测试");

        attachWapFragment();
    }

    public void changeUrl(View v) {
        new CommonDialog.Builder(TestWebLinkActivity.this)
                .setStyle(2)
                .setTitle("输入地址")
                .setSingleBtn(true)
                .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {


                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onConfirmClick() {

                    }

                    @Override
                    public void onContentInput(String content) {
                        // Empty or null input is ignored, so the current page stays loaded.
                        if (!TextUtils.isEmpty(content)) {
                            webLinkFragment.loadUrl(content);
                        }
                    }
                })
                .build().show();
    }
}
