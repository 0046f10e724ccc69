package com.dravator.main.mvp.ui.widget.tab.bottom.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.dravator.base.util.BaseUtils;
import com.dravator.base.util.ColorUtil;
import com.dravator.main.R;
import com.dravator.main.mvp.ui.widget.tab.bottom.bean.BottomBean;
import com.dravator.main.mvp.ui.widget.tab.bottom.bean.BottomTabBean;
import com.dravator.xinhuasdk.imageloader.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar of the main page, built from the bottom section of the home layout config
 * (BottomBean): one tab per BottomTabBean with its icon (selected / unselected picture), title,
 * colours and typeface, over the config's background (a colour "#..." or a picture).
 * <p>
 * Use: setTabData, optionally setCenterTab and the centre options, mode(...)...build(); then
 * setupWithViewPager and setOnTabClickListener in any order. A tap on another tab asks the
 * listener first (onTabSelectEvent; true keeps the current tab), then selects the tab and shows
 * its page; a tap on the current tab only reports onTabReSelectEvent. Pages changed on the pager
 * itself are followed by the bar.
 */
public class EasyNavigationBar extends FrameLayout {

    /**
     * All tabs alike.
     */
    public static final int MODE_NORMAL = 0;
    /**
     * The centre tab (see setCenterTab) gets a larger icon, see centerIconSize, centerAlignBottom
     * and centerLayoutRule.
     */
    public static final int MODE_CENTER = 1;

    /**
     * centerLayoutRule: the centre tab shows its icon and title like the others.
     */
    public static final int CENTER_RULE_ICON_TEXT = 0;
    /**
     * centerLayoutRule: the centre tab shows its icon only.
     */
    public static final int CENTER_RULE_ICON_ONLY = 1;

    private static final int DEFAULT_CENTER_ICON_SIZE_DP = 36;

    /**
     * Taps on the tabs. Both return true when the event is handled and the bar must not go on.
     */
    public interface OnTabClickListener {

        /**
         * A tab other than the current one was tapped. Return true to keep the current tab.
         */
        boolean onTabSelectEvent(View view, int position);

        /**
         * The current tab was tapped again.
         */
        boolean onTabReSelectEvent(View view, int position);
    }

    private final List<BottomTabBean> tabBeans = new ArrayList<>();
    private final List<TabHolder> tabHolders = new ArrayList<>();
    private String backGround;

    private int mode = MODE_NORMAL;
    private boolean hasCenterTab;
    private int centerIconSizeDp = DEFAULT_CENTER_ICON_SIZE_DP;
    private boolean centerAlignBottom;
    private int centerLayoutRule = CENTER_RULE_ICON_TEXT;

    private int selectedPosition = -1;
    private OnTabClickListener onTabClickListener;
    private ViewPager viewPager;

    private ImageView backgroundImage;
    private LinearLayout tabContainer;

    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public EasyNavigationBar(@NonNull Context context) {
        this(context, null);
    }

    public EasyNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EasyNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(ContextCompat.getColor(context, R.color.main_nav_background));

        backgroundImage = new ImageView(context);
        backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        backgroundImage.setVisibility(GONE);
        addView(backgroundImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        View divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.main_nav_divider));
        addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.main_nav_divider_height), Gravity.TOP));

        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.bottom_navigation_bar_total_height), Gravity.BOTTOM));
    }

    // ------------------------------------------------------------------ configuration

    /**
     * Takes the tabs and background of the config; shown by the next build(). A null bean or
     * one without tabs leaves an empty bar.
     */
    public EasyNavigationBar setTabData(BottomBean bean) {
        tabBeans.clear();
        backGround = null;
        if (bean != null) {
            if (bean.getTabBeans() != null) {
                for (BottomTabBean tabBean : bean.getTabBeans()) {
                    if (tabBean != null) {
                        tabBeans.add(tabBean);
                    }
                }
            }
            backGround = bean.getBackGround();
        }
        return this;
    }

    /**
     * The middle tab (index count / 2) becomes the centre tab of MODE_CENTER.
     */
    public EasyNavigationBar setCenterTab() {
        hasCenterTab = true;
        return this;
    }

    public EasyNavigationBar mode(int mode) {
        this.mode = mode;
        return this;
    }

    /**
     * Size of the centre tab's icon, in dp.
     */
    public EasyNavigationBar centerIconSize(int sizeDp) {
        this.centerIconSizeDp = sizeDp;
        return this;
    }

    /**
     * True: the centre icon sits on the bar's bottom edge and may rise above the bar; false: it
     * is centred in the bar.
     */
    public EasyNavigationBar centerAlignBottom(boolean alignBottom) {
        this.centerAlignBottom = alignBottom;
        return this;
    }

    /**
     * CENTER_RULE_ICON_TEXT or CENTER_RULE_ICON_ONLY.
     */
    public EasyNavigationBar centerLayoutRule(int rule) {
        this.centerLayoutRule = rule;
        return this;
    }

    public void setOnTabClickListener(OnTabClickListener listener) {
        this.onTabClickListener = listener;
    }

    /**
     * A tab chosen on the bar shows the pager's page of the same index, and the bar follows the
     * pager's page changes. The pager's adapter may be set later.
     */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
            if (!tabHolders.isEmpty()) {
                selectTab(pager.getCurrentItem());
            }
        }
    }

    // ------------------------------------------------------------------ build

    /**
     * (Re)creates the tabs from the data and options set so far and selects the pager's current
     * page, or the first tab.
     */
    public EasyNavigationBar build() {
        tabContainer.removeAllViews();
        tabHolders.clear();
        selectedPosition = -1;
        applyBackground();

        int centerIndex = centerIndex();
        for (int i = 0; i < tabBeans.size(); i++) {
            TabHolder holder = createTab(tabBeans.get(i), i, i == centerIndex);
            tabHolders.add(holder);
            tabContainer.addView(holder.root, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        if (centerIndex >= 0 && centerAlignBottom) {
            // The enlarged icon may stand out above the bar.
            setClipChildren(false);
            tabContainer.setClipChildren(false);
            if (getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).setClipChildren(false);
            }
        }
        if (!tabHolders.isEmpty()) {
            int start = viewPager != null ? viewPager.getCurrentItem() : 0;
            selectTab(start < tabHolders.size() ? start : 0);
        }
        return this;
    }

    private int centerIndex() {
        if (mode != MODE_CENTER || !hasCenterTab || tabBeans.isEmpty()) {
            return -1;
        }
        return tabBeans.size() / 2;
    }

    private void applyBackground() {
        String bg = backGround == null ? null : backGround.trim();
        if (TextUtils.isEmpty(bg)) {
            backgroundImage.setVisibility(GONE);
            return;
        }
        if (bg.startsWith("#")) {
            backgroundImage.setVisibility(GONE);
            int color = ColorUtil.parseColor(bg);
            if (color != 0) {
                setBackgroundColor(color);
            }
        } else {
            backgroundImage.setVisibility(VISIBLE);
            ImageLoader.with(getContext()).load(bg).into(backgroundImage);
        }
    }

    private TabHolder createTab(BottomTabBean bean, int position, boolean center) {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(center && centerAlignBottom ? Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM : Gravity.CENTER);
        root.setClipChildren(false);

        ImageView icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = center ? dp(centerIconSizeDp) : getResources().getDimensionPixelSize(R.dimen.main_nav_icon_size);
        root.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        if (TextUtils.isEmpty(bean.getSelectedImgUrl()) && TextUtils.isEmpty(bean.getUnSelectedImgUrl())) {
            icon.setVisibility(GONE);
        }

        TextView title = new TextView(context);
        title.setText(bean.getTabText());
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.main_nav_text_size));
        applyTypeface(title, bean.getTypeface());
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (icon.getVisibility() == VISIBLE) {
            titleParams.topMargin = getResources().getDimensionPixelSize(R.dimen.main_nav_text_margin_top);
        }
        root.addView(title, titleParams);
        if (TextUtils.isEmpty(bean.getTabText()) || (center && centerLayoutRule == CENTER_RULE_ICON_ONLY)) {
            title.setVisibility(GONE);
        }
        if (center && centerAlignBottom) {
            root.setPadding(0, 0, 0, dp(4));
        }

        TabHolder holder = new TabHolder(root, icon, title, bean);
        root.setOnClickListener(v -> onTabClick(v, position));
        holder.bind(false);
        return holder;
    }

    private void applyTypeface(TextView textView, String typeface) {
        if (TextUtils.isEmpty(typeface)) {
            return;
        }
        String name = typeface.trim();
        if ("bold".equalsIgnoreCase(name)) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        } else if ("italic".equalsIgnoreCase(name)) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
        } else if ("bold_italic".equalsIgnoreCase(name) || "bolditalic".equalsIgnoreCase(name)) {
            textView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
        } else if (name.endsWith(".ttf") || name.endsWith(".otf")) {
            try {
                textView.setTypeface(Typeface.createFromAsset(getContext().getAssets(), name));
            } catch (RuntimeException e) {
                // Font not in the assets: keep the default one.
            }
        }
    }

    // ------------------------------------------------------------------ selection

    private void onTabClick(View view, int position) {
        if (position == selectedPosition) {
            if (onTabClickListener != null) {
                onTabClickListener.onTabReSelectEvent(view, position);
            }
            return;
        }
        if (onTabClickListener != null && onTabClickListener.onTabSelectEvent(view, position)) {
            return;
        }
        selectTab(position);
        if (viewPager != null && viewPager.getAdapter() != null
                && position < viewPager.getAdapter().getCount() && viewPager.getCurrentItem() != position) {
            viewPager.setCurrentItem(position, false);
        }
    }

    /**
     * Shows the tab as selected, without calling the listener or moving the pager. Positions
     * without a tab are ignored.
     */
    public void selectTab(int position) {
        if (position < 0 || position >= tabHolders.size() || position == selectedPosition) {
            return;
        }
        if (selectedPosition >= 0 && selectedPosition < tabHolders.size()) {
            tabHolders.get(selectedPosition).bind(false);
        }
        selectedPosition = position;
        tabHolders.get(position).bind(true);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public int getTabCount() {
        return tabHolders.size();
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private class TabHolder {
        final LinearLayout root;
        final ImageView icon;
        final TextView title;
        final BottomTabBean bean;

        TabHolder(LinearLayout root, ImageView icon, TextView title, BottomTabBean bean) {
            this.root = root;
            this.icon = icon;
            this.title = title;
            this.bean = bean;
        }

        /**
         * Picture and colour of the state; a missing picture or colour of the selected state
         * falls back to the other one, colours then to the defaults.
         */
        void bind(boolean selected) {
            root.setSelected(selected);
            String url = selected ? bean.getSelectedImgUrl() : bean.getUnSelectedImgUrl();
            if (TextUtils.isEmpty(url)) {
                url = selected ? bean.getUnSelectedImgUrl() : bean.getSelectedImgUrl();
            }
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.with(getContext()).load(url).into(icon);
            }
            int color = ColorUtil.parseColor(selected ? bean.getSelectedTextColor() : bean.getUnSelectedTextColor());
            if (color == 0) {
                color = selected ? BaseUtils.getThemeColor(getContext())
                        : ContextCompat.getColor(getContext(), R.color.main_nav_text_color);
            }
            title.setTextColor(color);
        }
    }
}
