/*
 * Static accessor to the single process-wide event bus.
 */
package cn.droidlover.xdroidmvp.event;

public class BusProvider {

    /**
     * The same bus as RxBusImpl.get().
     */
    public static RxBusImpl getBus() {
        return RxBusImpl.get();
    }
}
