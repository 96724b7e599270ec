/*
 * Presenter for CarSelectFragment with no members beyond what BasePresenter provides.
 */
package com.gallatro.transport.ui.presenter.client.sendgoods;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.ui.fragment.client.carSelect.CarSelectFragment;

public class CarSelectPresenter extends BasePresenter<CarSelectFragment>{
}
