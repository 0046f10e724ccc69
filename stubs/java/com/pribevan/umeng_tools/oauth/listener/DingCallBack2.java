// Stand-in for the company's umeng_tools DingTalk callback (com.pribevan.umeng_tools, built on the DingTalk share SDK, which no registry here serves): only the members this app calls.
package com.pribevan.umeng_tools.oauth.listener;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base of the app's DDShareActivity, the screen DingTalk calls with a share answer. Without the
 * DingTalk SDK no answer can be read, so the screen closes at once, as the real one does after
 * handing the answer on.
 */
public class DingCallBack2 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
