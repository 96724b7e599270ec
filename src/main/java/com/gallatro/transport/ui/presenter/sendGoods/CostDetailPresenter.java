package com.gallatro.transport.ui.presenter.sendGoods;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.ui.activity.client.sendgoods.CostDetailActivity;

/**
 * 费用明细
 */

public class CostDetailPresenter extends BasePresenter<CostDetailActivity> {

}
