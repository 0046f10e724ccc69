// Stand-in for the Android-PickerView library 4.1.x (not served by any registry here): only the members this app calls.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.Collections;
import java.util.List;

/**
 * Picks one item on each of up to three linked levels: the second wheel shows the children of
 * the first wheel's item, the third those of the second's. Confirming calls
 * {@code optionsSelectListener} with the three indexes.
 */
public class OptionsPickerView<T> extends BasePickerView implements View.OnClickListener {
    private final WheelView mWheel1;
    private final WheelView mWheel2;
    private final WheelView mWheel3;
    private final View mSubmitView;
    private List<T> mOptions1 = Collections.emptyList();
    private List<List<T>> mOptions2;
    private List<List<List<T>>> mOptions3;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        TextView[] buttons = new TextView[2];
        WheelView[] wheels = buildDefaultLayout(3, buttons);
        mWheel1 = wheels[0];
        mWheel2 = wheels[1];
        mWheel3 = wheels[2];
        mSubmitView = buttons[0];
        buttons[0].setOnClickListener(this);
        buttons[1].setOnClickListener(this);
        for (WheelView wheel : wheels) {
            configWheel(wheel);
        }
        mWheel1.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int option2 = mPickerOptions.isRestoreItem ? 0 : mWheel2.getCurrentItem();
                int option3 = mPickerOptions.isRestoreItem ? 0 : mWheel3.getCurrentItem();
                showLevel2(index, option2);
                showLevel3(index, mWheel2.getCurrentItem(), option3);
            }
        });
        mWheel2.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int option3 = mPickerOptions.isRestoreItem ? 0 : mWheel3.getCurrentItem();
                showLevel3(mWheel1.getCurrentItem(), index, option3);
            }
        });
    }

    /**
     * Sets the items of the three levels; options2 and options3 may be null for fewer levels.
     * The wheels start at the builder's selected options.
     */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        mOptions1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        mWheel1.setAdapter(new ListAdapter<>(mOptions1));
        mWheel1.setCurrentItem(mPickerOptions.option1);
        mWheel2.setVisibility(mOptions2 == null ? View.GONE : View.VISIBLE);
        mWheel3.setVisibility(mOptions3 == null ? View.GONE : View.VISIBLE);
        showLevel2(mWheel1.getCurrentItem(), mPickerOptions.option2);
        showLevel3(mWheel1.getCurrentItem(), mWheel2.getCurrentItem(), mPickerOptions.option3);
    }

    private void showLevel2(int option1, int selected) {
        mWheel2.setAdapter(new ListAdapter<>(child(mOptions2, option1)));
        mWheel2.setCurrentItem(selected);
    }

    private void showLevel3(int option1, int option2, int selected) {
        List<List<T>> level3 = child(mOptions3, option1);
        mWheel3.setAdapter(new ListAdapter<>(child(level3, option2)));
        mWheel3.setCurrentItem(selected);
    }

    private static <E> List<E> child(List<List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || lists.get(index) == null) {
            return Collections.emptyList();
        }
        return lists.get(index);
    }

    @Override
    public void onClick(View v) {
        if (v == mSubmitView && mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(mWheel1.getCurrentItem(),
                    mWheel2.getCurrentItem(), mWheel3.getCurrentItem(), v);
        }
        dismiss();
    }

    private static final class ListAdapter<E> implements WheelAdapter<E> {
        private final List<E> items;

        ListAdapter(List<E> items) {
            this.items = items;
        }

        @Override
        public int getItemsCount() {
            return items.size();
        }

        @Override
        public E getItem(int index) {
            return index >= 0 && index < items.size() ? items.get(index) : null;
        }

        @Override
        public int indexOf(E o) {
            return items.indexOf(o);
        }
    }
}
