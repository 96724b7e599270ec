/*
 * Ties MainPresenter into BaseActivity's MVP plumbing: newP builds a fresh presenter for the
 * screen, and initData does no work once the screen is created.
 */
package com.gallatro.transport;

import android.os.Bundle;

import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.ui.presenter.MainPresenter;

/**
 * An empty MVP host for MainPresenter. Nothing starts it; it has no layout of its own (layout id 0
 * sets no content view).
 */
public class MainActivity extends BaseActivity<MainPresenter> {

    @Override
    public MainPresenter newP() {
        return new MainPresenter();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
    }
}
