/*
 * Hosts a splash screen by making the view itself a fragment container. The constructor takes the
 * platform FragmentManager from the hosting Activity and gives the view its container id, and
 * executeSplash then swaps any given fragment into it.
 */
package com.dravator.base.widget.splash;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dravator.base.R;

/**
 * @ClassName SplashView
 * @Description splash View
 */
public class SplashView extends FrameLayout {
    private FragmentManager fm;

    public SplashView(@NonNull Context context) {
        this(context, null);
    }

    public SplashView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // the context must be Activity in this scenario
        fm = ((Activity) context).getFragmentManager();
        // Setting the id after super replaces any id from XML attributes, so executeSplash can
        // always target this view as the container.
        setId(R.id.splashContent);
    }

    public void executeSplash(Fragment fragment) {
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.splashContent, fragment);
        // Committing with state loss allowed lets the swap run even after the Activity has saved
        // its state, but the change can then be missing when that state is restored.
        transaction.commitAllowingStateLoss();
    }
}
