/*
 * A pass-through screen. It sets its layout and records that the guide has been shown, then starts
 * the page MainPageParser picks from this context, passing on the extras of the intent that
 * launched it.
 */
package com.dravator.main.mvp.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.util.MainPageParser;
import com.dravator.base.util.PageSkip;
import com.dravator.main.MainUtils;
import com.dravator.main.R;

@Route(path = "/main/guide")
public class GuideActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Set before the next page starts, so the flag is already true when that page runs.
        MainUtils.setShowGuide(this, true);
        PageSkip.startActivity(this, MainPageParser.parse(this), getIntent().getExtras(), this);
    }
}
