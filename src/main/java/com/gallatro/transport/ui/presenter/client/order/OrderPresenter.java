/*
 * Presenter bound to OrderFragment that adds nothing beyond BasePresenter.
 */
package com.gallatro.transport.ui.presenter.client.order;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.ui.fragment.client.order.OrderFragment;

public class OrderPresenter extends BasePresenter<OrderFragment> {
}
