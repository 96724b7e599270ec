/*
 * Keeps a history of entered addresses in shared preferences as one JSON string under a single
 * key. The stored order is oldest first, but loadAddressListFromSp returns the list newest first.
 * addAddressToList reads that list, flips it back, appends the new address and rewrites the whole
 * string. Entries that lack a city or area are neither saved nor returned.
 */
package com.gallatro.transport.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.gallatro.transport.domain.event.FillAddressEvent;
import com.gallatro.transport.domain.sendGoods.SearchHisoryBean;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SearchManager {
    private static final String SP_SEARCH_KEY = "sp_search_key";

    private Context mContext;
    private Gson mGson;

    public SearchManager(Context context) {
        mContext = context;
        mGson = new Gson();
    }

    public List<FillAddressEvent> loadAddressListFromSp() {
        String searchCache = SharedPref.getInstance(mContext).getString(SP_SEARCH_KEY, null);
        if (!TextUtils.isEmpty(searchCache)) {
            SearchHisoryBean fillAddressEventListSp = mGson.fromJson(searchCache, SearchHisoryBean.class);
            if (fillAddressEventListSp != null) {
                List<FillAddressEvent> fillAddressEvents = fillAddressEventListSp.getFillAddressEvents();
                Collections.reverse(fillAddressEvents);// 逆转顺序, 将最新输入的在最上面
                for (Iterator<FillAddressEvent> iterator = fillAddressEvents.iterator(); iterator.hasNext(); ) {
                    FillAddressEvent fillAddressEvent = iterator.next();
                    String area = fillAddressEvent.getArea();
                    String city = fillAddressEvent.getCity();
                    // Dropped entries are also lost from storage the next time addAddressToList
                    // rewrites the list.
                    if (TextUtils.isEmpty(area) || TextUtils.isEmpty(city)) {
                        iterator.remove();
                    }
                }
                return fillAddressEvents;
            }
        }
        // Null means no stored history, not an empty list.
        return null;
    }

    public void addAddressToList(FillAddressEvent fillAddressEvent) {
        String area = fillAddressEvent.getArea();
        String city = fillAddressEvent.getCity();
        // Incomplete addresses are skipped silently. Nothing compares entries, so an address
        // already in the history is appended again.
        if (TextUtils.isEmpty(area) || TextUtils.isEmpty(city)) {
            return;
        }
        List<FillAddressEvent> fillAddressEvents = loadAddressListFromSp();
        if (fillAddressEvents == null) {
            fillAddressEvents = new ArrayList<>();
        }
        // 读取时已逆转, 恢复为按输入先后的顺序再追加
        Collections.reverse(fillAddressEvents);
        // Example: stored [A, B] loads as [B, A], flips to [A, B] and becomes [A, B, C]; the next
        // load shows [C, B, A].
        fillAddressEvents.add(fillAddressEvent);
        SearchHisoryBean searchHisoryBean = new SearchHisoryBean(fillAddressEvents);
        String searchEventString = mGson.toJson(searchHisoryBean);
        // 保存到sp
        SharedPref.getInstance(mContext).putString(SP_SEARCH_KEY, searchEventString);
    }

    public void cleanAllAddressCache() {
        SharedPref.getInstance(mContext).putString(SP_SEARCH_KEY, null);
    }
}
