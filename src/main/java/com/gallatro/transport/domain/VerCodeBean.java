package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;

/**
 * "验证码提示信息"
 */
public class VerCodeBean extends BaseBean{
}
