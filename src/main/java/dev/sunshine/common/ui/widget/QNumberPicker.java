/*
 * NumberPicker subclass with only the constructor that layout inflation uses.
 */
package dev.sunshine.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * 在布局中使用的数字选择器
 */
public class QNumberPicker extends NumberPicker {

    public QNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
