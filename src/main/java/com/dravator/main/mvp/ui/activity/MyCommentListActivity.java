/*
 * Shows the current user's comments in a CommentListFragment under a titled bar with no divider.
 * The back button uses the throttled listener MyCommentListActivity$1 instead of finishing
 * directly.
 */
package com.dravator.main.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.main.R;
import com.dravator.main.mvp.ui.fragment.CommentListFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;

@Route(path = "/main/myComment")
public class MyCommentListActivity extends BaseTitleActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_base_fragment_container;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mViewDivider.setVisibility(View.GONE);
        // The listener is given this activity so that its click body can call finish on it.
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, new MyCommentListActivity$1(this));
        mTitleBar.setTitle(R.string.detail_string_my_comment);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Reusing a fragment restored under the class-name tag avoids adding a duplicate after
        // recreation. newInstance(true) selects the user's own comments, unlike the news-id
        // variant used in CommentDetailActivity.
        mFragment = findFragment(CommentListFragment.class.getName());
        if (mFragment == null) {
            addFragment(R.id.fragment_container, CommentListFragment.newInstance(true), CommentListFragment.class.getName());
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
