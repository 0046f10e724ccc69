package com.dravator.client.ui.activity;

/**
 * The client container's scan screen: the app's scan screen (title bar, album), which returns the
 * code's text under "KEY_RESULT".
 */
public class ScanActivity extends com.dravator.zxing.ScanActivity {
}
