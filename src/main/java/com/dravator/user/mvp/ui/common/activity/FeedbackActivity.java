/*
 * Collects user feedback: the user picks one type from a two-column grid, writes the content and
 * may give a phone number. Submit validates these in order and hands them to mPresenter together
 * with an empty picture list and the checked type's id. setupActivityComponent injects mPresenter
 * through Dagger, with this activity passed to FeedbackModule as the view. mLastSubmitTime is
 * shared between submit and createFeedbackFail: submit stamps it only after every check passes,
 * and a failure resets it so a retry is not held back. Success shows a toast and closes the
 * screen.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.user.R;
import com.dravator.user.R2;
import com.dravator.user.UserUtils;
import com.dravator.user.di.component.DaggerFeedbackComponent;
import com.dravator.user.di.module.FeedbackModule;
import com.dravator.user.mvp.contract.FeedbackContract;
import com.dravator.user.mvp.model.entity.FeedbackTypeData;
import com.dravator.user.mvp.presenter.FeedbackPresenter;
import com.dravator.user.mvp.ui.common.adapter.FeedbackTypeAdapter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.text.ValidateInputUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈: opened from the user centre. The user picks one feedback type, writes the content and
 * may leave a phone number; the title-bar submit button sends it through
 * FeedbackPresenter.createFeedback (no pictures).
 */
@Route(path = "/user/feedback")
public class FeedbackActivity extends BaseTitleActivity<FeedbackPresenter> implements FeedbackContract.View {

    /**
     * Only limits the prefill from the stored user phone; a typed phone is checked by
     * ValidateInputUtil.checkMobile instead.
     */
    private static final int PHONE_MAX_LENGTH = 11;
    /**
     * Two taps on submit closer than this count as one.
     */
    private static final long SUBMIT_INTERVAL = 1000;

    @BindView(R2.id.tv_phone_info)
    TextView tvPhoneInfo;
    @BindView(R2.id.et_content)
    EditText etContent;
    @BindView(R2.id.tv_content_limit)
    TextView tvContentLimit;
    @BindView(R2.id.recycler_type)
    RecyclerView recyclerType;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.tv_phone_limit)
    TextView tvPhoneLimit;

    /**
     * Its items' checked flags hold the current selection, which submit reads back.
     */
    private FeedbackTypeAdapter mTypeAdapter;
    /**
     * Elapsed-realtime stamp of the last accepted submit; 0 before any submit and after a failure,
     * so the next tap always passes the interval check.
     */
    private long mLastSubmitTime;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the screen component from the app component and a module that holds this view,
        // then injects mPresenter.
        DaggerFeedbackComponent
                .builder()
                .appComponent(appComponent)
                .feedbackModule(new FeedbackModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_feedback;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, v -> finish());
        mTitleBar.setTitle(R.string.user_string_feedback);
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setRightBtnTextColor(Color.BLACK);
        mTitleBar.setRightBtn(R.string.submit, 0, v -> submit());

        // Types are numbered from 1 in the order of the array; exactly one can be checked.
        String[] typeNames = getResources().getStringArray(R.array.user_array_feedback_type);
        List<FeedbackTypeData> types = new ArrayList<>();
        for (int i = 0; i < typeNames.length; i++) {
            // With three names the ids are 1, 2 and 3; the id is what createFeedback receives, so
            // reordering the array changes which type each id stands for.
            types.add(new FeedbackTypeData().setId(i + 1).setName(typeNames[i]));
        }
        mTypeAdapter = new FeedbackTypeAdapter();
        mTypeAdapter.setList(types);
        // Checks the clicked row and unchecks every other one, then redraws the whole list;
        // clicking the row that is already checked leaves it checked.
        mTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            List<FeedbackTypeData> data = mTypeAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setChecked(i == position);
            }
            mTypeAdapter.notifyDataSetChanged();
        });
        recyclerType.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerType.setAdapter(mTypeAdapter);

        tvPhoneInfo.setText(R.string.user_string_feedback_phone_info);
        etContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the content's current length in the limit label.
                tvContentLimit.setText(getString(R.string.user_string_report_content_limit, s.length()));
            }
        });
        etPhone.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                tvPhoneLimit.setText(getString(R.string.user_string_feedback_phone_limit, s.length()));
            }
        });
        // The watchers run only when the text changes, so both counters start at 0 here.
        tvContentLimit.setText(getString(R.string.user_string_report_content_limit, 0));
        tvPhoneLimit.setText(getString(R.string.user_string_feedback_phone_limit, 0));
        // A logged-in user's phone is offered as the contact number.
        String phone = UserUtils.getUserPhone(this);
        // An empty stored phone or one longer than 11 characters is not prefilled.
        if (!TextUtils.isEmpty(phone) && phone.length() <= PHONE_MAX_LENGTH) {
            // This runs after the watcher is attached, so the phone counter shows the prefilled
            // length.
            etPhone.setText(phone);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
    }

    /**
     * Checks in screen order: a type, some content, then the phone (optional, but a valid mobile
     * number when given).
     */
    private void submit() {
        // elapsedRealtime is unaffected by changes to the wall clock. Taps at 5000 and 5600 ms:
        // the second returns early because 600 < 1000.
        long now = SystemClock.elapsedRealtime();
        if (now - mLastSubmitTime < SUBMIT_INTERVAL) {
            return;
        }
        FeedbackTypeData checkedType = null;
        // Keeps the last checked item; the click handler leaves at most one checked.
        for (FeedbackTypeData type : mTypeAdapter.getData()) {
            if (type.isChecked()) {
                checkedType = type;
            }
        }
        if (checkedType == null) {
            HToast.showShort(R.string.user_string_feedback_choose_type);
            return;
        }
        // Trimmed, so content made only of spaces counts as empty.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            HToast.showShort(R.string.user_string_please_input_feedback);
            return;
        }
        String phone = etPhone.getText().toString().trim();
        // An empty phone passes and is sent as an empty string.
        if (!TextUtils.isEmpty(phone) && !ValidateInputUtil.checkMobile(phone)) {
            HToast.showShort(R.string.user_string_please_input_correct_phone);
            return;
        }
        // Stamped only here, so a tap rejected for missing input does not block the next tap.
        mLastSubmitTime = now;
        DeviceUtils.hideSoftKeyboard(this, etContent);
        // The empty list is the picture argument; this screen never attaches pictures.
        mPresenter.createFeedback(content, new ArrayList<>(), phone, checkedType.getId());
    }

    @Override
    public void showMessage(String message) {
        // A null message falls back to the generic network error text.
        HToast.showShort(message == null ? getString(R.string.net_error) : message);
    }

    @Override
    public void createFeedbackSuccess() {
        HToast.showShort(R.string.user_string_feedback_success);
        finish();
    }

    @Override
    public void createFeedbackFail() {
        // Clears the stamp so the user can resubmit at once instead of waiting out the interval.
        mLastSubmitTime = 0;
        // A null message makes showMessage show the generic network error text.
        showMessage(null);
    }

    /**
     * TextWatcher with empty defaults, so each listener states only the callback it uses.
     */
    private abstract static class SimpleTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
