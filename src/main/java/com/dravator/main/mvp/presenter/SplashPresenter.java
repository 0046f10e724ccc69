/*
 * Runs the splash screen's background work. It fetches the splash list from the network and caches
 * it, loads the cached list for the view, reads tenant config, and reports device info. It also
 * turns two bundled assets into stored province codes and a DynamicData object handed to
 * MainUtils. Network and cache calls subscribe on io and deliver on the main thread, while the two
 * asset chains stay on io threads throughout. Methods that use the model return early when mModel
 * is null, and callbacks that reach the view first check mRootView. Dagger can build it, or a
 * SplashActivity can build it directly with its own SplashModel.
 */
package com.dravator.main.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.dravator.base.base.BaseResponse;
import com.dravator.base.widget.splash.VideoSplashFragment;
import com.dravator.main.MainUtils;
import com.dravator.main.mvp.contract.SplashContract;
import com.dravator.main.mvp.model.data.SplashModel;
import com.dravator.main.mvp.model.entity.config.TenantConfig;
import com.dravator.main.mvp.model.entity.splash.ProvinceData;
import com.dravator.main.mvp.model.entity.splash.SplashData;
import com.dravator.main.mvp.ui.activity.SplashActivity;
import com.dravator.main.mvp.ui.widget.dynamic.bean.DynamicData;
import com.dravator.xinhuasdk.base.App;
import com.dravator.xinhuasdk.base.HBaseApplication;
import com.dravator.xinhuasdk.di.scope.FragmentScope;
import com.dravator.xinhuasdk.integration.AppManager;
import com.dravator.xinhuasdk.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import timber.log.Timber;

@FragmentScope
public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {
    /**
     * Handed to each ErrorHandleSubscriber: the SplashActivity constructor fills it from the app
     * component, and the injected constructor takes it from Dagger.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private AppManager mAppManager;

    /**
     * Builds the presenter without Dagger. The model is a SplashModel over the app component's
     * repository manager and this activity, and the activity is also the view. The activity's
     * application must be an App or the cast throws ClassCastException. mAppManager stays null on
     * this path.
     */
    public SplashPresenter(SplashActivity view) {
        super(new SplashModel(((App) (view.getApplication())).getAppComponent().repositoryManager(), view), view);

        //noinspection ConstantConditions
        if (mErrorHandler == null) {
            mErrorHandler = ((App) (view.getApplication())).getAppComponent().rxErrorHandler();
        }
        mApplication = view.getApplication();
    }

    /**
     * Dagger's constructor, called from SplashPresenter_Factory with all five dependencies.
     */
    @Inject
    public SplashPresenter(SplashContract.Model model,
                           SplashContract.View view,
                           RxErrorHandler handler,
                           Application application,
                           AppManager appManager) {
        super(model, view);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mAppManager = appManager;
    }

    @Override
    public void onDestroy() {
        // Replies can arrive after this runs, which is why the callbacks below check mRootView and
        // mModel for null.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mApplication = null;
    }

    /**
     * 获取网络开屏数据
     */
    public void getNetSplashData() {
        // Errors here are only logged with Timber, and nothing in this method calls the view.
        if (mModel == null) return;
        mModel.getNetSplashData().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<List<SplashData>>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        Timber.e("onError: VALUE=%s", t.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse<List<SplashData>> listBaseResponse) {
                        // Only a successful reply is used; a non-success reply is dropped without
                        // a log, unlike a thrown error.
                        if (listBaseResponse.isSuccess()) {
                            List<SplashData> splashDataList = listBaseResponse.getData();
                            // The whole list is cached before the first entry is looked at,
                            // including an empty list; a null list is ignored inside
                            // saveSplashData.
                            saveSplashData(listBaseResponse.getData());
                            if (splashDataList != null && !splashDataList.isEmpty()) {
                                // Only the first entry is checked for preloading; later entries
                                // are cached but never preloaded here.
                                SplashData splash = splashDataList.get(0);
                                // cover type 2: video splash, preload it
                                if(splash.getCoverType() == 2) {
                                    preloadVideo(HBaseApplication.getInstance(), splash.getAdUrl());
                                }
                            }
                        }
                    }
                });
    }

    /**
     * Hands the URL to VideoSplashFragment.preDownload with the given context; the caller passes
     * the HBaseApplication instance.
     */
    private void preloadVideo(Context context, String adUrl) {
        VideoSplashFragment.preDownload(context, adUrl, null);
    }

    /**
     * Writes the list through the model without reading the result, and nothing tells the view
     * when it finishes.
     */
    private void saveSplashData(List<SplashData> list) {
        if (mModel == null) return;
        if (list == null) return;

        mModel.saveSplashData(list).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).subscribe();
    }

    /**
     * 获取本地开屏数据
     */
    public void getLocalSplashData() {
        if (mModel == null) return;
        // While the view exists, it gets exactly one handleSplashData call: the cached list on
        // success, or null when reading fails.
        mModel.getLocalSplashData().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe((new SingleObserver<List<SplashData>>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }

                    @Override
                    public void onSuccess(List<SplashData> splashDataList) {
                        if (mRootView == null) return;
                        mRootView.handleSplashData(splashDataList);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (mRootView == null) return;
                        mRootView.handleSplashData(null);
                    }
                }));
    }

    /**
     * Asset path read by saveProvinceData, relative to the app's assets.
     */
    public static final String FILE_NAME_PROVINCE_DATA = "location/province_code.xml";

    /**
     * Reading, parsing and storing all run on io threads; the final observeOn(io) means
     * saveProvinces also starts off the main thread. A failure at any step ends in the empty
     * onError, so nothing is stored.
     */
    public void saveProvinceData() {
        Observable.just(FILE_NAME_PROVINCE_DATA)
                .subscribeOn(Schedulers.io())
                .map(fileName -> getAssets(fileName, mApplication))
                .subscribeOn(Schedulers.io())
                .map(xml -> parseXMLWithPull(xml))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<List<ProvinceData>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<ProvinceData> list) {
                        saveProvinces(list);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Joins lines without their breaks. On IOException it returns whatever was read so far,
     * possibly an empty string. The assets are UTF-8 whatever the platform's default charset.
     */
    private String getAssets(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assets = context.getAssets();
        // try-with-resources closes the reader, and with it the asset stream, on both the normal
        // path and the IOException path.
        try (BufferedReader bf = new BufferedReader(new InputStreamReader(
                assets.open(fileName), "UTF-8"))) {
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Walks the pull events once. Each start tag named province adds one ProvinceData, with its
     * zipcode attribute parsed to an int code and its name attribute kept as is; other tags, text
     * and end tags are passed over. Example: a province tag with zipcode "12" gives code 12.
     */
    private List<ProvinceData> parseXMLWithPull(String xmlData) {
        List<ProvinceData> provinceDataList = new ArrayList<>();
        try {
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
            XmlPullParser xmlPullParser = factory.newPullParser();
            xmlPullParser.setInput(new StringReader(xmlData));
            int eventType = xmlPullParser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                String nodeName = xmlPullParser.getName();
                switch (eventType) {
                    case XmlPullParser.START_TAG: {
                        if ("province".equals(nodeName)) {
                            String code = xmlPullParser.getAttributeValue(null, "zipcode");
                            String name = xmlPullParser.getAttributeValue(null, "name");
                            ProvinceData provinceData = new ProvinceData();
                            // A missing or non-numeric zipcode throws NumberFormatException, which
                            // the catch below does not take, so it leaves the method and ends
                            // saveProvinceData's stream.
                            provinceData.setCode(Integer.parseInt(code));
                            provinceData.setName(name);
                            provinceDataList.add(provinceData);
                        }
                        break;
                    }
                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        // After a parser or read error, the provinces gathered before it are still returned.
        return provinceDataList;
    }

    private void saveProvinces(List<ProvinceData> list) {
        // An empty parse result writes nothing, nor does a presenter already destroyed (this runs
        // on an io thread, after the splash may have closed).
        if (mModel == null || list == null || list.isEmpty()) return;

        mModel.saveProvinces(list).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                }).subscribe();
    }

    /**
     * Format pattern: loadDynamicData fills %s with "jdz", giving dynamic/config_jdz.json.
     */
    public static final String FILE_NAME_DYNAMIC_DATA = "dynamic/config_%s.json";

    /**
     * Reads that asset, parses it into DynamicData with the app component's Gson, and stores it
     * through MainUtils.setDynamicData, all on io threads. JSON that Gson rejects ends the stream
     * in the empty onError and leaves MainUtils unchanged.
     */
    public void loadDynamicData() {
        Observable.just(String.format(FILE_NAME_DYNAMIC_DATA, "jdz"))
                .subscribeOn(Schedulers.io())
                .map(fileName -> getAssets(fileName, mApplication))
                .subscribeOn(Schedulers.io())
                .map(data -> {
                    Gson gson = HBaseApplication.getInstance().getAppComponent().gson();
                    return gson.fromJson(data, DynamicData.class);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<DynamicData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(DynamicData dynamicData) {
                        MainUtils.setDynamicData(dynamicData);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取租户配置
     */
    public void getTenantConfig() {
        // While the view exists, it gets one handleTenantConfig call per request: the config on
        // success, and null on a non-success reply or an error.
        if (mModel == null) return;
        mModel.getTenantConfig().subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse<TenantConfig>>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                        if (mRootView == null) return;
                        mRootView.handleTenantConfig(null);
                    }

                    @Override
                    public void onNext(BaseResponse<TenantConfig> baseResponse) {
                        if (mRootView == null) return;
                        if (baseResponse.isSuccess()) {
                            mRootView.handleTenantConfig(baseResponse.getData());
                        } else {
                            mRootView.handleTenantConfig(null);
                        }
                    }
                });
    }

    /**
     * 更新设备信息
     */
    public void updateDeviceInfo() {
        // The reply is not read: both callbacks are empty, so success, failure and errors look the
        // same to the caller.
        if (mModel == null) return;
        mModel.updateDeviceInfo()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {

                })
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(mErrorHandler) {
                    @Override
                    public void onError(Throwable t) {
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                    }
                });
    }
}
