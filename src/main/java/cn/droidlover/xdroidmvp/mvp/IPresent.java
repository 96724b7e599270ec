/*
 * Presenter contract for attaching a view when the screen is created and detaching it when the
 * screen is destroyed.
 */
package cn.droidlover.xdroidmvp.mvp;

public interface IPresent<V> {

    void attachV(V view);

    void detachV();
}
