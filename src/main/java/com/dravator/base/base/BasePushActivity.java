/*
 * Base activity for the screen that receives push notifications and scheme links. At bundle setup
 * and on each new intent, it extracts a push item or a scheme URI and routes news targets to the
 * abstract handlePushNewsData. initWidget disables back navigation and starts push registration
 * after a permission request. A back press goes through only if it follows the previous one within
 * three seconds, unless the first press exits a fullscreen video.
 */
package com.dravator.base.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.dravator.base.R;
import com.dravator.base.push.PushItem;
import com.dravator.base.push.PushNewsItem;
import com.dravator.base.push.PushService;
import com.dravator.base.util.RtcUtil;
import com.dravator.xinhuasdk.mvp.IPresenter;
import com.dravator.xinhuasdk.utils.HToast;
import com.dravator.xinhuasdk.utils.RomUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * <pre>
 *    desc   : BasePushActivity
 * </pre>
 */
public abstract class BasePushActivity<P extends IPresenter> extends BaseTitleActivity<P> {

    /**
     * Window in milliseconds, compared with the difference between SystemClock.uptimeMillis
     * readings.
     */
    public static final int BACK_PRESS_EXIT_LIMIT_TIME = 3000;
    @Inject
    protected P mPresenter;

    /**
     * Uptime of the last back press that showed the exit hint; it starts at 0.
     */
    protected long backPressedTime;
    protected RxPermissions rxPermissions;

    @Override
    protected boolean initBundle(Bundle bundle) {
        // Push and scheme handling run before the parent's bundle setup, using the intent that
        // launched the activity.
        handlePushAction(getIntent());
        handleSchemaUri(getIntent());
        return super.initBundle(bundle);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Covers the case where an existing instance receives a new intent instead of being
        // created again.
        handlePushAction(intent);
        handleSchemaUri(intent);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Disables back navigation before push setup starts.
        setBackEnable(false);
        initPush();
    }

    protected void initPush() {
        //权限
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        // Push is initialized whenever a result arrives, whatever its value;
                        // errors and completion are ignored.
                        PushManager.getInstance().initialize(getApplicationContext());
                        PushManager.getInstance().registerPushIntentService(BasePushActivity.this, PushService.class);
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
     * 兼容三星
     */
    protected Bundle receiveBundle(Intent intent) {
        if (intent == null) {
            return null;
        }
        Bundle extras = null;
        // When RomUtils.isSamsung() is true, the extras are read from a nested bundle under
        // KEY_PUSH_BUNDLE; otherwise the intent's own extras are used.
        extras = RomUtils.isSamsung() ? intent.getBundleExtra("KEY_PUSH_BUNDLE") : intent.getExtras();
        return extras;
    }

    /**
     * 处理推送
     */
    protected void handlePushAction(Intent intent) {
        Bundle bundle = receiveBundle(intent);
        if (bundle == null) {
            return;
        }
        // A serialized PushItem takes priority; if it is absent, the item is parsed from the JSON
        // string under "data".
        PushItem pushItem = (PushItem) bundle.getSerializable("KEY_PUSH_ITEM");
        if (pushItem == null) {
            String json = bundle.getString("data");
            try {
                // A parse failure ends handling, and missing JSON gives a null item, which is
                // skipped below.
                pushItem = new Gson().fromJson(json, PushItem.class);
            } catch (Exception e) {
                return;
            }
        } else {
            String taskId = bundle.getString("KEY_TASK_ID");
            String messageId = bundle.getString("KEY_MESSAGE_ID");
            if (!TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(messageId)) {
                // Feedback with code 90002 is sent only for a serialized item that has both a task
                // id and a message id.
                PushManager.getInstance().sendFeedbackMessage(this, taskId, messageId, 90002);
            }
        }
        if (pushItem != null) {
            int pushType = pushItem.getPushType();
            // Type 1 goes to RtcUtil.answer, and type 3 with news info goes to handlePushNewsData;
            // any other type is ignored.
            if (pushType == 1) {
                RtcUtil.answer(this, pushItem);
            } else if (pushType == 3) {
                PushNewsItem pushInfoAppResponse = pushItem.getPushInfoAppResponse();
                if (pushInfoAppResponse != null) {
                    handlePushNewsData(pushInfoAppResponse.getRelationId(), pushInfoAppResponse.getRelationType(), pushInfoAppResponse.getLinkUrl(), pushInfoAppResponse.getLinkStyle());
                }
            }
        }
    }

    /**
     * 处理scheme
     */
    protected void handleSchemaUri(Intent intent) {
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        String schemaUri = bundle.getString(BaseConstants.KEY_SCHEME_URI);
        if (TextUtils.isEmpty(schemaUri)) {
            return;
        }
        Uri uri = Uri.parse(schemaUri);
        if (uri == null) {
            return;
        }
        String id = uri.getQueryParameter("id");
        String type = uri.getQueryParameter("type");

        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            try {
                // A non-numeric id or type throws NumberFormatException, which is caught, so
                // nothing is routed.
                handlePushNewsData(Long.parseLong(id), Integer.parseInt(type));
            } catch (Exception e) {

            }
        }
    }

    protected void handlePushNewsData(long newsId, int type) {
        // Scheme links carry no link data, so a null URL and link style 0 are passed.
        handlePushNewsData(newsId, type, null, 0);
    }

    protected abstract void handlePushNewsData(long newsId, int type, String linkUrl, int linkStyle);

    /**
     * 返回VideoView处理
     */
    @Override
    public boolean isBackPressed() {
        // When a fullscreen video is left, this press is used up and the double-press timer is not
        // touched.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return false;
        } else {
            long backPressedTime = SystemClock.uptimeMillis();
            long timeDiff = backPressedTime - this.backPressedTime;
            // Example: a press at uptime 50,000 shows the hint and stores 50,000; a press at
            // 51,500 (difference 1,500) lets back go through; a press at 54,000 instead shows the
            // hint again.
            if (timeDiff < BACK_PRESS_EXIT_LIMIT_TIME) {
                return super.isBackPressed();
            } else {
                this.backPressedTime = backPressedTime;
                HToast.show(R.string.double_click_exit);
            }
        }
        return false;
    }




}
