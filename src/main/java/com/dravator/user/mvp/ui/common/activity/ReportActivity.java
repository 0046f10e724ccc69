/*
 * Screen for sending a news tip made of a title, a description, a contact phone number and
 * optional picture or video files handled by the upload base class. The submit button checks the
 * fields in a fixed order. Without files it sends the text straight to ReportPresenter. With files
 * it starts an upload, and onAllComplete turns the results into URLs before sending. The presenter
 * answers through reportNewsSuccess or reportNewsFail, which close mDialog and set isBaseEnable
 * back to true.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.dravator.base.activity.BaseUploadFileActivity;
import com.dravator.base.upload.UploadReceiver;
import com.dravator.base.util.FileTypeUtils;
import com.dravator.base.util.PageResizeUtils;
import com.dravator.user.R;
import com.dravator.user.R2;
import com.dravator.user.di.component.DaggerReportComponent;
import com.dravator.user.di.module.ReportModule;
import com.dravator.user.mvp.contract.ReportContract;
import com.dravator.user.mvp.presenter.ReportPresenter;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.dialog.CommonDialog;
import com.dravator.xinhuasdk.widget.text.ValidateInputUtil;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reached through the /user/report route; ReportNewsActivity opens it for a result and passes
 * RESULT_OK on to its fragment.
 */
@Route(path = "/user/report")
public class ReportActivity extends BaseUploadFileActivity<ReportPresenter>
        implements OnItemClickListener, ReportContract.View, UploadReceiver.OnUploadListener {

    @BindView(R2.id.et_title)
    EditText etTitle;
    @BindView(R2.id.et_description)
    EditText etContent;
    @BindView(R2.id.et_phone)
    EditText etPhone;
    @BindView(R2.id.tv_num)
    TextView tvNum;

    /**
     * Limits applied to the trimmed title and description on submit; the text watchers compare the
     * untrimmed length against the same values.
     */
    final int titleMaxLength = 20;
    final int contentMaxLength = 1000;

    /**
     * Discard-confirmation dialog, built on the first back press that finds edited content and
     * reused after that.
     */
    private CommonDialog mCommonDialog;

    @Override
    public int getContentLayoutId() {
        return R.layout.user_activity_report;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageResizeUtils.assistActivity(findViewById(android.R.id.content));
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setTitle(R.string.user_string_report_news);
        mTitleBar.setVisibility(View.VISIBLE);
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setLeftBtn(null, R.drawable.ic_back_black, v -> onBackPressed());
        mTitleBar.setRightBtnTextColor(Color.BLACK);
        // Each check stops at the first failure with a toast, so one problem is reported per tap;
        // the phone format is checked before any other field.
        mTitleBar.setRightBtn(R.string.submit, 0, v -> {
            if (!ValidateInputUtil.checkMobile(etPhone.getText().toString().trim())) {
                HToast.showShort(R.string.user_string_please_input_phone);
                return;
            }
            if (TextUtils.isEmpty(etTitle.getText())) {//标题
                HToast.showShort(R.string.user_string_please_input_title_name);
                return;
            }
            // Compares the trimmed length: 20 characters with surrounding spaces still pass, while
            // 21 non-space characters fail.
            if (etTitle.getText().toString().trim().length() > titleMaxLength) {
                HToast.showShort(R.string.user_string_please_input_title_name_max_length);
                return;
            }
            // The description may stay empty only when at least one real file is attached.
            if (TextUtils.isEmpty(etContent.getText()) && !hasUploadFile()) {//新闻爆料
                HToast.showShort(R.string.user_string_please_input_report_news);
                return;
            }
            if (etContent.getText().toString().trim().length() > contentMaxLength) {//新闻爆料
                HToast.showShort(R.string.user_string_please_input_title_description_max_length);
                return;
            }
            if (TextUtils.isEmpty(etPhone.getText())) {//联系方式
                HToast.showShort(R.string.user_string_please_input_contact_way);
                return;
            }
            // With files the report is sent later from onAllComplete once the upload finishes;
            // without files it goes out at once with a null media list.
            if (hasUploadFile()) {
                startUpload(this);
            } else {
                mPresenter.createReportNews(etTitle.getText().toString().trim(),
                        etContent.getText().toString().trim(), etPhone.getText().toString(), null);
            }
        });

        initTextListener();
    }

    /**
     * The title watcher only warns, while the description watcher also refreshes the character
     * counter.
     */
    private void initTextListener() {
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change while the raw length is at or above the limit, so typing
                // the 20th character already shows the warning; the text is not cut off here.
                if (s.length() >= titleMaxLength) {
                    HToast.showShort(R.string.user_string_please_input_title_name_max_length);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the untrimmed length, which can be larger than the trimmed
                // length checked on submit.
                tvNum.setText(getString(R.string.user_string_report_content_limit, s.length()));
                if (s.length() >= contentMaxLength) {
                    HToast.showShort(R.string.user_string_please_input_title_description_max_length);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * Only the first item of imgList is checked, and a null or empty list counts as no file
     * attached.
     */
    private boolean hasUploadFile() {
        // media type 1 marks the "add" placeholder item, not a real file
        return imgList != null && !imgList.isEmpty()
                && imgList.get(0).getMediaType() != com.dravator.base.model.entity.upload.SelectedMediaData.TYPE_ADD;
    }

    /**
     * Builds the report component with a ReportModule bound to this view and injects the activity,
     * which is how mPresenter gets set.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerReportComponent
                .builder()
                .appComponent(appComponent)
                .reportModule(new ReportModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getAddBtnRes() {
        return R.drawable.user_ic_report_upload_photo;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the soft keyboard on leaving the screen, with etPhone as the view the request goes
        // through.
        DeviceUtils.hideSoftKeyboard(this, etPhone);
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void showMessage(String message) {
        HToast.show(message == null ? getString(R.string.net_error) : message);
    }

    /**
     * Closes mDialog, re-enables the base page and returns RESULT_OK before closing, so
     * ReportNewsActivity can pass the result to its fragment.
     */
    @Override
    public void reportNewsSuccess() {
        HToast.showShort(R.string.user_string_report_news_success);
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        isBaseEnable = true;
        setResult(RESULT_OK);
        scrollToFinishActivity();
    }

    @Override
    public void reportNewsFail() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        isBaseEnable = true;
    }


    @Override
    public void onAllComplete(@Nullable List<OssResult> results) {
        if (results == null || results.isEmpty()) return;
        List<String> imgPaths = new ArrayList<>();
        for (OssResult result : results) {
            String ossObjectKey = result.getOssObjectKey();
            String bucketName = result.getOssBucketName();
            String endPoint = result.getOssEndPoint();
            URI uri = null;
            try {
                uri = new URI(endPoint);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (uri != null) {
                String scheme = uri.getScheme();
                String site = uri.getHost();
                // When the endpoint has no parseable host, the text after the scheme prefix is
                // used as the site instead.
                if (TextUtils.isEmpty(site)) {
                    site = uri.toString().substring((scheme + "://").length());
                }
                String path = scheme + "://" + bucketName + "." + site + File.separator + ossObjectKey;
                imgPaths.add(path);
            }
        }
        // The report type is decided by the first result's object key alone: a picture sends every
        // URL as the image list, a video sends only the first URL together with
        // getCurrentVideoScale, and any other type sends nothing.
        String ossObjectKey = results.get(0).getOssObjectKey();
        String path = imgPaths.get(0);
        if (FileTypeUtils.isPicture(ossObjectKey)) {
            mPresenter.createReportNews(etTitle.getText().toString().trim(), etContent.getText().toString().trim()
                    , etPhone.getText().toString(), imgPaths);
        } else if (FileTypeUtils.isVideo(ossObjectKey)) {
            mPresenter.createReportNews(etTitle.getText().toString().trim(), etContent.getText().toString().trim(),
                    etPhone.getText().toString(), null, null, path, getCurrentVideoScale());
        }
    }

    @Override
    public void onAllError() {

    }

    @Override
    public void onEachSuccess(OssResult result) {

    }

    @Override
    public void onBackPressed() {
        // A full-screen video is left first, and that back press goes no further.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        // Unsaved input brings up the confirmation dialog; confirming finishes the activity
        // without submitting, cancelling keeps the form open.
        if (isEdited()) {
            if (mCommonDialog == null) {
                mCommonDialog = new CommonDialog.Builder(this)
                        .setContentTxtSize(17)
                        .setContentMargins(
                                (int) DeviceUtils.dpToPixel(this, 10),
                                (int) DeviceUtils.dpToPixel(this, 20),
                                (int) DeviceUtils.dpToPixel(this, 10),
                                (int) DeviceUtils.dpToPixel(this, 20)
                        )
                        .setContent(R.string.user_string_report_quit_tips)
                        .setConfirm(R.string.user_string_come_next)
                        .setCancel(R.string.user_string_continue_report)
                        .setOnDialogClickListener(new CommonDialog.OnDialogClickListener() {
                            @Override
                            public void onConfirmClick() {
                                finish();
                            }

                            @Override
                            public void onCancelClick() {

                            }

                            @Override
                            public void onContentInput(String content) {

                            }
                        })
                        .build();
            }
            mCommonDialog.show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Whitespace-only fields count as empty; any other text or a real attached file counts as
     * edited.
     */
    private boolean isEdited() {
        if (!TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            return true;
        } else if (!TextUtils.isEmpty(etContent.getText().toString().trim())) {
            return true;
        } else if (hasUploadFile()) {
            return true;
        } else {
            return !TextUtils.isEmpty(etPhone.getText().toString().trim());
        }
    }


    /**
     * Hands this activity to the upload base class so the upload callbacks arrive here.
     */
    @Override
    protected UploadReceiver.OnUploadListener getUploadListener() {
        return this;
    }
}
