/*
 * Base item callback with no-op methods, held by SimpleRecAdapter and given position, item, tag
 * and holder.
 */
package cn.droidlover.xrecyclerview;

/**
 * Item callbacks of an adapter; override what is needed (both do nothing here). tag tells which
 * view of the item was hit.
 */
public class RecyclerItemCallback<T, H> {

    public void onItemClick(int position, T model, int tag, H holder) {
    }

    public void onItemLongClick(int position, T model, int tag, H holder) {
    }
}
