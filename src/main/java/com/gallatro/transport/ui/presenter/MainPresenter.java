/*
 * Presenter for the main activity; it adds nothing to the base presenter.
 */
package com.gallatro.transport.ui.presenter;

import com.gallatro.transport.MainActivity;
import com.gallatro.transport.base.BasePresenter;

public class MainPresenter extends BasePresenter<MainActivity> {
}
