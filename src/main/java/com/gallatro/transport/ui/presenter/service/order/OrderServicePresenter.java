/*
 * Declares no members of its own, so OrderServiceFragment gets only what BasePresenter provides.
 */
package com.gallatro.transport.ui.presenter.service.order;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.ui.fragment.service.OrderServiceFragment;

public class OrderServicePresenter extends BasePresenter<OrderServiceFragment> {

}
