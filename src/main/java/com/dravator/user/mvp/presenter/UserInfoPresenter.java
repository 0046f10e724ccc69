/*
 * Edits the signed-in user's profile fields and builds the data for a province-city-district
 * picker. Each change method reads the user from UserUtils and returns early when there is no user
 * or the value is unchanged. Otherwise it sets the field and sends the whole user through
 * editUserInfo. editUserInfo stores the user on success, or restores the device-stored copy on
 * refusal or error. getLocationData turns the model's area tree into three index-aligned name
 * lists plus the positions of the user's current area. Every stream runs the model's request off
 * the main thread, returns on the main thread and is bound to the view's lifecycle.
 */
package com.dravator.user.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.dravator.base.base.BaseResponse;
import com.dravator.base.util.RxUtils;
import com.dravator.user.UserConstants;
import com.dravator.user.UserUtils;
import com.dravator.user.mvp.contract.UserInfoContract;
import com.dravator.user.mvp.model.entity.AreaListData;
import com.dravator.user.mvp.model.entity.AreaListWrapper;
import com.dravator.user.mvp.model.entity.UserData;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;
import com.dravator.xinhuasdk.utils.DataHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

@FragmentScope
public class UserInfoPresenter extends BasePresenter<UserInfoContract.Model, UserInfoContract.View> {
    /**
     * mApplication is the context handed to UserUtils and DataHelper. All three fields are set by
     * injection and cleared in onDestroy.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    @Inject
    public UserInfoPresenter(UserInfoContract.Model model, UserInfoContract.View rootView, RxErrorHandler handler, Application application,
                             AppManager appManager) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * sex is compared with ==, so passing the current value sends no request.
     */
    public void changeSex(int sex) {
        UserData userData = UserUtils.getUserData(mApplication);
        if (userData == null) {
            return;
        }
        if (userData.getSex() == sex) {
            return;
        }
        // The user object is changed before the server answers. editUserInfo then decides whether
        // the change is kept or replaced by the stored copy.
        userData.setSex(sex);
        editUserInfo(userData);
    }

    public void changeBirthday(String birthday) {
        UserData userData = UserUtils.getUserData(mApplication);
        if (userData == null) {
            return;
        }
        // TextUtils.equals treats two nulls as equal, so clearing a birthday that is already empty
        // is also skipped.
        if (TextUtils.equals(birthday,
                userData.getBirthday())) {
            return;
        }
        userData.setBirthday(birthday);

        editUserInfo(userData);
    }

    public void changeAvatar(String avatar) {
        UserData userData = UserUtils.getUserData(mApplication);
        if (userData == null) {
            return;
        }
        if (TextUtils.equals(avatar,
                userData.getIcon())) {
            return;
        }
        userData.setIcon(avatar);
        editUserInfo(userData);
    }

    public void changeName(String name) {
        UserData userData = UserUtils.getUserData(mApplication);
        if (userData == null) {
            return;
        }
        if (TextUtils.equals(name, userData.getNickName())) {
            return;
        }
        userData.setNickName(name);
        editUserInfo(userData);
    }

    /**
     * Only areaDetail is compared. A call with the same detail text but different ids returns here
     * and keeps the old ids.
     */
    public void changeCity(String areaDetail, int province, int city, int district) {
        UserData userData = UserUtils.getUserData(mApplication);
        if (userData == null) {
            return;
        }
        if (TextUtils.equals(areaDetail, userData.getAreaDetail())) {
            return;
        }
        userData.setAreaDetail(areaDetail);
        // The district id doubles as the single area id, and areaIds keeps all three levels. For
        // example, province 11, city 1101 and district 110105 give areaId 110105 and areaIds [11,
        // 1101, 110105]. getLocationData reads these three ids back to preselect the picker.
        userData.setAreaId(district);
        userData.setAreaIds(Arrays.asList(province, city, district));
        editUserInfo(userData);
    }

    public void changeCompany(String organization) {
        UserData userData = UserUtils.getUserData(mApplication);
        if (userData == null) {
            return;
        }
        if (TextUtils.equals(organization, userData.getOrganization())) {
            return;
        }
        userData.setOrganization(organization);
        editUserInfo(userData);
    }

    public void changePosition(String position) {
        UserData userData = UserUtils.getUserData(mApplication);
        if (userData == null) {
            return;
        }
        if (TextUtils.equals(position, userData.getPosition())) {
            return;
        }
        userData.setPosition(position);
        editUserInfo(userData);
    }

    public void changeIntroduce(String summary) {
        UserData userData = UserUtils.getUserData(mApplication);
        if (userData == null) {
            return;
        }
        if (TextUtils.equals(summary, userData.getSummary())) {
            return;
        }
        userData.setSummary(summary);
        editUserInfo(userData);
    }

    /**
     * The whole user object is sent, so every field it carries goes into the request, not only the
     * one just changed.
     */
    private void editUserInfo(UserData userData) {
        // As in the other streams, the subscribeOn(io) nearest the model sets where the request
        // runs. The later subscribeOn(mainThread) only moves the doOnSubscribe hook.
        mModel.editUserInfo(userData)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//在主线程回调
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    // This override skips the base subscriber's error handling. The edited value
                    // is rolled back and the view gets a null message.
                    @Override
                    public void onError(Throwable t) {
                        restoreStoredUser();
                        mRootView.showMessage(null);
                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        // The edited object becomes the stored user only on success, and only then
                        // is the view told the edit went through.
                        if (response.isSuccess()) {
                            UserUtils.setUserData(mApplication, userData);
                            mRootView.handleEditSuccess();
                        } else {
                            // A refused edit is rolled back the same way as an error. Unlike the
                            // error path, the server's message is still shown below, and that
                            // message is shown after a success too.
                            restoreStoredUser();
                        }
                        mRootView.showMessage(response.getMessage());
                    }
                });
    }

    /**
     * The change callers made on the cached user was refused: the cache goes back to the stored user.
     */
    private void restoreStoredUser() {
        UserUtils.setUserData(mApplication, (UserData) DataHelper.getDeviceData(mApplication, UserConstants.KEY_USER_DATA));
    }

    /**
     * Loads the full area tree and reshapes it for a three-column picker before it reaches the
     * main thread.
     */
    public void getLocationData() {
        mModel.getLocationData()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(Schedulers.newThread())
                .map(new Function<BaseResponse<List<AreaListData>>, BaseResponse<AreaListWrapper>>() {
                    // This step runs before observeOn, so the reshaping happens off the main
                    // thread. It reads the current user to find which entries should start
                    // selected.
                    @Override
                    public BaseResponse<AreaListWrapper> apply(
                            BaseResponse<List<AreaListData>> response) throws Exception {
                        BaseResponse<AreaListWrapper> baseResponse = new BaseResponse<>();
                        UserData userData = UserUtils.getUserData(mApplication);
                        // With no user, the result is a bare BaseResponse with nothing copied into
                        // it, so what onNext does depends on isSuccess for an unset response.
                        if (response == null || userData == null) {
                            return baseResponse;
                        }
                        List<Integer> areaIds = userData.getAreaIds();
                        // Message, code and timestamp are copied before the success check, so a
                        // refused response still carries the server's message to onNext.
                        baseResponse.setMessage(response.getMessage());
                        baseResponse.setCode(response.getCode());
                        baseResponse.setTimestamp(response.getTimestamp());
                        if (response.isSuccess()) {
                            // An empty list leaves the data unset, so onNext can pass null to
                            // handleAreaData even when the response succeeded.
                            if (response.getData().size() > 0) {
                                AreaListWrapper areaListWrapper = new AreaListWrapper();

                                List<AreaListData> areaListData = response.getData();
                                areaListWrapper.setAreaList(areaListData);
                                if (areaListData != null) {
                                    //省份数据
                                    List<String> level1 = new ArrayList<>();
                                    //城市数据
                                    List<List<String>> level2 = new ArrayList<>();
                                    //地区数据
                                    List<List<List<String>>> level3 = new ArrayList<>();
                                    // Each index stays 0, the first row of its column, when the
                                    // user has no saved area or no id matches.
                                    int areaSelected = 0;
                                    int citySelected = 0;
                                    int countrySelected = 0;
                                    for (AreaListData areaData : areaListData) {
                                        // Matching only runs when areaIds holds exactly three ids,
                                        // one per level. Here areaIds.get(0) is compared with each
                                        // province's id, and the last match sets areaSelected.
                                        if (areaIds != null && areaIds.size() == 3 && areaIds.get(0) == areaData.getId()) {
                                            areaSelected = areaListData.indexOf(areaData);
                                        }
                                        level1.add(areaData.getName());
                                        List<AreaListData> citys = areaData.getChildren();
                                        // Both branches add exactly one entry to level2 and to
                                        // level3 for each province, so level2.get(i) and
                                        // level3.get(i) always belong to level1.get(i).
                                        if (citys != null && !citys.isEmpty()) {
                                            //城市数据
                                            List<String> level2_item = new ArrayList<>();
                                            level2.add(level2_item);
                                            //区
                                            List<List<String>> level3_item_parent = new ArrayList<>();
                                            level3.add(level3_item_parent);
                                            for (AreaListData cityData : citys) {
                                                // citySelected is the position inside its own
                                                // province's city list. For example, with areaIds
                                                // [11, 1101, 110105] and 1101 as the first city of
                                                // its province, citySelected is 0. Cities of every
                                                // province are checked, so a later match overrides
                                                // an earlier one.
                                                if (areaIds != null && areaIds.size() == 3 && areaIds.get(1) == cityData.getId()) {
                                                    citySelected = citys.indexOf(cityData);
                                                }
                                                level2_item.add(cityData.getName());
                                                List<AreaListData> areas = cityData.getChildren();
                                                if (areas != null && !areas.isEmpty()) {
                                                    //区
                                                    List<String> level3_item = new ArrayList<>();
                                                    level3_item_parent.add(level3_item);
                                                    for (AreaListData areaDatat : areas) {
                                                        if (areaIds != null && areaIds.size() == 3 && areaIds.get(2) == areaDatat.getId()) {
                                                            countrySelected = areas.indexOf(areaDatat);
                                                        }
                                                        level3_item.add(areaDatat.getName());
                                                    }
                                                } else {
                                                    // A city without districts still gets a one-item
                                                    // list holding an empty string, which keeps the
                                                    // district column aligned with the city column.
                                                    List<String> level3_item = new ArrayList<>();
                                                    level3_item.add("");
                                                    level3_item_parent.add(level3_item);
                                                }
                                            }
                                        } else {
                                            // A province without cities gets one empty city name
                                            // and one district list holding one empty name, so
                                            // each column has a row for it.
                                            List<String> level2_item = new ArrayList<>();
                                            level2_item.add("");
                                            level2.add(level2_item);
                                            List<List<String>> level3_item = new ArrayList<>();
                                            level3.add(level3_item);
                                            List<String> level3_item_child = new ArrayList<>();
                                            level3_item_child.add("");
                                            level3_item.add(level3_item_child);
                                        }
                                        // These setters run on every pass through the loop, so the
                                        // values that remain are the ones set after the last
                                        // province.
                                        areaListWrapper.setLevel1(level1);
                                        areaListWrapper.setLevel2(level2);
                                        areaListWrapper.setLevel3(level3);
                                        areaListWrapper.setAreaSelected(areaSelected);
                                        areaListWrapper.setCitySelected(citySelected);
                                        areaListWrapper.setCountrySelected(countrySelected);
                                    }
                                }
                                baseResponse.setData(areaListWrapper);
                            }

                        }
                        return baseResponse;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())//在主线程回调
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<AreaListWrapper>>(mErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<AreaListWrapper> data) {
                        // A successful response goes to handleAreaData even when its data is null;
                        // any other response only has its message shown.
                        if (data.isSuccess()) {
                            mRootView.handleAreaData(data.getData());
                        } else {
                            mRootView.showMessage(data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        mRootView.showMessage(null);
                    }
                });
    }

    public void uploadAvatar(String url) {
        Log.e(UserInfoPresenter.class.getSimpleName(), "uploadAvatar: path=" + url);
        // Null or empty paths stop here. Otherwise changeAvatar still skips the request when the
        // path equals the current icon.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        changeAvatar(url);
    }


    public void getUserInfo() {
        // RetryWithDelay(2, 1) resubscribes after a failure, with 2 as the retry count and 1 as
        // the delay in seconds. That allows up to three attempts before onError runs.
        mModel.getUserInfo()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(2, 1))
                .doOnSubscribe(disposable -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())//在主线程回调
                .doFinally(() -> {
                })
                .compose(RxUtils.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserData>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onNext(BaseResponse<UserData> userDataBaseResponse) {

                    }
                });
    }
}
