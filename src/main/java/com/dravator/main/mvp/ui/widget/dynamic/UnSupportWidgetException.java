/*
 * Checked exception thrown by DynamicWidgetsFactory.create when a type string matches none of its
 * cases.
 */
package com.dravator.main.mvp.ui.widget.dynamic;

public class UnSupportWidgetException extends Exception{
    public UnSupportWidgetException() {
    }

    public UnSupportWidgetException(String message) {
        super(message);
    }
}
