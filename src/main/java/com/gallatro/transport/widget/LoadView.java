/*
 * Provides a loading view: a RelativeLayout filled from R.layout.view_loading.
 */
package com.gallatro.transport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.gallatro.transport.R;

/**
 * 自定义加载视图
 */
public class LoadView extends RelativeLayout {

    /**
     * The one- and two-argument constructors chain down to the three-argument one, so setupView
     * runs once for views built in code or from XML.
     */
    public LoadView(Context context) {
        this(context, null);
    }

    public LoadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView(context);
    }

    private void setupView(Context context) {
        inflate(context, R.layout.view_loading, this);
    }
}
