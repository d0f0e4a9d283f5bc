/*
 * Extends AppCompatTextView and keeps fields for a start number, a duration, a decimal count, a
 * grouping flag and an end listener. The three constructors and onFinishInflate only pass through
 * to the parent, and setOnEnd is the one method that stores a value.
 */
package com.peldelin.todolist.task.ui.view.raisetextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.text.DecimalFormat;

public class RiseNumberTextView extends AppCompatTextView {

    private int startNumber = 0;
    private long duration = 1000;

    private OnEndListener endListener = null;

    private int decimals = 2;
    private boolean useGrouping = true;

    /**
     * Each entry is the largest value with one more digit than the entry before, from 9 up to
     * 999999999, with Integer.MAX_VALUE as the last bound.
     */
    final static int digitLimits[] = {9, 99, 999, 9999, 99999, 999999, 9999999, 99999999, 999999999, Integer.MAX_VALUE};
    private static DecimalFormat decimalFormat = null;

    public interface OnEndListener {
    }

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setOnEnd(OnEndListener endListener) {
        this.endListener = endListener;
    }
}
