package com.dravator.client.ui.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the client fragments: onLazyLoadResume runs on each resume while the fragment is shown
 * (not hidden, and the current page of a pager), so content loads only when seen; onBackPressed
 * lets the host ask the fragment to handle back first.
 */
public abstract class AbsBaseFragmentKt extends Fragment {

    /**
     * Shown and resumed: load what is shown.
     */
    public void onLazyLoadResume() {
    }

    /**
     * @return true when the fragment handled back
     */
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden() && getUserVisibleHint()) {
            onLazyLoadResume();
        }
    }
}
