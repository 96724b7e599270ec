/*
 * Presenter for FillAddressActivity; it declares no members and relies entirely on BasePresenter.
 */
package com.gallatro.transport.ui.presenter.client.sendgoods;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.ui.activity.client.sendgoods.FillAddressActivity;

public class FillAddressPresenter extends BasePresenter<FillAddressActivity> {


}
