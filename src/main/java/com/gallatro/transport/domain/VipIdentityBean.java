package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;

/**
 * Reply to the VIP identity proof; nothing in it is read.
 */
public class VipIdentityBean extends BaseBean {
}
