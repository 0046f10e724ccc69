/*
 * Wraps a LoadService so that a page can switch between success, loading, no-data, error and
 * no-network views, with one Callback registered for each status. Callbacks come from two maps. A
 * static map is filled by BeforehandPageCallbackConfig and is shared by all instances. A
 * per-instance map is filled through Builder. Each show method looks up its status in the instance
 * map first and then in the static map. It passes only that Callback's class to the LoadService.
 * The overloads that take a message or image first attach a Transport that edits the callback's
 * view.
 */
package com.dravator.xinhuasdk.widget.emptyLoadEngine.emptyViewHelp;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.dravator.xinhuasdk.R;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.Callback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.callback.SuccessCallback;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.LoadLayout;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.LoadService;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.LoadSir;
import com.dravator.xinhuasdk.widget.emptyLoadEngine.core.Transport;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Every LoadService call is guarded by a null check. An instance whose service is null therefore
 * ignores all show requests instead of throwing.
 */
public class EmptyLoad implements EmptyLoadEngine {

    /**
     * Used when the Builder registered at least one callback; the map then holds those callbacks
     * merged with the static defaults.
     */
    private EmptyLoad(LoadService loadService, HashMap<Integer, Callback> callbackHashMap) {
        this.mLoadService = loadService;
        this.mCallbackHashMap = callbackHashMap;
    }

    /**
     * Leaves mCallbackHashMap null, so the show methods resolve callbacks from
     * beforehandCallbackHashMap alone.
     */
    private EmptyLoad(LoadService loadService) {
        this.mLoadService = loadService;
    }

    protected LoadService mLoadService;
    protected HashMap<Integer, Callback> mCallbackHashMap;
    /**
     * Process-wide and mutable, so a registration made through BeforehandPageCallbackConfig is
     * seen at once by existing instances as well as new ones. It is keyed by the EMPTY_STATUS
     * constants.
     */
    public static Map<Integer, Callback> beforehandCallbackHashMap = new HashMap<>();


    /**
     * Returns null rather than throwing when no service was registered.
     */
    public LoadLayout getLoadLayout() {
        return mLoadService != null ? mLoadService.getLoadLayout() : null;
    }

    public LoadService getLoadService() {
        return mLoadService;
    }

    @Override
    public void setCallBackEvent(Class<? extends Callback> callbackClass, Transport transport) {
        if (this.mLoadService != null) {
            this.mLoadService.setCallBack(callbackClass, transport);
        }
    }

    @Override
    public void showSuccess() {
        if (this.mLoadService != null) {
            this.mLoadService.showSuccess();
        }
    }

    @Override
    public void showLoading() {
        Callback callback = null;
        // Lookup order is instance map first, then the static map. If neither map holds the
        // status, the method does nothing.
        if (mCallbackHashMap != null && mCallbackHashMap.get(EMPTY_STATUS_LOADING) != null) {
            callback = mCallbackHashMap.get(EMPTY_STATUS_LOADING);
        } else if (beforehandCallbackHashMap.get(EMPTY_STATUS_LOADING) != null) {
            callback = beforehandCallbackHashMap.get(EMPTY_STATUS_LOADING);
        }
        if (callback != null) {
            if (mLoadService != null) {
                // Only the Callback's class is handed over, so the view shown is whichever one the
                // LoadService holds for that class.
                this.mLoadService.showCallback(callback.getClass());
            }
        }
    }

    @Override
    public void showLoading(String message) {
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(EMPTY_STATUS_LOADING) != null) {
            callback = mCallbackHashMap.get(EMPTY_STATUS_LOADING);
        } else if (beforehandCallbackHashMap.get(EMPTY_STATUS_LOADING) != null) {
            callback = beforehandCallbackHashMap.get(EMPTY_STATUS_LOADING);
        }
        if (callback != null) {
            if (mLoadService != null) {
                // The Transport is attached to the callback class before showCallback, so the text
                // change comes with this switch. A null message leaves the existing text as it is.
                mLoadService.setCallBack(callback.getClass(), (context, view) -> {
                    TextView tvMsg = view.findViewById(R.id.tvEmptyLoading);
                    if (tvMsg != null && message != null) {
                        tvMsg.setText(message);
                    }
                });
                this.mLoadService.showCallback(callback.getClass());
            }
        }
    }

    @Override
    public void showDataEmpty() {
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(EMPTY_STATUS_NO_DATA) != null) {
            callback = mCallbackHashMap.get(EMPTY_STATUS_NO_DATA);
        } else if (beforehandCallbackHashMap.get(EMPTY_STATUS_NO_DATA) != null) {
            callback = beforehandCallbackHashMap.get(EMPTY_STATUS_NO_DATA);
        }
        if (callback != null) {
            if (mLoadService != null) {
                this.mLoadService.showCallback(callback.getClass());
            }
        }
    }

    @Override
    public void showDataEmpty(@DrawableRes int resId, String message) {
        // Same lookup order as showDataEmpty(). With no callback found for EMPTY_STATUS_NO_DATA,
        // neither the image nor the text is applied.
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(EMPTY_STATUS_NO_DATA) != null) {
            callback = mCallbackHashMap.get(EMPTY_STATUS_NO_DATA);
        } else if (beforehandCallbackHashMap.get(EMPTY_STATUS_NO_DATA) != null) {
            callback = beforehandCallbackHashMap.get(EMPTY_STATUS_NO_DATA);
        }
        if (callback != null) {
            if (mLoadService != null) {
                mLoadService.setCallBack(callback.getClass(), (context, view) -> {
                    ImageView iv = view.findViewById(R.id.ivEmptyNoData);
                    TextView tvMsg = view.findViewById(R.id.tvEmptyNoData);
                    // -1 means keep the current image. For example, showDataEmpty("Empty") calls
                    // this method with (-1, "Empty"), so only the TextView changes.
                    if (iv != null && resId != -1) {
                        iv.setImageResource(resId);
                    }
                    if (tvMsg != null && message != null) {
                        tvMsg.setText(message);
                    }
                });
                this.mLoadService.showCallback(callback.getClass());
            }
        }
    }

    @Override
    public void showDataEmpty(@DrawableRes int resId) {
        // A null message means the text view keeps its current text; only the image is replaced.
        showDataEmpty(resId, null);
    }

    @Override
    public void showDataEmpty(String message) {
        // -1 is the keep-the-image value that the two-argument overload checks for.
        showDataEmpty(-1, message);
    }

    @Override
    public void showLoadError() {
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(EMPTY_STATUS_ERROR) != null) {
            callback = mCallbackHashMap.get(EMPTY_STATUS_ERROR);
        } else if (beforehandCallbackHashMap.get(EMPTY_STATUS_ERROR) != null) {
            callback = beforehandCallbackHashMap.get(EMPTY_STATUS_ERROR);
        }
        if (callback != null) {
            if (mLoadService != null) {
                this.mLoadService.showCallback(callback.getClass());
            }
        }
    }

    @Override
    public void showLoadError(@DrawableRes int resId, String message) {
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(EMPTY_STATUS_ERROR) != null) {
            callback = mCallbackHashMap.get(EMPTY_STATUS_ERROR);
        } else if (beforehandCallbackHashMap.get(EMPTY_STATUS_ERROR) != null) {
            callback = beforehandCallbackHashMap.get(EMPTY_STATUS_ERROR);
        }
        if (callback != null) {
            if (mLoadService != null) {
                mLoadService.setCallBack(callback.getClass(), (context, view) -> {
                    // Error views are looked up by their own ids. A layout without these ids is
                    // left unchanged because both lookups are null-checked.
                    ImageView iv = view.findViewById(R.id.ivEmptyError);
                    TextView tvMsg = view.findViewById(R.id.tvEmptyError);
                    if (iv != null && resId != -1) {
                        iv.setImageResource(resId);
                    }
                    if (tvMsg != null && message != null) {
                        tvMsg.setText(message);
                    }
                });
                this.mLoadService.showCallback(callback.getClass());
            }
        }
    }

    @Override
    public void showLoadError(@DrawableRes int resId) {
        showLoadError(resId, null);
    }

    @Override
    public void showLoadError(String message) {
        showLoadError(-1, message);
    }

    @Override
    public void showNoNetWork() {
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(EMPTY_STATUS_NO_NETWORK) != null) {
            callback = mCallbackHashMap.get(EMPTY_STATUS_NO_NETWORK);
        } else if (beforehandCallbackHashMap.get(EMPTY_STATUS_NO_NETWORK) != null) {
            callback = beforehandCallbackHashMap.get(EMPTY_STATUS_NO_NETWORK);
        }
        if (callback != null) {
            if (mLoadService != null) {
                this.mLoadService.showCallback(callback.getClass());
            }
        }
    }

    @Override
    public void showNoNetWork(@DrawableRes int resId, String message) {
        Callback callback = null;
        if (mCallbackHashMap != null && mCallbackHashMap.get(EMPTY_STATUS_NO_NETWORK) != null) {
            callback = mCallbackHashMap.get(EMPTY_STATUS_NO_NETWORK);
        } else if (beforehandCallbackHashMap.get(EMPTY_STATUS_NO_NETWORK) != null) {
            callback = beforehandCallbackHashMap.get(EMPTY_STATUS_NO_NETWORK);
        }
        if (callback != null) {
            if (mLoadService != null) {
                mLoadService.setCallBack(callback.getClass(), (context, view) -> {
                    // Same image-and-text pattern as the no-data and error overloads, using the
                    // no-network view ids.
                    ImageView iv = view.findViewById(R.id.ivEmptyNoNetWork);
                    TextView tvMsg = view.findViewById(R.id.tvEmptyNoNetWork);
                    if (iv != null && resId != -1) {
                        iv.setImageResource(resId);
                    }
                    if (tvMsg != null && message != null) {
                        tvMsg.setText(message);
                    }
                });
                this.mLoadService.showCallback(callback.getClass());
            }
        }
    }

    @Override
    public void showNoNetWork(@DrawableRes int resId) {
        showNoNetWork(resId, null);
    }

    @Override
    public void showNoNetWork(String message) {
        showNoNetWork(-1, message);
    }

    /**
     * Entry point for a per-page configuration; finish it with build().
     */
    public static Builder startBuilder() {
        return new Builder();
    }

    /**
     * Entry point for the shared defaults; they are registered as soon as each register method
     * runs, and applyConfig then pushes them into the default LoadSir.
     */
    public static BeforehandPageCallbackConfig beginBeforehandConfig() {
        return new BeforehandPageCallbackConfig();
    }

    /**
     * Every register method writes straight into the static beforehandCallbackHashMap. Registering
     * the same status twice replaces the earlier Callback for all instances.
     */
    public static class BeforehandPageCallbackConfig {
        /**
         * Starts as EMPTY_STATUS_SUCCESS, so unless changed the default LoadSir opens on
         * SuccessCallback.
         */
        private int defultShowPageStatus = EMPTY_STATUS_SUCCESS;

        public BeforehandPageCallbackConfig registerNoDataPageCallback(Callback callback) {
            beforehandCallbackHashMap.put(EmptyLoad.EMPTY_STATUS_NO_DATA, callback);
            return this;
        }

        public BeforehandPageCallbackConfig registerErrorPageCallback(Callback callback) {
            beforehandCallbackHashMap.put(EmptyLoad.EMPTY_STATUS_ERROR, callback);
            return this;
        }

        public BeforehandPageCallbackConfig registerNoNetWorkPageCallback(Callback callback) {
            beforehandCallbackHashMap.put(EmptyLoad.EMPTY_STATUS_NO_NETWORK, callback);
            return this;
        }

        public BeforehandPageCallbackConfig registerLoadingPageCallback(Callback callback) {
            beforehandCallbackHashMap.put(EmptyLoad.EMPTY_STATUS_LOADING, callback);
            return this;
        }

        public BeforehandPageCallbackConfig defultShowStatus(int defultShow) {
            defultShowPageStatus = defultShow;
            return this;
        }

        public void applyConfig() {
            // Builds the default LoadSir that Builder.build() uses when no per-page callbacks were
            // registered.
            LoadSir.Builder builder = LoadSir.beginBuilder();
            if (beforehandCallbackHashMap != null) {
                Collection<Callback> callbacks = beforehandCallbackHashMap.values();
                // With nothing registered it returns before commit, so the default LoadSir stays
                // unchanged and defultShowStatus has no effect.
                if (callbacks == null || callbacks.size() == 0) {
                    return;
                }
                for (Callback callback : callbacks) {
                    builder.addCallback(callback);
                }
            }
            // EMPTY_STATUS_SUCCESS maps to SuccessCallback, since success has no entry in the
            // callback maps.
            if (defultShowPageStatus == EMPTY_STATUS_SUCCESS) {
                builder.setDefaultCallback(SuccessCallback.class);
            } else {
                // For a non-success status with no registered callback, no default callback is set
                // on the builder.
                if (beforehandCallbackHashMap != null && beforehandCallbackHashMap.get(defultShowPageStatus) != null) {
                    builder.setDefaultCallback(beforehandCallbackHashMap.get(defultShowPageStatus).getClass());
                }
            }
            // Committing is what makes these callbacks visible to LoadSir.getDefault() in
            // Builder.build().
            builder.commit();
        }

    }

    /**
     * builder
     */
    public static class Builder {

        /**
         * Per-page callbacks keyed by EMPTY_STATUS constants; a later register call for the same
         * status replaces the earlier one.
         */
        private HashMap<Integer, Callback> callbackHashMap = new HashMap<>();
        private int defultShowPageStatus = EMPTY_STATUS_SUCCESS;
        private Object target;
        private Callback.OnReloadListener onReloadListener;

        public Builder() {

        }

        public Builder registerNoDataPageCallback(Callback callback) {
            callbackHashMap.put(EmptyLoad.EMPTY_STATUS_NO_DATA, callback);
            return this;
        }

        public Builder registerErrorPageCallback(Callback callback) {
            callbackHashMap.put(EMPTY_STATUS_ERROR, callback);
            return this;
        }

        public Builder registerNoNetWorkPageCallback(Callback callback) {
            callbackHashMap.put(EMPTY_STATUS_NO_NETWORK, callback);
            return this;
        }

        public Builder registerLoadingPageCallback(Callback callback) {
            callbackHashMap.put(EMPTY_STATUS_LOADING, callback);
            return this;
        }

        public Builder defultShowStatus(int defultShow) {
            defultShowPageStatus = defultShow;
            return this;
        }


        /**
         * The object passed to LoadService registration; the EmptyLoad controls whatever view
         * register creates for it.
         */
        public Builder bindTarget(Object target) {
            this.target = target;
            return this;
        }


        /**
         * Handed to register together with the target, in either build branch.
         */
        public Builder registerReloadListener(Callback.OnReloadListener onReloadListener) {
            this.onReloadListener = onReloadListener;
            return this;
        }

        public EmptyLoad build() {
            // A private LoadSir is built only when this builder registered at least one callback.
            // Otherwise the page uses the shared default LoadSir and the static map.
            if (callbackHashMap.size() > 0) {
                Set<Integer> beforehandKeys = beforehandCallbackHashMap.keySet();
                // Fills gaps from the static map without overriding page entries. For example,
                // page {NO_DATA: A} plus static {NO_DATA: B, ERROR: C} gives {NO_DATA: A, ERROR:
                // C}.
                for (Integer key : beforehandKeys) {
                    if (!callbackHashMap.containsKey(key)) {
                        callbackHashMap.put(key, beforehandCallbackHashMap.get(key));
                    }
                }
                LoadSir.Builder builder = new LoadSir.Builder();
                if (callbackHashMap != null) {
                    Collection<Callback> callbacks = callbackHashMap.values();
                    if (callbacks != null && callbacks.size() > 0) {
                        for (Callback callback : callbacks) {
                            builder.addCallback(callback);
                        }
                    }
                }
                if (defultShowPageStatus == EMPTY_STATUS_SUCCESS) {
                    builder.setDefaultCallback(SuccessCallback.class);
                } else {
                    // Takes the callback for the requested default status from the merged map,
                    // falling back to the static map. If both are missing, the default becomes
                    // SuccessCallback; for example, defultShowStatus(EMPTY_STATUS_LOADING) with no
                    // loading callback opens on success.
                    Callback defultCallback = callbackHashMap.get(defultShowPageStatus) != null ? callbackHashMap.get(defultShowPageStatus) : beforehandCallbackHashMap.get(defultShowPageStatus) != null ? beforehandCallbackHashMap.get(defultShowPageStatus) : null;
                    builder.setDefaultCallback(defultCallback != null ? defultCallback.getClass() : SuccessCallback.class);
                }
                // Registration uses the private LoadSir just built, so this page's callbacks do
                // not alter the shared default.
                LoadService loadService = builder.build().register(target, onReloadListener);
                return new EmptyLoad(loadService, callbackHashMap);
            } else {
                // Uses whatever applyConfig last committed. The instance gets no map, so its show
                // methods fall back to beforehandCallbackHashMap only.
                LoadService loadService = LoadSir.getDefault().register(target, onReloadListener);
                return new EmptyLoad(loadService);
            }
        }
    }

}
