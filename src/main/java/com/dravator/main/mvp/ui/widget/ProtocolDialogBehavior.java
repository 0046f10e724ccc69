/*
 * A MaterialDialog DialogBehavior in which every method is empty or returns a fixed value: theme
 * resource 0, null for the view and the dialog layout, and false from onDismiss.
 */
package com.dravator.main.mvp.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

import com.afollestad.materialdialogs.DialogBehavior;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.main.DialogLayout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProtocolDialogBehavior implements DialogBehavior {

    @Override
    public int getThemeRes(boolean darkTheme) {
        return 0;
    }

    @NotNull
    @Override
    public ViewGroup createView(@NotNull Context context, @NotNull Window window, @NotNull LayoutInflater inflater, @NotNull MaterialDialog dialog) {
        return null;
    }

    @NotNull
    @Override
    public DialogLayout getDialogLayout(@NotNull ViewGroup view) {
        return null;
    }

    /**
     * This and the show hooks and background setter below leave the context, window, dialog and
     * layout untouched.
     */
    @Override
    public void setWindowConstraints(@NotNull Context context, @NotNull Window window, @NotNull DialogLayout view, @Nullable Integer maxWidth) {

    }

    @Override
    public void onPreShow(@NotNull MaterialDialog dialog) {

    }

    @Override
    public void onPostShow(@NotNull MaterialDialog dialog) {

    }

    @Override
    public void setBackgroundColor(@NotNull DialogLayout view, int color, float cornerRadius) {

    }

    @Override
    public boolean onDismiss() {
        return false;
    }
}
