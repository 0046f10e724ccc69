package com.dravator.zxing;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/**
 * Who starts a scan: an activity, or a fragment that gets the result in its own onActivityResult.
 * A ScanConfig made from it starts the scan screen.
 */
public class ScanManager {

    private final Activity activity;
    private final Fragment fragment;

    public ScanManager(Activity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public ScanManager(Fragment fragment) {
        this.activity = fragment.getActivity();
        this.fragment = fragment;
    }

    public Activity getActivity() {
        return activity;
    }

    public Fragment getFragment() {
        return fragment;
    }
}
