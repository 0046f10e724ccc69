/*
 * Shows the user's profile fields and lets each one be edited through a dialog or picker, handing
 * every change to the presenter. refreshUserInfo reads UserData from UserUtils into the rows and
 * seeds editMap with the current text values. Text dialogs open with the draft held in editMap,
 * and handleCommentContent either sends the value to the presenter or keeps it as a draft when
 * cancelled. Row clicks pass through the throttle aspect to onClick_aroundBody0, which opens the
 * avatar page, a text dialog, the sex list, the area picker or the birthday picker. On presenter
 * success, handleEditSuccess sets the result and reloads the rows; an avatar change first uploads
 * the picked file, then sends the built URL.
 */
package com.dravator.user.mvp.ui.common.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.util.PageSkip;
import com.dravator.base.widget.dialog.BottomData;
import com.dravator.base.widget.dialog.BottomListDialog;
import com.dravator.base.widget.dialog.CommentDialog;
import com.dravator.center.aspect.ThrottleClickAspect;
import com.dravator.user.R;
import com.dravator.user.R2;
import com.dravator.user.UserConstants;
import com.dravator.user.UserUtils;
import com.dravator.user.di.component.DaggerUserInfoComponent;
import com.dravator.user.di.module.UserInfoModule;
import com.dravator.user.mvp.contract.UserInfoContract;
import com.dravator.user.mvp.model.entity.AreaListData;
import com.dravator.user.mvp.model.entity.AreaListWrapper;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.user.mvp.presenter.UserInfoPresenter;
import com.dravator.user.mvp.ui.common.upload.CommonUpload;
import com.dravator.user.mvp.ui.common.upload.UploadReceiver;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;
import com.dravator.xinhuasdk.ossUpload.oss.OssResult;
import com.dravator.xinhuasdk.utils.DeviceUtils;
import com.dravator.xinhuasdk.utils.HDialogHelper;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.widget.dialog.timepicker.OnTimeSelectedListener;
import com.dravator.xinhuasdk.widget.dialog.timepicker.TimePickerManager;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * describe : 用户信息
 */
@Route(path = "/user/userInfo")
public class UserInfoActivity extends BaseTitleActivity<UserInfoPresenter>
        implements UserInfoContract.View, UploadReceiver.OnUploadListener {

    @BindView(R2.id.cl_avatar)
    ConstraintLayout mClAvatar;

    @BindView(R2.id.iv_avatar)
    ImageView mIvAvatar;

    @BindView(R2.id.cl_nickname)
    ConstraintLayout mClNickname;

    @BindView(R2.id.tv_nickname)
    TextView mTvNickname;

    @BindView(R2.id.cl_sex)
    ConstraintLayout mClSex;

    @BindView(R2.id.tv_sex)
    TextView mTvSex;

    @BindView(R2.id.cl_live_city)
    ConstraintLayout mClLiveCity;

    @BindView(R2.id.tv_live_city)
    TextView mTvLiveCity;

    @BindView(R2.id.cl_organization_company)
    ConstraintLayout mClCompany;

    @BindView(R2.id.tv_organization_company)
    TextView mTvCompany;

    @BindView(R2.id.cl_position_title)
    ConstraintLayout mClPositionTitle;

    @BindView(R2.id.tv_position_title)
    TextView mTvPositionTitle;

    @BindView(R2.id.cl_birthday)
    ConstraintLayout mClBirthday;

    @BindView(R2.id.tv_birthday)
    TextView mTvBirthday;

    @BindView(R2.id.cl_introduce)
    ConstraintLayout mClIntroduce;

    @BindView(R2.id.tv_introduce)
    TextView mTvIntroduce;

    /**
     * Progress dialog shown only while an avatar upload runs; handleEditSuccess cancels it.
     */
    private ProgressDialog mDialog;
    /**
     * Created on the first birthday click and reused afterwards, so it keeps the date it was built
     * with.
     */
    private TimePickerManager mTimePicker;

    /**
     * These four values are both the CommentDialog tag and the editMap key; handleCommentContent
     * switches on them, so they must stay distinct.
     */
    private static final String KEY_NAME = "KEY_NAME";
    private static final String KEY_COMPANY = "KEY_COMPANY";
    private static final String KEY_POSITION = "KEY_POSITION";
    private static final String KEY_INTRODUCE = "KEY_INTRODUCE";

    // Join point describing onClick, used by the throttle aspect
    private static JoinPoint.StaticPart onClickStaticPart = null;

    private UserData mUserData;
    /**
     * Built on the first sex click and reused afterwards.
     */
    private BottomListDialog sexDialog;
    private CommonUpload mCommonUpload;
    /**
     * Set in initData before refreshUserInfo runs; onTimeSelected needs it to be non-null.
     */
    private SimpleDateFormat formatYMD;
    /**
     * Stays null until the first area data arrives, so the first city click requests data instead
     * of showing a picker.
     */
    private OptionsPickerView areaPicker;
    /**
     * Draft text per field key: seeded with stored values, overwritten on cancel, and removed on
     * send, so a reopened dialog shows the last unsent text.
     */
    private HashMap<String, String> editMap = new HashMap<>();
    /**
     * Latest area data; the picker callback reads this field rather than the argument it was built
     * with.
     */
    private AreaListWrapper areaList;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        // Describes onClick (public, one View parameter, void) so the aspect can inspect the
        // intercepted call.
        Factory factory = new Factory("UserInfoActivity.java", UserInfoActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.dravator.user.mvp.ui.common.activity.UserInfoActivity",
                        "android.view.View", "view", "", "void"), 235);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects the presenter and the other dependencies, with this activity passed to the
        // module as the contract view.
        DaggerUserInfoComponent.builder()
                .appComponent(appComponent)
                .userInfoModule(new UserInfoModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_user_info;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Hides the divider under the title bar, which the base class provides.
        mViewDivider.setVisibility(View.GONE);
        mTitleBar.setTitle(R.string.user_string_user_info);
        mTitleBar.setLeftBtn(0, R.drawable.ic_back_black, new BackClickListener(this));
        if (TextUtils.equals("", "youWen")) {
            mClCompany.setVisibility(View.VISIBLE);
            mClPositionTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // The default date-time format is cast to SimpleDateFormat so its pattern can be replaced
        // with a four-digit year and two-digit month and day, the same form that
        // initTimeListDialogData splits.
        formatYMD = (SimpleDateFormat) DateFormat.getDateTimeInstance();
        formatYMD.applyPattern("yyyy-MM-dd");
        refreshUserInfo();
    }

    /**
     * Re-reads UserData on each call, so it reflects whatever UserUtils holds after an edit; if
     * that is null, no row changes.
     */
    private void refreshUserInfo() {
        mUserData = UserUtils.getUserData(this);
        if (mUserData != null) {
            // Stays 0 when an icon URL exists; otherwise the placeholder depends on whether the
            // user is a common user.
            int placeHolderResource = 0;
            if (TextUtils.isEmpty(mUserData.getIcon())) {
                if (UserUtils.isCommonUser(this)) {
                    placeHolderResource = R.drawable.ic_default_user_avatar;
                } else {
                    placeHolderResource = R.drawable.ic_default_special_user_avatar;
                }
            }
            ImageLoader.with(this)
                    .load(mUserData.getIcon())
                    .placeHolder(placeHolderResource)
                    .into(mIvAvatar);
            String nickname = mUserData.getNickName();
            mTvNickname.setText(nickname);
            // Only the nickname is stored even when empty; company, position and introduction are
            // stored only when non-empty, so an earlier draft survives for those fields when the
            // stored value is empty.
            editMap.put(KEY_NAME, nickname);
            mTvIntroduce.setText(mUserData.getSummary());
            int sex = mUserData.getSex();
            // 0 shows unknown, 1 shows man, and any other value shows women.
            if (sex == 0) {
                mTvSex.setText(R.string.unknown);
            } else {
                mTvSex.setText(sex == 1 ? R.string.man : R.string.women);
            }
            String areaDetail = mUserData.getAreaDetail();
            if (TextUtils.isEmpty(areaDetail)) {
                mTvLiveCity.setText(R.string.user_string_no_content);
            } else {
                mTvLiveCity.setText(areaDetail);
            }
            String company = mUserData.getOrganization();
            if (TextUtils.isEmpty(company)) {
                mTvCompany.setText(R.string.user_string_no_content);
            } else {
                mTvCompany.setText(company);
                editMap.put(KEY_COMPANY, company);
            }
            String position = mUserData.getPosition();
            if (TextUtils.isEmpty(position)) {
                mTvPositionTitle.setText(R.string.user_string_no_content);
            } else {
                mTvPositionTitle.setText(position);
                editMap.put(KEY_POSITION, position);
            }
            String birthday = mUserData.getBirthday();
            if (TextUtils.isEmpty(birthday)) {
                mTvBirthday.setText(R.string.user_string_no_content);
            } else {
                mTvBirthday.setText(birthday);
            }
            String introduce = mUserData.getSummary();
            if (TextUtils.isEmpty(introduce)) {
                mTvIntroduce.setText(R.string.user_string_no_introduce);
            } else {
                mTvIntroduce.setText(introduce);
                editMap.put(KEY_INTRODUCE, introduce);
            }
        }
    }

    /**
     * Handles a click by view id. It runs only when the throttle aspect proceeds with the closure
     * that onClick builds, and it reaches fields through the passed activity because it is static.
     */
    static final void onClick_aroundBody0(UserInfoActivity activity, View v, JoinPoint point) {
        int viewId = v.getId();
        if (viewId == R.id.cl_avatar) {
            Bundle bundle = new Bundle();
            // Requires mUserData to be non-null; the current icon URL goes to the avatar page,
            // whose reply arrives in onActivityResult with REQUEST_CODE_USER_AVATAR.
            bundle.putString("KEY_AVATAR", activity.mUserData.getIcon());
            PageSkip.startActivityForResult(activity, "/user/userAvatar", bundle, UserConstants.REQUEST_CODE_USER_AVATAR);
        } else if (viewId == R.id.cl_nickname) {
            // The nickname and introduction use the overload with the save label and limits of 10
            // and 30; company and position use the send label with a limit of 50.
            activity.showCommentDialog(activity, activity.getString(R.string.save), activity.editMap.get(KEY_NAME),
                    activity.getString(R.string.user_string_please_input_username), KEY_NAME, 10);
        } else if (viewId == R.id.cl_sex) {
            if (activity.sexDialog == null) {
                activity.sexDialog = new BottomListDialog.Builder(activity)
                        .addData(new BottomData().setText(activity.getString(R.string.man))
                                .setHeight((int) DeviceUtils.dpToPixel(activity, 50))
                                .setTextColor(ContextCompat.getColor(activity, R.color.user_color_sex_selector))
                                .setTextSize(16))
                        .addData(new BottomData().setText(activity.getString(R.string.women))
                                .setHeight((int) DeviceUtils.dpToPixel(activity, 50))
                                .setTextColor(ContextCompat.getColor(activity, R.color.user_color_sex_selector))
                                .setTextSize(16))
                        .addData(new BottomData().setText(activity.getString(R.string.cancel))
                                .setHeight((int) DeviceUtils.dpToPixel(activity, 50))
                                .setTextColor(ContextCompat.getColor(activity, R.color.black))
                                .setTextBold(true)
                                .setTextSize(16))
                        .setOnItemClickListener((adapter, itemView, position) -> {
                            // Position 0 maps to sex 1, position 1 maps to sex 2, and the cancel
                            // item at position 2 sends nothing.
                            if (position == 0) {
                                activity.mPresenter.changeSex(1);
                            } else if (position == 1) {
                                activity.mPresenter.changeSex(2);
                            }
                        })
                        .build();
            }
            activity.sexDialog.show();
        } else if (viewId == R.id.cl_live_city) {
            // The first click asks the presenter for area data and the picker is shown later by
            // handleAreaData; later clicks reuse the built picker.
            if (null == activity.areaPicker) {
                activity.mPresenter.getLocationData();
            } else {
                activity.areaPicker.show();
            }
        } else if (viewId == R.id.cl_organization_company) {
            activity.showCommentDialog(activity, activity.editMap.get(KEY_COMPANY),
                    activity.getString(R.string.user_string_please_input_company),
                    KEY_COMPANY, 50);
        } else if (viewId == R.id.cl_position_title) {
            activity.showCommentDialog(activity, activity.editMap.get(KEY_POSITION),
                    activity.getString(R.string.user_string_please_input_position),
                    KEY_POSITION, 50);
        } else if (viewId == R.id.cl_birthday) {
            // The picker is built on the first click, so initTimeListDialogData must run before
            // show.
            if (activity.mTimePicker == null) {
                activity.initTimeListDialogData();
            }
            activity.mTimePicker.show();
        } else if (viewId == R.id.cl_introduce) {
            activity.showCommentDialog(activity, activity.getString(R.string.save),
                    activity.editMap.get(KEY_INTRODUCE),
                    activity.getString(R.string.say_something), KEY_INTRODUCE, 30);
        }
    }

    @OnClick({R2.id.cl_avatar, R2.id.cl_nickname, R2.id.cl_sex, R2.id.cl_live_city,
            R2.id.cl_organization_company, R2.id.cl_position_title, R2.id.cl_birthday,
            R2.id.cl_introduce})
    public void onClick(View v) {
        // Wraps the activity, the view and a join point into a closure and gives it to the
        // aspect's throttleClick; onClick_aroundBody0 runs only if that advice proceeds.
        try {
            // The click body runs through the throttle aspect
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            ThrottleClickAspect aspect = ThrottleClickAspect.aspectOf();
            Object[] args = {this, v, point};
            aspect.throttleClick(new UserInfoClickClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow lets checked throwables leave onClick unchanged without declaring them.
            throw rethrow(thrown);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful avatar pick starts an upload; data is read without a null check, so
        // this case requires an Intent.
        if (requestCode == UserConstants.REQUEST_CODE_USER_AVATAR && resultCode == RESULT_OK) {
            // The local file location returned by the avatar page under SKIP_DATA.
            String fileUrl = data.getStringExtra("SKIP_DATA");
            // This activity listens for results through onAllComplete; onDestroy unregisters the
            // upload.
            mCommonUpload = CommonUpload.newBuilder(this)
                    .listener(this)
                    .uploadUrl(fileUrl)
                    .build();
            mDialog = HDialogHelper.getProgressDialog(this);
            mDialog.show();
            mCommonUpload.toUpload();
        }
    }

    /**
     * Send passes true, so the value goes to the presenter; cancel passes false, so the typed text
     * is kept as a draft.
     */
    private CommentDialog.OnSendClickListener onSendClickListener = (content, tag) ->
            handleCommentContent(content, tag, true);
    private CommentDialog.OnSendCancelListener onSendCancelListener = (content, tag) ->
            handleCommentContent(content, tag, false);

    public void showCommentDialog(Context context, String content, String hint,
                                  String tag, int maxLength) {
        showCommentDialog(context, getString(R.string.send), content, hint,
                tag, maxLength);
    }

    /**
     * Builds a two-row text dialog. Both listeners receive the typed content together with tag,
     * which identifies the field being edited.
     */
    public void showCommentDialog(Context context, String sendContent, String content, String hint,
                                  String tag, int maxLength) {
        CommentDialog.newBuilder(context)
                .sendText(sendContent)
                .content(content)
                .tag(tag)
                .contentMaxLength(maxLength)
                .row(2)
                .hint(hint)
                .setOnSendClickListener(onSendClickListener)
                .setOnSendCancelListener(onSendCancelListener)
                .build()
                .show(getSupportFragmentManager());
    }

    private void handleCommentContent(String content, String tag, boolean isSend) {
        // Tags always come from the four key constants; any other tag is ignored.
        switch (tag) {
            case KEY_NAME:
                // Removes the draft after sending; refreshUserInfo puts the stored value back once
                // the edit succeeds.
                if (isSend) {
                    mPresenter.changeName(content);
                    editMap.remove(KEY_NAME);
                } else {
                    editMap.put(KEY_NAME, content);
                }
                break;
            case KEY_COMPANY:
                if (isSend) {
                    mPresenter.changeCompany(content);
                    editMap.remove(KEY_COMPANY);
                } else {
                    editMap.put(KEY_COMPANY, content);
                }
                break;
            case KEY_POSITION:
                if (isSend) {
                    mPresenter.changePosition(content);
                    editMap.remove(KEY_POSITION);
                } else {
                    editMap.put(KEY_POSITION, content);
                }
                break;
            case KEY_INTRODUCE:
                if (isSend) {
                    mPresenter.changeIntroduce(content);
                    editMap.remove(KEY_INTRODUCE);
                } else {
                    editMap.put(KEY_INTRODUCE, content);
                }
                break;
        }
    }

    /**
     * Starts the picker on the stored birthday, or on the day after today when none is stored.
     */
    private void initTimeListDialogData() {
        Calendar calendar = Calendar.getInstance();
        UserData userData = UserUtils.getUserData(this);
        if (userData != null && !TextUtils.isEmpty(userData.getBirthday())) {
            // Expects year-month-day parts; the month is reduced by one because Calendar months
            // start at zero, so a stored month of 3 becomes index 2.
            String[] bs = userData.getBirthday().split("-");
            calendar.set(Integer.parseInt(bs[0]), Integer.parseInt(bs[1]) - 1, Integer.parseInt(bs[2]));
        } else {
            // Moves today forward by one day; the set call then writes back the same year, month
            // and day.
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        mTimePicker = TimePickerManager.Builder(this)
                .setSelectDate(calendar)
                .setType(2)
                .showRealTime(false)
                .setTopBarBackgroundColor(ContextCompat.getColor(this, R.color.white))
                .setConfirmColor(ContextCompat.getColor(this, R.color.black))
                .setCancelColor(ContextCompat.getColor(this, R.color.black_common))
                .setDividerColor(ContextCompat.getColor(this, R.color.bg_color))
                .setContentTextColorCenter(ContextCompat.getColor(this, R.color.black_common))
                .setContentTextColorOut(ContextCompat.getColor(this, R.color.gray_common))
                .setContentTextSize(16)
                .setTimeSelectedListener(new OnTimeSelectedListener() {
                    @Override
                    public void onTimeSelected(Date date) {
                        UserInfoActivity.this.onTimeSelected(date);
                    }
                }).build();
    }

    /**
     * Formats the chosen date with formatYMD and sends the result as the new birthday.
     */
    private synchronized void onTimeSelected(Date date) {
        String birthday = formatYMD.format(date);
        mPresenter.changeBirthday(birthday);
    }

    @Override
    public void showMessage(String errorMessage) {
        // A null message falls back to the generic network error text.
        HToast.showShort(errorMessage == null ? getString(R.string.net_error) : errorMessage);
    }

    @Override
    public void handleEditSuccess() {
        // Tells the calling page that the user info changed.
        setResult(UserConstants.RESULT_CODE_MODIFY_USER_INFO);
        refreshUserInfo();
        // Covers the avatar flow, which is the only path that shows mDialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.cancel();
        }
    }

    @Override
    public void handleAreaData(AreaListWrapper areaListWrapper) {
        // Stored first, because the picker callback reads areaList rather than this argument.
        this.areaList = areaListWrapper;
        if (areaPicker == null) {
            // Built only once, so the initial select options come from the first data received;
            // later data only replaces the option lists.
            areaPicker = new OptionsPickerBuilder(UserInfoActivity.this, (options1, options2, options3, v) -> {
                // Maps the three selected indexes onto the tree. A missing city or county level
                // leaves an empty name and an id of 0, so a province named A with city B and no
                // counties sends "AB".
                if (areaList != null && !areaList.getAreaList().isEmpty()) {
                    AreaListData provinceData = areaList.getAreaList().get(options1);
                    String province = provinceData.getName();
                    int provinceId = provinceData.getId();
                    String cityName = "";
                    String countyName = "";
                    int cityId = 0;
                    int countyId = 0;
                    List<AreaListData> citys = provinceData.getChildren();
                    if (citys != null && !citys.isEmpty()) {
                        AreaListData cityData = citys.get(options2);
                        cityName = cityData.getName();
                        cityId = cityData.getId();
                        List<AreaListData> counties = cityData.getChildren();
                        if (counties != null && !counties.isEmpty()) {
                            AreaListData countyData = counties.get(options3);
                            countyName = countyData.getName();
                            countyId = countyData.getId();
                        }
                    }
                    mPresenter.changeCity(province + cityName + countyName, provinceId, cityId, countyId);
                }
            }).setDecorView(mRootContentView)
                    .setTitleText("")
                    .setTitleBgColor(Color.WHITE)
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.black_common))
                    .setSubmitColor(ContextCompat.getColor(this, R.color.black_common))
                    .setCancelColor(ContextCompat.getColor(this, R.color.black_common))
                    .setDividerColor(ContextCompat.getColor(this, R.color.divider_color))
                    .setContentTextSize(16)
                    .setSubCalSize(18)
                    .isRestoreItem(true)
                    .setSelectOptions(areaList.getAreaSelected(),
                            areaList.getCitySelected(),
                            areaList.getCountrySelected())
                    .build();
        }
        // Supplies the option lists on every call, then shows the picker.
        areaPicker.setPicker(areaListWrapper.getLevel1(),
                areaListWrapper.getLevel2(), areaListWrapper.getLevel3());
        areaPicker.show();
    }

    @Override
    public void onAllComplete(List<OssResult> result) {
        // Uses only the first upload result, so the list must not be empty.
        OssResult ossResult = result.get(0);
        String ossObjectKey = ossResult.getOssObjectKey();
        String ossBucketName = ossResult.getOssBucketName();
        String ossEndPoint = ossResult.getOssEndPoint();
        // If the endpoint cannot be parsed, uri stays null and no avatar URL is sent.
        URI uri = null;
        try {
            uri = new URI(ossEndPoint);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        String scheme = "";
        String host = "";
        if (uri != null) {
            scheme = uri.getScheme();
            host = uri.getHost();
            // When the URI has no host part, the host is taken as the text after scheme plus
            // "://".
            if (TextUtils.isEmpty(host)) {
                String urlStr = uri.toString();
                host = urlStr.substring((scheme + "://").length(), urlStr.length());
            }
            mPresenter.uploadAvatar(scheme + "://" + ossBucketName + "." + host + File.separator + ossObjectKey);
        }
    }

    @Override
    public void onEachSuccess(OssResult result) {

    }

    @Override
    public void onAllError() {

    }

    @Override
    protected void onDestroy() {
        if (null != mCommonUpload) {
            // Set only after an avatar upload has started, hence the null check.
            mCommonUpload.unRegister();
        }
        super.onDestroy();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
