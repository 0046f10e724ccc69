/*
 * Runs a search screen that swaps between a hot-word/history fragment and a search-result fragment
 * in one container, driven by the search box. Callers start it through launchSelf, which packs the
 * keyword, matrix flag and news type into a bundle. initBundle reads these back, initWidget wires
 * up the edit box, and initData picks the first page. A keyboard search goes through
 * performSearch, which fills the box, shows the result page, asks the result fragment to search
 * and adds the word to the hot-word fragment's history. Emptying the box brings the hot-word page
 * back, and related words arriving through handleSearchRelativeWord are listed in the recycler
 * view.
 */
package com.dravator.main.mvp.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dravator.base.base.BaseTitleActivity;
import com.dravator.base.util.PageSkip;
import com.dravator.main.R;
import com.dravator.main.R2;
import com.dravator.main.di.component.DaggerSearchComponent;
import com.dravator.main.di.module.SearchModule;
import com.dravator.main.mvp.contract.SearchContract;
import com.dravator.main.mvp.model.entity.search.SearchRelativeWordData;
import com.dravator.main.mvp.presenter.SearchPresenter;
import com.dravator.main.mvp.search.adapter.SearchRelativeWordAdapter;
import com.dravator.main.mvp.search.fragment.SearchPageFragment;
import com.dravator.main.mvp.search.fragment.SearchWordFragment;
import com.dravator.xinhuasdk.di.component.AppComponent;
import com.dravator.xinhuasdk.smartrefresh.itemdivider.HorizontalDividerItemDecoration;
import com.dravator.xinhuasdk.utils.DeviceUtils;

/**
 * 搜索
 */
@Route(path = "/main/search")
public class SearchActivity extends BaseTitleActivity<SearchPresenter> implements SearchContract.View {
    /**
     * These keys are used by launchSelf and initBundle, and again in the argument bundles that
     * handleFragment builds for both fragments.
     */
    public static final String BUNDLE_KEY_SEARCH_HOT_WORD = "BUNDLE_KEY_SEARCH_HOT_WORD";
    public static final String BUNDLE_KEY_SEARCH_MATRIX = "BUNDLE_KEY_SEARCH_MATRIX";
    public static final String BUNDLE_KEY_SEARCH_TYPE = "BUNDLE_KEY_SEARCH_TYPE";


    @BindView(R2.id.et_search_input)
    EditText etSearch;
    @BindView(R2.id.iv_search_delete)
    ImageView ivSearchDelete;
    @BindView(R2.id.tv_cancel)
    TextView tvCancel;
    @BindView(R2.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Set only in initBundle when a bundle is present. Because it is static, it keeps a value
     * loaded by an earlier instance.
     */
    private static String DEFAULT_HINT;

    private String transmitKeyWord;//透传进来的搜索词语

    private String currentSearchWord = "";//当前搜索词语

    private boolean isMatrixSearch;//是否为矩阵搜索

    /**
     * Holds -1 when the caller gave no type. It is passed to the result fragment's arguments.
     */
    private int newsType;//类型
    /**
     * Both fragments and the manager are created lazily on the first handleFragment call and
     * reused after that.
     */
    SearchWordFragment mHotWordFragment;
    SearchPageFragment mSearchFragment;
    FragmentManager mFragmentManager;

    /**
     * 启动activity
     *
     * @param context
     */
    public static void launchSelf(Context context) {
        // A null literal cannot be an int, so this resolves to the String overload: no keyword,
        // not a matrix search, and type -1.
        launchSelf(context, null);
    }

    public static void launchSelf(Context context, int newsType) {
        launchSelf(context, null, false, newsType);
    }

    /**
     * 启动activity
     *
     * @param context
     * @param hotword
     */
    public static void launchSelf(Context context, String hotword) {
        launchSelf(context, hotword, false, -1);
    }

    /**
     * 启动activity
     *
     * @param context
     * @param hotword
     */
    public static void launchSelf(Context context, String hotword, boolean isMatrixSearch) {
        launchSelf(context, hotword, isMatrixSearch, -1);
    }

    public static void launchSelf(Context context, String hotword, boolean isMatrixSearch, int newsType) {
        // A null context is ignored silently. The route string must match the @Route path on this
        // class.
        if (context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_KEY_SEARCH_HOT_WORD, hotword);
        bundle.putBoolean(BUNDLE_KEY_SEARCH_MATRIX, isMatrixSearch);
        bundle.putInt(BUNDLE_KEY_SEARCH_TYPE, newsType);
        PageSkip.startActivity(context, "/main/search", bundle);
    }

    private void showHotWordPage() {
        handleFragment(true);
    }

    private void showSearchResultPage() {
        handleFragment(false);
    }

    /**
     * On the first call both fragments are added in the same transaction, then both are hidden and
     * only one is shown. For example, a first call with show=false adds the result fragment and
     * the hot-word fragment, hides both, then shows the result fragment. Their arguments are taken
     * from the fields at that moment, so this must run after initBundle. commitAllowingStateLoss
     * lets it commit even after state is saved, for example from the text watcher.
     */
    private void handleFragment(boolean show) {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
        if (mSearchFragment == null) {
            mSearchFragment = new SearchPageFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(BUNDLE_KEY_SEARCH_MATRIX, isMatrixSearch);
            bundle.putString(BUNDLE_KEY_SEARCH_HOT_WORD, transmitKeyWord);
            bundle.putInt(BUNDLE_KEY_SEARCH_TYPE, newsType);
            mSearchFragment.setArguments(bundle);
            fragmentTransaction.add(R.id.fl_container, mSearchFragment);
        }
        if (mHotWordFragment == null) {
            mHotWordFragment = new SearchWordFragment();
            // The hot-word fragment gets arguments only for a matrix search or a passed keyword.
            // Otherwise it has no arguments at all.
            if (isMatrixSearch || !TextUtils.isEmpty(transmitKeyWord)) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(BUNDLE_KEY_SEARCH_MATRIX, isMatrixSearch);
                bundle.putString(BUNDLE_KEY_SEARCH_HOT_WORD, transmitKeyWord);
                mHotWordFragment.setArguments(bundle);
            }
            fragmentTransaction.add(R.id.fl_container, mHotWordFragment);
        }
        fragmentTransaction.hide(mSearchFragment);
        fragmentTransaction.hide(mHotWordFragment);
        if (show) {
            fragmentTransaction.show(mHotWordFragment);
        } else {
            fragmentTransaction.show(mSearchFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();

    }

    /**
     * 搜索
     */
    public void performSearch(String word) {
        // A null or empty word does nothing. The editor path trims first, so input made only of
        // spaces never gets past this check.
        if (TextUtils.isEmpty(word)) {
            return;
        }
        currentSearchWord = word;
        // The text is non-empty, so the watcher only shows the delete icon and does not switch
        // back to the hot-word page.
        etSearch.setText(word);
        etSearch.clearFocus();
        etSearch.setSelection(word.length());
        // Showing the page first makes both fragment fields non-null before
        // callResultPageSearchData uses them.
        showSearchResultPage();
        callResultPageSearchData(word);
        DeviceUtils.hideSoftKeyboard(this, etSearch);
    }

    private void callResultPageSearchData(String word) {
        if (mSearchFragment != null) {
            mSearchFragment.doSearch(word);
        }
        if (mHotWordFragment != null) {
            mHotWordFragment.addHistory(word);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected boolean initBundle(Bundle bundle) {
        // With a null bundle the fields keep their Java defaults (newsType is 0, not -1) and
        // DEFAULT_HINT is not loaded. Both branches report success.
        if (bundle != null) {
            transmitKeyWord = bundle.getString(BUNDLE_KEY_SEARCH_HOT_WORD, null);
            isMatrixSearch = bundle.getBoolean(BUNDLE_KEY_SEARCH_MATRIX, false);
            newsType = bundle.getInt(BUNDLE_KEY_SEARCH_TYPE, -1);
            DEFAULT_HINT = getResources().getString(R.string.search_box_hint);
            return true;
        }
        return true;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        mTitleBar.setVisibility(View.GONE);
        mViewDivider.setVisibility(View.GONE);
        // The text is set before the watcher is attached, so this initial keyword does not trigger
        // afterTextChanged.
        if (TextUtils.isEmpty(transmitKeyWord)) {
            etSearch.setHint(DEFAULT_HINT);
        } else {
            etSearch.setText(transmitKeyWord);
        }
        // Input is capped at 120 characters.
        etSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty box hides the delete icon and returns to the hot-word page. This also
                // covers the delete icon's click, which clears the text.
                if (s != null && s.length() != 0) {
                    ivSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    ivSearchDelete.setVisibility(View.GONE);
                    showHotWordPage();
                }
            }
        });
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // Only the IME search action starts a search. Returning false leaves the editor's
            // default action handling in place.
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                currentSearchWord = etSearch.getText().toString().trim();
                performSearch(currentSearchWord);
            }
            return false;
        });
        tvCancel.setOnClickListener(v -> {
            DeviceUtils.hideSoftKeyboard(SearchActivity.this, etSearch);
            PageSkip.finishActivity(this);
        });
        ivSearchDelete.setVisibility(View.GONE);
        ivSearchDelete.setOnClickListener(v -> etSearch.setText(""));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // With a matrix flag or a passed keyword, the result page opens directly and gets the
        // keyword through its arguments. This path does not go through performSearch, so no
        // history entry is added.
        if (isMatrixSearch || !TextUtils.isEmpty(transmitKeyWord)) {
            showSearchResultPage();
        } else {
            // The focus and keyboard request is delayed by 100 ms on the main looper rather than
            // done at once.
            new Handler().postDelayed(() -> {

                etSearch.requestFocus();
                DeviceUtils.showSoftKeyboard(this, etSearch);
            }, 100);
            showHotWordPage();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The soft keyboard is hidden whenever the screen stops.
        DeviceUtils.hideSoftKeyboard(this, etSearch);
    }

    @Override
    public void handleSearchRelativeWord(@Nullable SearchRelativeWordData relativeWordData) {
        // A null payload, a null keyword list or an empty keyword list all hide the list.
        if (relativeWordData == null || relativeWordData.getKeywords() == null || relativeWordData.getKeywords().isEmpty()) {
            if (recyclerView.getVisibility() == View.VISIBLE) {
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (recyclerView.getVisibility() == View.GONE) {
                recyclerView.setVisibility(View.VISIBLE);
            }
            // This method can run many times, so the divider is added only while none exists.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                        .drawable(R.drawable.shape_divider_list_0_5)
                        .build());
            }
            // The adapter is created on the first non-empty result. The instanceof check skips the
            // update if some other adapter is installed, and replaceData swaps the whole list.
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (adapter == null) {
                adapter = new SearchRelativeWordAdapter();
                recyclerView.setAdapter(adapter);
            }
            if (adapter instanceof SearchRelativeWordAdapter) {
                SearchRelativeWordAdapter relativeWordAdapter = (SearchRelativeWordAdapter) adapter;
                relativeWordAdapter.replaceData(relativeWordData.getKeywords());
            }
        }
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module that holds this view,
        // then injects this activity's dependencies.
        DaggerSearchComponent.builder()
                .appComponent(appComponent)
                .searchModule(new SearchModule(this))
                .build()
                .inject(this);
    }
}
