/*
 * Contract for posting events, each of which exposes an integer tag through getTag.
 */
package cn.droidlover.xdroidmvp.event;

public interface IBus {

    void post(IEvent event);

    interface IEvent {
        int getTag();
    }
}
