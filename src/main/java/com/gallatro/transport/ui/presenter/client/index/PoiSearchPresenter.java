/*
 * Runs an asynchronous point-of-interest keyword search with the AMap search library and returns
 * one page of results to the search activity. Each call builds a new query and a new PoiSearch
 * object, attaches a listener, and starts the search. Results reach the view only if the result
 * code is 1000 and the result belongs to this call's query.
 */
package com.gallatro.transport.ui.presenter.client.index;

import cn.droidlover.xdroidmvp.log.XLog;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.ui.activity.client.index.PoiSearchActivity;

import java.util.List;

public class PoiSearchPresenter extends BasePresenter<PoiSearchActivity> {

    /**
     * currentPage is final because the listener sends it back to the view, so the view can tell
     * which page a result belongs to.
     */
    public void getSearch(final int currentPage, String keyWord, String ppType, String city) {
        // 第一个参数表示搜索字符串， 第二个参数表示poi搜索类型，第三个参数表示城市区号或者城市名
        final PoiSearch.Query query = new PoiSearch.Query(keyWord, ppType, city);
        query.setPageNum(currentPage);
        // Each page holds at most 20 items, so page 2 covers results 21 to 40.
        query.setPageSize(20);

        // The view is passed as the search's context.
        PoiSearch ps = new PoiSearch(getV(), query);
        ps.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                // Any result code other than 1000 is dropped without calling the view.
                if (resultCode == 1000) {
                    if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                        // Comparing against this call's query drops callbacks whose result carries
                        // a different query.
                        if (poiResult.getQuery().equals(query)) {// 是否是同一条
                            List<PoiItem> poiList = poiResult.getPois();
                            // When the list is empty, the suggested cities are only logged; the
                            // view still gets the empty list below.
                            if (poiList.isEmpty()) {
                                List<SuggestionCity> list = poiResult.getSearchSuggestionCitys();
                                for (int index = 0; index < list.size(); index++) {
                                    XLog.e("the su" + list.toString());
                                }
                            }
                            // The total page count goes to the view with the list, so it can
                            // decide whether more pages exist.
                            getV().getPoiSearchSuc(poiList, poiResult.getPageCount(), currentPage);
                        }
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        // This returns at once; results arrive later through onPoiSearched.
        ps.searchPOIAsyn();
    }
}
