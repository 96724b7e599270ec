package com.gallatro.transport.ui.presenter.navigation;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.ui.activity.navigation.NavigationPlanActivity;

/**
 * 导航策略选择
 */

public class NavigationPlanPresenter extends BasePresenter<NavigationPlanActivity> {
}
