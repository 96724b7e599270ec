package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;

/**
 * 请求提现
 */
public class WithdrawBean extends BaseBean{
}
