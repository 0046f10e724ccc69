package com.dravator.testsupport;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * What a user can read in a view tree: lays it out phone-wide and as tall as it wants, as in a
 * scrolling page (so lists bind all their rows), and collects the texts of the shown TextViews,
 * in drawing order; finds views and clicks a text in it.
 */
public final class Screen {
    private Screen() {
    }

    public static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /** Lays the tree out as {@link #texts} does and clicks the text, or the nearest parent that handles clicks. */
    public static void click(View root, String label) {
        texts(root);
        View view = find(root, label);
        assertNotNull(label, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** The TextView with exactly this text, shown or not, or null. */
    public static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view of this type in the tree, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every view of the tree, breadth first. */
    public static List<View> views(View root) {
        List<View> all = new ArrayList<>();
        all.add(root);
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) all.get(i);
                for (int c = 0; c < group.getChildCount(); c++) {
                    all.add(group.getChildAt(c));
                }
            }
        }
        return all;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
