/*
 * Has no fields, so receivers can react only to its type and tag 0.
 */
package com.gallatro.transport.domain.event;

import cn.droidlover.xdroidmvp.event.IBus;

public class PayFinishEvent implements IBus.IEvent {
    @Override
    public int getTag() {
        return 0;
    }
}
