package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;

/**
 *  用户基本信息
 */
public class UserBaseInfoBean extends BaseBean {

}
