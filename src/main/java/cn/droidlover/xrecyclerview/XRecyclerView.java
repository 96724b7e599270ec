/*
 * Wraps the caller's adapter in WrapAdapter, which shows the header views first, then the caller's
 * items, then an optional footer TextView, and shifts positions so the inner adapter sees only its
 * own indices. Every change the inner adapter reports goes through innerObserver to dataChanged,
 * which clears the loading-more flag, refreshes the footer text and rebinds the whole wrapper. A
 * scroll listener calls checkLoadMore, which asks the listener for the next page once the last row
 * is visible. After that, setPage, a data change or refreshData must clear loadingMore before
 * another page can be asked for.
 */
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with header views, paging and an optional load-more footer. The adapter given to
 * setAdapter is wrapped; it still sees its own positions. After setPage(current, total) with
 * current < total, reaching the end of the list asks the listener for page current + 1.
 */
public class XRecyclerView extends RecyclerView {
    /**
     * Header and footer view types sit at the bottom of the int range: the footer is MIN_VALUE and
     * header i is MIN_VALUE + 1 + i. The inner adapter's own view types must stay outside
     * MIN_VALUE to MIN_VALUE + headers.size(), or its rows are taken for a header or the footer.
     */
    private static final int TYPE_FOOTER = Integer.MIN_VALUE;
    private static final int TYPE_HEADER_BASE = Integer.MIN_VALUE + 1;

    /**
     * This list only grows, and a header's index in it is also its view type offset, so the order
     * of addHeaderView calls fixes the header order.
     */
    private final List<View> headers = new ArrayList<>();
    private TextView loadMoreView;
    private Adapter innerAdapter;
    private WrapAdapter wrapAdapter;
    private OnRefreshAndLoadMoreListener listener;
    private int currentPage = 1;
    private int totalPage = 1;
    /**
     * True from the moment a next page is requested until setPage, a data change or refreshData
     * clears it; while it is true, checkLoadMore requests nothing.
     */
    private boolean loadingMore;
    /**
     * Run after every change of the wrapped adapter's data (XRecyclerContentLayout's hook).
     */
    Runnable onDataChanged;

    /**
     * Ranges are not forwarded with the header offset added; every kind of event rebinds the whole
     * wrapper instead.
     */
    private final AdapterDataObserver innerObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            dataChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            dataChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            dataChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            dataChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            dataChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                checkLoadMore();
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The old adapter is unregistered first, so its later changes no longer reach dataChanged.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(innerObserver);
        }
        innerAdapter = adapter;
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        adapter.registerAdapterDataObserver(innerObserver);
        // A fresh wrapper is made for each adapter; it reads innerAdapter, headers and
        // loadMoreView live rather than keeping copies.
        wrapAdapter = new WrapAdapter();
        super.setAdapter(wrapAdapter);
    }

    /**
     * May be called before or after setAdapter.
     */
    public void addHeaderView(View view) {
        // Before setAdapter the header simply waits in the list; after it, the full rebind makes
        // the header appear.
        headers.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    /**
     * Records the page just received and ends the loading-more state.
     */
    public void setPage(int currentPage, int totalPage) {
        // Example: setPage(2, 5) lets the next end-of-list scroll request page 3, while setPage(5,
        // 5) stops requests and the footer shows the no-more text.
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        loadingMore = false;
        updateLoadMoreView();
    }

    /**
     * Shows a footer under the items telling whether more pages are loading or left.
     */
    public void useDefLoadMoreView() {
        // A second call does nothing, so there is at most one footer view per list.
        if (loadMoreView != null)
            return;
        loadMoreView = new TextView(getContext());
        loadMoreView.setGravity(Gravity.CENTER);
        // 12 dp converted to pixels, for example 24 px at density 2.0.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        loadMoreView.setPadding(0, padding, 0, padding);
        updateLoadMoreView();
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Pull-to-refresh of the enclosing XRecyclerContentLayout.
     */
    void refreshData() {
        // Clearing the flag lets load-more fire again after a refresh; the page numbers stay as
        // they are until setPage is called.
        loadingMore = false;
        if (listener != null) {
            listener.onRefresh();
        }
    }

    int getDataCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    private void dataChanged() {
        loadingMore = false;
        updateLoadMoreView();
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    private void checkLoadMore() {
        // Nothing is requested without a listener, while a request is pending, on the last page,
        // or while the list is empty.
        if (listener == null || loadingMore || currentPage >= totalPage || getDataCount() == 0)
            return;
        // GridLayoutManager extends LinearLayoutManager, so grids qualify too; any other layout
        // manager never triggers load-more.
        if (!(getLayoutManager() instanceof LinearLayoutManager))
            return;
        int lastVisible = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        // The wrapper count includes headers and footer, so with a footer this fires once the
        // footer row shows. Example: 2 headers, 5 items and a footer make 8 rows, so lastVisible
        // must reach 7; with no children lastVisible is -1 and nothing fires.
        if (lastVisible >= wrapAdapter.getItemCount() - 1) {
            // The flag is set before posting, so further scroll events that arrive before the
            // listener replies do not ask for the same page again.
            loadingMore = true;
            updateLoadMoreView();
            // The page number is captured here, at the moment the end was reached.
            final int page = currentPage + 1;
            // Posted, because this runs while the list lays out or scrolls.
            post(() -> {
                if (listener != null) {
                    listener.onLoadMore(page);
                }
            });
        }
    }

    private void updateLoadMoreView() {
        if (loadMoreView == null)
            return;
        // There are three states; with the defaults of 1 and 1 the footer reads no-more until
        // setPage says otherwise.
        if (loadingMore) {
            loadMoreView.setText("正在加载…");
        } else if (currentPage >= totalPage) {
            loadMoreView.setText("没有更多数据了");
        } else {
            loadMoreView.setText("上拉加载更多");
        }
    }

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private int footerCount() {
            // The footer stays hidden while the inner adapter is empty, even after
            // useDefLoadMoreView.
            return loadMoreView != null && getDataCount() > 0 ? 1 : 0;
        }

        @Override
        public int getItemCount() {
            // Example: 2 headers, 5 items and a footer give 8 rows; the items sit at wrapper
            // positions 2 to 6 and the footer at 7.
            return headers.size() + getDataCount() + footerCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Example with 2 headers: position 1 gives MIN_VALUE + 2, and position 3 asks the
            // inner adapter for its position 1.
            if (position < headers.size())
                return TYPE_HEADER_BASE + position;
            int innerPosition = position - headers.size();
            if (innerPosition >= getDataCount())
                return TYPE_FOOTER;
            return innerAdapter.getItemViewType(innerPosition);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_FOOTER)
                return fixedHolder(loadMoreView);
            // The header index is recovered by subtracting the base; any type outside the header
            // range falls through to the inner adapter.
            if (viewType >= TYPE_HEADER_BASE && viewType < TYPE_HEADER_BASE + headers.size())
                return fixedHolder(headers.get(viewType - TYPE_HEADER_BASE));
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            int innerPosition = position - headers.size();
            // Header and footer rows are never bound: their views are shown as they are, and
            // updateLoadMoreView sets the footer text directly.
            if (innerPosition >= 0 && innerPosition < getDataCount()) {
                innerAdapter.onBindViewHolder(holder, innerPosition);
            }
        }

        private ViewHolder fixedHolder(View view) {
            // Only views with no layout params get full width and wrapped height; params the
            // caller has set are kept.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new ViewHolder(view) {
            };
        }
    }
}
