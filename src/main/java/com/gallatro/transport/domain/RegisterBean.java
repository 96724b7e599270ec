/*
 * Declares nothing beyond BaseBean; only its distinct type separates it.
 */
package com.gallatro.transport.domain;

import com.gallatro.transport.base.BaseBean;

public class RegisterBean extends BaseBean{
}
