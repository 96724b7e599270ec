/*
 * RelativeLayout that inflates view_empty into itself, whichever constructor builds it, from code
 * or from XML.
 */
package com.gallatro.transport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.gallatro.transport.R;

/**
 * 自定义空数据视图.
 */
public class EmptyView extends RelativeLayout {

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupView(context);
    }

    private void setupView(Context context) {
        // Passing this view as root makes the layout's views its children.
        inflate(context, R.layout.view_empty, this);
    }
}
