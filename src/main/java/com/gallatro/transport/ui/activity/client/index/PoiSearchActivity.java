/*
 * Lets the user search places by keyword. A tapped result is either returned to the calling screen
 * or opened as a navigation plan. initData reads the isNavigation flag and takes the city code
 * from a cached or fresh location. It then wires the input watcher, the list, the keyboard search
 * action, refresh and load-more, and finally fills the list from saved history. Typing, the search
 * key and refresh all call the presenter's getSearch with mKeyWord and mCity. The presenter sends
 * results back through getPoiSearchSuc, which hides the history panel and sets or appends rows.
 */
package com.gallatro.transport.ui.activity.client.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.event.FillAddressEvent;
import com.gallatro.transport.manager.SearchManager;
import com.gallatro.transport.ui.activity.navigation.NavigationPlanActivity;
import com.gallatro.transport.ui.adapter.client.poi.PoiSearchResultAdapter;
import com.gallatro.transport.ui.presenter.client.index.PoiSearchPresenter;
import com.gallatro.transport.utils.cache.UserLoginManager;
import com.jakewharton.rxbinding2.widget.RxTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PoiSearchActivity extends BaseActivity<PoiSearchPresenter> {

    @BindView(R.id.iv_search_back)
    ImageView mIvSearchBack;
    @BindView(R.id.et_search_key)
    AutoCompleteTextView mEtSearchKey;
    @BindView(R.id.tv_search_poi)
    TextView mTvSearchPoi;
    @BindView(R.id.xlv_list)
    XRecyclerContentLayout mXlvSearchResult;
    @BindView(R.id.ll_search_history_container)
    LinearLayout mLlSearchHistoryContainer;

    /**
     * Shared by history rows and search results, since both are shown as PoiItem rows.
     */
    private PoiSearchResultAdapter mPoiSearchResultAdapter;

    /**
     * City code sent with every search; it stays empty until a location is known, so an early
     * search goes out with "".
     */
    private String mCity = "";
    /**
     * Last keyword searched; refresh and load-more do nothing while it is null or empty.
     */
    private String mKeyWord = null;
    /**
     * Page asked for by new searches and by refresh; load-more uses the page number the list
     * supplies instead.
     */
    private int pageNo = 1;

    private SearchManager mSearchManager;

    /**
     * When true, a tapped row opens the navigation plan instead of returning an address; read from
     * the "extra" bundle that toPoiSearchActivity packs.
     */
    private boolean isNavigation = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_poi_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Bundle extra = getIntent().getBundleExtra("extra");
        // A missing "extra" bundle leaves navigation mode off.
        if (extra != null) {
            isNavigation = extra.getBoolean("isNavigation", false);
        }
        // Uses the cached location's city code when there is one; otherwise it starts a location
        // request and fills mCity in its success callback, and mCity stays empty on failure.
        if (UserLoginManager.getLocation() != null) {
            mCity = UserLoginManager.getLocation().getCityCode();
        } else {
            /**
             *  定位 当前城市
             */
            startAmapPosition(new onLocationListener() {
                @Override
                public void onSuccess(AMapLocation aMapLocation) {
                    mCity = UserLoginManager.getLocation().getCityCode();
                }

                @Override
                public void onErr() {
                }
            });
        }

        // Must exist before loadListFromHistory runs, which reads saved addresses through it.
        mSearchManager = new SearchManager(this);

        /**
         *  输入框观察者
         * */
        initInputWatch();
        /**
         *  列表View
         * */
        initPoiList();

        /**
         * 初始化 输入框搜索
         */
        initInputSearch();

        /**
         * 初始化 列表 加载/刷新
         */
        initRefreshLoadMore();

        /**
         * 加载历史记录
         */
        loadListFromHistory();
    }

    /**
     * 初始化历史记录
     */
    private void loadListFromHistory() {
        List<PoiItem> poiItems = new ArrayList<>();
        List<FillAddressEvent> fillAddressEvents = mSearchManager.loadAddressListFromSp();
        // A null list leaves the adapter untouched; an empty list still sets empty data.
        if (fillAddressEvents != null) {
            for (FillAddressEvent fillAddressEvent : fillAddressEvents) {
                // Each saved FillAddressEvent is rebuilt as a PoiItem so history can use the
                // search-result adapter; the city goes in as the first constructor argument and as
                // the city name, and the area becomes adName.
                LatLonPoint latLonPoint = new LatLonPoint(fillAddressEvent.getLatitude(), fillAddressEvent.getLongitude());
                PoiItem poiItem = new PoiItem(fillAddressEvent.getCity(), latLonPoint, fillAddressEvent.getName(), fillAddressEvent.getDetailAddress());
                poiItem.setCityName(fillAddressEvent.getCity());
                poiItem.setAdName(fillAddressEvent.getArea());
                poiItems.add(poiItem);
            }
            mPoiSearchResultAdapter.setData(poiItems);
            // Marks history as page 1 of 1, so the list does not ask for more pages of it.
            mXlvSearchResult.getRecyclerView().setPage(1, 1);
        }
    }

    /**
     * 初始化 列表 加载/刷新
     */
    private void initRefreshLoadMore() {
        mXlvSearchResult.getRecyclerView().useDefLoadMoreView();
        mXlvSearchResult.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh re-runs the current keyword from pageNo; with no keyword it just stops
                // the swipe indicator, which would otherwise keep spinning.
                if (!TextUtils.isEmpty(mKeyWord)) {
                    closeKey();
                    mXlvSearchResult.showLoading();
                    getP().getSearch(pageNo, mKeyWord, null, mCity);
                } else {
                    mXlvSearchResult.getSwipeRefreshLayout().setRefreshing(false);
                }
            }

            @Override
            public void onLoadMore(int page) {
                // Asks for the page the list passes in; getPoiSearchSuc appends any page other
                // than 1.
                if (!TextUtils.isEmpty(mKeyWord)) {
                    closeKey();
                    getP().getSearch(page, mKeyWord, null, mCity);
                }
            }
        });
    }

    /**
     * 初始化 输入框搜索
     */
    private void initInputSearch() {
        // Searches when the keyboard's search action fires, reading the text directly instead of
        // waiting for the debounced watcher.
        mEtSearchKey.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mKeyWord = mEtSearchKey.getText().toString();
                if (!TextUtils.isEmpty(mKeyWord)) {
                    closeKey();
                    mXlvSearchResult.showLoading();
                    getP().getSearch(pageNo, mKeyWord, null, mCity);
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            return false;
        });
    }

    /**
     * 初始化列表
     */
    private void initPoiList() {
        mPoiSearchResultAdapter = new PoiSearchResultAdapter(context);
        mXlvSearchResult.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvSearchResult.getRecyclerView().setAdapter(mPoiSearchResultAdapter);
        mXlvSearchResult.notifyContent();

        mPoiSearchResultAdapter.setRecItemClick(new RecyclerItemCallback<PoiItem, PoiSearchResultAdapter.PoiSearchResultHolder>() {
            @Override
            public void onItemClick(int position, PoiItem model, int tag, PoiSearchResultAdapter.PoiSearchResultHolder holder) {
                super.onItemClick(position, model, tag, holder);


                // In navigation mode only the coordinates go to NavigationPlanActivity; nothing is
                // saved to history or returned, and this screen stays open.
                if (isNavigation) {
                    NavigationPlanActivity.toNavigationPlanActivity(PoiSearchActivity.this, model.getLatLonPoint().getLatitude(), model.getLatLonPoint().getLongitude());
                } else {

                    String adName = model.getAdName();

                    // Extras for the caller's result: city, area, the title as "address", and
                    // latitude and longitude as doubles.
                    Intent data = new Intent();
                    data.putExtra("cityName", model.getCityName());
                    data.putExtra("adName", model.getAdName());
                    data.putExtra("address", model.getTitle());
                    data.putExtra("latitude", model.getLatLonPoint().getLatitude());
                    data.putExtra("longitude", model.getLatLonPoint().getLongitude());

                    // Stores the same place as a history entry; the snippet fills both showAddress
                    // and detailAddress, and loadListFromHistory reads detailAddress back as the
                    // PoiItem snippet.
                    FillAddressEvent addressEvent = new FillAddressEvent();
                    addressEvent.setShowAddress(model.getSnippet());
                    addressEvent.setName(model.getTitle());
                    addressEvent.setCity(model.getCityName());
                    addressEvent.setArea(adName);
                    addressEvent.setDetailAddress(model.getSnippet());
                    addressEvent.setLatitude(model.getLatLonPoint().getLatitude());
                    addressEvent.setLongitude(model.getLatLonPoint().getLongitude());

                    // Saved before finishing, so the next time this screen opens it lists the
                    // place in history.
                    mSearchManager.addAddressToList(addressEvent);
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            }
        });
    }

    /**
     * 输入框 观察者
     */
    private void initInputWatch() {
        mEtSearchKey.clearFocus();
        watchInputEvent();
    }

    /**
     * 观察输入状态
     */
    private void watchInputEvent() {
        // Searches as the user types. It waits for 600 ms with no change and drops empty text, and
        // it is bound to the activity lifecycle so it stops with the screen. Each search is
        // handled on the main thread, where views and the presenter are used. For example, quickly
        // typing "park" gives one search for "park", not four.
        RxTextView.textChanges(mEtSearchKey)
                .debounce(600, TimeUnit.MILLISECONDS)
                .map(CharSequence::toString)
                .filter(s -> !TextUtils.isEmpty(s))
                .observeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (!TextUtils.isEmpty(s)) {
                        mKeyWord = s;
                        mXlvSearchResult.showLoading();
                        getP().getSearch(pageNo, s, null, mCity);
                    }
                });
    }

    /**
     * 关闭键盘
     */
    private void closeKey() {
        ((InputMethodManager) mEtSearchKey.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                getCurrentFocus().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public PoiSearchPresenter newP() {
        return new PoiSearchPresenter();
    }

    /**
     * 跳转到 PoiSearchActivity
     *
     * @param activity      activity对象
     * @param isNavigation  是否需要进入导航流程，
     * @param requestCode   requestCode
     */
    public static void toPoiSearchActivity(Activity activity, boolean isNavigation, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNavigation", isNavigation);
        // Starts this screen for a result with requestCode, so the address returned on a tap
        // reaches the caller's onActivityResult.
        Router.newIntent(activity).to(PoiSearchActivity.class).putBundle("extra", bundle).requestCode(requestCode).launch();
    }

    /**
     * The tv_search_poi case does nothing; clearing history empties both the stored cache and the
     * visible list.
     */
    @OnClick({R.id.iv_search_back, R.id.tv_search_poi, R.id.iv_search_clean, R.id.tv_search_history_clean})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_back:
                finish();
                break;
            case R.id.tv_search_poi:
                break;
            case R.id.iv_search_clean:
                // Clearing the text fires a change, but the watcher drops empty text, so no search
                // runs.
                mEtSearchKey.setText(null);
                break;
            case R.id.tv_search_history_clean:
                mSearchManager.cleanAllAddressCache();
                mPoiSearchResultAdapter.clearData();
                break;
            default:
                break;
        }
    }

    /**
     * 获取列表
     */
    public void getPoiSearchSuc(List<PoiItem> list, int total, int page) {

        // 调整UI
        resetHistoryStatus();

        // Page 1 replaces the rows, as after a new search or a refresh, while later pages are
        // appended; page and total also go to setPage to drive load-more.
        mXlvSearchResult.getRecyclerView().setPage(page, total);
        if (page == 1) {
            mPoiSearchResultAdapter.setData(list);
        } else {
            mPoiSearchResultAdapter.addData(list);
        }
    }

    /**
     * 调整历史记录状态
     */
    private void resetHistoryStatus() {
        // Only the first result hides the history panel and turns on pull-to-refresh; later calls
        // find it already GONE and skip this step.
        if (mLlSearchHistoryContainer.getVisibility() != View.GONE) {
            mLlSearchHistoryContainer.setVisibility(View.GONE);
            mXlvSearchResult.refreshEnabled(true);
        }
    }
}
