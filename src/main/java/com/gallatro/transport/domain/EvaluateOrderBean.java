/*
 * Adds no fields, so Gson fills only what BaseBean declares.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;

public class EvaluateOrderBean extends BaseBean {
}
