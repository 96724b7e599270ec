/*
 * Declares no members, so it holds only what BaseBean provides.
 */
package com.gallatro.transport.domain.sendGoods;

import com.gallatro.transport.base.BaseBean;

public class CostDetailListBean extends BaseBean {
}
