/*
 * Channel management screen, opened by its route or by show, where the user picks, reorders, adds
 * or removes channels in a TabPickerView. show puts the starting position and a ChannelDiffData
 * into the intent, and initBundle reads them back. initWidget wires up the picking listener and a
 * data manager that exposes the subscribed and unsubscribed lists. An applied edit sets
 * isEditChannel in onRestore. finish returns the chosen position, plus the edited data only after
 * an edit. onDestroy renumbers the subscribed channels and asks the presenter to save them.
 */
package com.dravator.main.mvp.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseActivity;
import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.di.component.DaggerChannelManagerComponent;
import com.dravator.main.di.module.ChannelManagerModule;
import com.dravator.main.mvp.contract.ChannelManagerContract;
import com.dravator.main.mvp.model.entity.channel.ChannelData;
import com.dravator.main.mvp.model.entity.channel.ChannelDiffData;
import com.dravator.main.mvp.presenter.ChannelManagerPresenter;
import com.dravator.main.mvp.ui.widget.tabpick.TabPickerView;
import com.dravator.xinhuasdk.di.component.AppComponent;

import java.util.List;

/**
 * Describe 频道管理界面
 */
@Route(path = "/main/channalMannager")
public class ChannelManagerActivity extends BaseActivity<ChannelManagerPresenter>
        implements ChannelManagerContract.View {

    @BindView(R2.id.view_tab_picker)
    TabPickerView viewTabPicker;
    /**
     * Created on the first createTabPickerManager call and reused afterwards, so later calls keep
     * the first ChannelDiffData and ignore their argument.
     */
    private TabPickerView.TabPickerDataManager mTabPickerDataManager;
    /**
     * Channel index returned to the caller. It starts at the passed position and changes when a
     * tab is selected.
     */
    private int mChannelPosition = 0;
    private ChannelDiffData channelDiffData;
    /**
     * Set only when onRestore applies changed lists. It gates both returning the data in finish
     * and saving it in onDestroy.
     */
    private boolean isEditChannel = false;

    public static void show(Fragment fragment, int position, ChannelDiffData channelDiffData) {
        Activity context = fragment.getActivity();
        Intent intent = new Intent(context, ChannelManagerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("SKIP_POSITION", position);
        bundle.putParcelable("SKIP_DATA", channelDiffData);
        intent.putExtras(bundle);
        // Request code 2 lets the fragment identify this result in its onActivityResult.
        fragment.startActivityForResult(intent, 2);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerChannelManagerComponent.builder()
                .appComponent(appComponent)
                .channelManagerModule(new ChannelManagerModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_channel_manager;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        mChannelPosition = bundle.getInt("SKIP_POSITION");
        channelDiffData = bundle.getParcelable("SKIP_DATA");
        return super.initBundle(bundle);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        initTabPicker();
        viewTabPicker.show(mChannelPosition);
        viewTabPicker.setTabPickerManager(createTabPickerManager(channelDiffData));
    }

    private void initTabPicker() {
        viewTabPicker.setOnTabPickingListener(new TabPickerView.OnTabPickingListener() {

            // Each listener has its own flag, set by any remove, insert or move. onRestore
            // consumes the flag, so a session with no changes writes nothing back.
            private boolean isChanged = false;

            @Override
            public void onSelected(int position) {
                // Selecting a tab closes the screen at once, and finish returns this position.
                mChannelPosition = position;
                finish();
            }

            @Override
            public void onRemove(int position, ChannelData item) {
                isChanged = true;
            }

            @Override
            public void onInsert(ChannelData channelData) {
                isChanged = true;
            }

            @Override
            public void onMove(int fromPosition, int toPosition) {
                isChanged = true;
            }

            @Override
            public void onRestore(List<ChannelData> subChannelList, List<ChannelData> unSubChannelList) {
                // Lists are copied only if an edit happened and both lists are present. On a null
                // list the flag stays set, so a later restore can still apply.
                if (!isChanged) {
                    return;
                }
                if (subChannelList == null || unSubChannelList == null) {
                    return;
                }
                isChanged = false;
                isEditChannel = true;
                // Mutates the ChannelDiffData read from the intent, which finish may return and
                // onDestroy saves.
                channelDiffData.setSubChannels(subChannelList);
                channelDiffData.setUnSubChannels(unSubChannelList);
            }
        });
    }

    /**
     * Both data sets are null when no ChannelDiffData was passed.
     */
    public TabPickerView.TabPickerDataManager createTabPickerManager(final ChannelDiffData channelDiffData) {
        if (mTabPickerDataManager == null) {
            mTabPickerDataManager = new TabPickerView.TabPickerDataManager() {

                @Override
                public List<ChannelData> setupActiveDataSet() {
                    if (channelDiffData != null) {
                        return channelDiffData.getSubChannels();
                    }
                    return null;
                }

                @Override
                public List<ChannelData> setupUnActiveDataSet() {
                    if (channelDiffData != null) {
                        return channelDiffData.getUnSubChannels();
                    }
                    return null;
                }
            };
        }
        return mTabPickerDataManager;
    }

    @Override
    public void onBackPressed() {
        // Back only asks the picker to hide and does not finish the activity here.
        viewTabPicker.hide();
    }

    @Override
    public void finish() {
        // Always returns RESULT_OK with the position. SKIP_DATA is added only after an applied
        // edit, so a missing extra means no edit was applied.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("SKIP_POSITION", mChannelPosition);
        if (isEditChannel) {
            bundle.putParcelable("SKIP_DATA", channelDiffData);
        }
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (isEditChannel) {
            // Positions are rewritten to match list order before saving. For example, the third
            // subscribed channel gets position 2.
            List<ChannelData> channelData = channelDiffData.getSubChannels();
            if (channelData != null) {
                int size = channelData.size();
                for (int i = 0; i < size; i++) {
                    channelData.get(i).setPosition(i);
                }
            }
            // Saving happens on destroy, after finish has already set the result.
            mPresenter.saveChannelData(channelDiffData);
        }
        super.onDestroy();
    }

}
