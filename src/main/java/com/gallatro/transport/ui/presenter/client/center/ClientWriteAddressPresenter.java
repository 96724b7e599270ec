/*
 * Presenter for the address-entry screen; it adds no requests of its own.
 */
package com.gallatro.transport.ui.presenter.client.center;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.ui.activity.client.center.ClientWriteAddressActivity;

public class ClientWriteAddressPresenter extends BasePresenter<ClientWriteAddressActivity> {

}
