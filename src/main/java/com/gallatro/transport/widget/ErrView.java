/*
 * Provides an error view: a RelativeLayout filled from R.layout.view_error.
 */
package com.gallatro.transport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.gallatro.transport.R;

/**
 * 自定义一个错误视图.
 */
public class ErrView extends RelativeLayout {

    /**
     * Each constructor chains to the three-argument one, so the layout is inflated exactly once
     * whether the view is built in code or from XML.
     */
    public ErrView(Context context) {
        this(context, null);
    }

    public ErrView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView(context);
    }

    private void setupView(Context context) {
        inflate(context, R.layout.view_error, this);
    }
}
