/*
 * Empty screen: it has no presenter, returns layout id 0 and does nothing in initData.
 */
package com.gallatro.transport.ui.activity.preview;

import android.os.Bundle;

import com.gallatro.transport.base.BaseActivity;

public class PreviewDocView extends BaseActivity {
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
