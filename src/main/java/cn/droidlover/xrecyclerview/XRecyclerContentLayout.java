/*
 * Builds its whole view tree in code at construction: a SwipeRefreshLayout wrapping the list, then
 * three full-size state views stacked above it. show() is the single switch, and it compares
 * references, so the replace methods must update the fields to keep it working. The list's
 * data-change callback chooses between content and empty, and the refresh listener hands pull
 * gestures to the list.
 */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * An XRecyclerView inside a SwipeRefreshLayout, plus loading, empty and error views; one of the
 * four shows at a time (content first). Declared in XML without children. Every change of the
 * list's data stops the refresh spinner and shows the content, or the empty view when the list
 * holds nothing. Pulling calls the list listener's onRefresh().
 */
public class XRecyclerContentLayout extends FrameLayout {
    private SwipeRefreshLayout swipeRefreshLayout;
    private XRecyclerView recyclerView;
    private View loadingView;
    private View emptyView;
    private View errorView;

    public XRecyclerContentLayout(Context context) {
        this(context, null);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new XRecyclerView(context);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        // Added first, so it sits at the bottom of the FrameLayout stack and the later state views
        // draw over it.
        swipeRefreshLayout.addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(swipeRefreshLayout, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        FrameLayout loading = new FrameLayout(context);
        loading.addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Each state view starts GONE through addStateView; showContent at the end of the
        // constructor makes the list the visible child.
        loadingView = addStateView(loading);
        emptyView = addStateView(textView(context, "暂无数据"));
        errorView = addStateView(textView(context, "加载失败"));

        swipeRefreshLayout.setOnRefreshListener(() -> recyclerView.refreshData());
        // Replaces any callback the list held; stopping the spinner here ends a pull-to-refresh
        // once new data arrives.
        recyclerView.onDataChanged = () -> {
            swipeRefreshLayout.setRefreshing(false);
            // E.g. a refresh that returns an empty page leaves getDataCount at 0, so the empty
            // view shows instead of the list.
            if (recyclerView.getDataCount() == 0) {
                showEmpty();
            } else {
                showContent();
            }
        };
        showContent();
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showContent() {
        show(swipeRefreshLayout);
    }

    /**
     * Shows the list (called after its adapter is set).
     */
    public void notifyContent() {
        showContent();
    }

    public void refreshEnabled(boolean enabled) {
        // Disabling the SwipeRefreshLayout stops pull gestures; the list itself still scrolls.
        swipeRefreshLayout.setEnabled(enabled);
    }

    public void loadingView(View view) {
        // The returned view is stored so later show calls compare against the new reference.
        loadingView = replace(loadingView, view);
    }

    public void emptyView(View view) {
        emptyView = replace(emptyView, view);
    }

    public void errorView(View view) {
        errorView = replace(errorView, view);
    }

    private void show(View view) {
        // Compares by reference against each field, so exactly one child becomes VISIBLE; a view
        // that is none of the four hides them all.
        swipeRefreshLayout.setVisibility(view == swipeRefreshLayout ? VISIBLE : GONE);
        loadingView.setVisibility(view == loadingView ? VISIBLE : GONE);
        emptyView.setVisibility(view == emptyView ? VISIBLE : GONE);
        errorView.setVisibility(view == errorView ? VISIBLE : GONE);
    }

    private View addStateView(View view) {
        view.setVisibility(GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private View replace(View old, View view) {
        // Reusing the old index keeps the stacking order, and copying visibility keeps the current
        // state: a replaced empty view that was showing stays shown.
        int index = indexOfChild(old);
        view.setVisibility(old.getVisibility());
        removeView(old);
        addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private static TextView textView(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setText(text);
        return textView;
    }
}
