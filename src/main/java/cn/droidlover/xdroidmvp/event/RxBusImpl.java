/*
 * Holds one serialized PublishProcessor as the bus; post pushes into it and toFlowable filters it
 * by event class.
 */
package cn.droidlover.xdroidmvp.event;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * The process-wide bus: an event goes at once, on the poster's thread, to the subscribers of its
 * type that exist at that moment (nothing is kept for later subscribers).
 */
public class RxBusImpl implements IBus {
    private static final RxBusImpl INSTANCE = new RxBusImpl();

    /**
     * toSerialized lets several threads call post at once without breaking the processor's
     * one-at-a-time delivery.
     */
    private final FlowableProcessor<IEvent> bus = PublishProcessor.<IEvent>create().toSerialized();

    public static RxBusImpl get() {
        return INSTANCE;
    }

    @Override
    public void post(IEvent event) {
        bus.onNext(event);
    }

    public <T extends IEvent> Flowable<T> toFlowable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
