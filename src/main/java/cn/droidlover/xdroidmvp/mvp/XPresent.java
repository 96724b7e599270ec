/*
 * Minimal presenter that only holds the attached view; after asynchronous work, getV() must be
 * checked for null before use.
 */
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V extends IView> implements IPresent<V> {
    private V v;

    @Override
    public void attachV(V view) {
        v = view;
    }

    @Override
    public void detachV() {
        v = null;
    }

    /**
     * The attached view, or null once the view was destroyed.
     */
    public V getV() {
        return v;
    }
}
