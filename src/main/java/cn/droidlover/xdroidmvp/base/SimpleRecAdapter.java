/*
 * Backs a RecyclerView with a mutable ArrayList. onCreateViewHolder inflates the one layout from
 * getLayoutId() for every view type and hands the view to the subclass's newViewHolder, and
 * getItemCount follows the list size. Binding is left to subclasses, which read the protected data
 * list and context. Each mutator changes the list and then calls notifyDataSetChanged, so the
 * whole list rebinds rather than animating single items.
 */
package cn.droidlover.xdroidmvp.base;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import cn.droidlover.xrecyclerview.RecyclerItemCallback;

/**
 * A list adapter over an ArrayList of T; each item inflates getLayoutId() and gets its holder
 * from newViewHolder. Every data helper notifies the change.
 */
public abstract class SimpleRecAdapter<T, F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<F> {
    protected Context context;
    /**
     * Never reassigned, so the reference getDataSource returns is always the list the adapter
     * counts.
     */
    protected List<T> data = new ArrayList<>();
    private RecyclerItemCallback<T, F> recItemClick;

    public SimpleRecAdapter(Context context) {
        this.context = context;
    }

    public abstract F newViewHolder(View itemView);

    public abstract int getLayoutId();

    @Override
    public F onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; passing parent
        // still lets the layout's params resolve against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return newViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Replaces the contents with a copy of list (null empties it).
     */
    public void setData(List<T> list) {
        // Copying first matters when list is this adapter's own data (obtained from
        // getDataSource): clearing before copying would empty both and leave zero items.
        List<T> items = list == null ? new ArrayList<T>() : new ArrayList<>(list);
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void addData(List<T> list) {
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        data.clear();
        notifyDataSetChanged();
    }

    public void addElement(T element) {
        data.add(element);
        notifyDataSetChanged();
    }

    public void removeElement(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException from the ArrayList, and
        // updateElement does the same.
        data.remove(position);
        notifyDataSetChanged();
    }

    public void updateElement(T element, int position) {
        data.set(position, element);
        notifyDataSetChanged();
    }

    /**
     * The live list (an ArrayList); callers may change it and then notify.
     */
    public List<T> getDataSource() {
        return data;
    }

    public void setRecItemClick(RecyclerItemCallback<T, F> recItemClick) {
        this.recItemClick = recItemClick;
    }

    public RecyclerItemCallback<T, F> getRecItemClick() {
        return recItemClick;
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }

    protected int getColor(int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
