/*
 * Field-less BaseBean that stands in for a missing response payload.
 */
package com.gallatro.transport.net;

import com.gallatro.transport.base.BaseBean;

public class NullBean extends BaseBean {
}
