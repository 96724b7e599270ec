/*
 * Stand-in for AMap's place (POI) keyword search (AMap's search servers): searchPOIAsyn asks
 * android.location.Geocoder.getFromLocationName for the keyword (through GeocoderSource) and
 * answers OnPoiSearchListener.onPoiSearched on the main thread with code 1000 (success) and the
 * requested page (pages count from 1). Each Address becomes a PoiItem: title = feature name (else
 * the first address line), snippet = first address line, city = locality, district = sub-locality.
 * The query's type and city are kept but not used (Geocoder takes neither). A Geocoder with no
 * answer gives an empty page. A Robolectric test feeds it with
 *   shadowOf(GeocoderSource.get(context)).setFromLocation(addresses)
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.location.Address;

import com.amap.api.services.core.GeocoderSource;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;

public class PoiSearch {

    public static final int SUCCESS_CODE = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {

        private final String queryString;
        private final String category;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;

        public Query(String queryString, String category, String city) {
            this.queryString = queryString;
            this.category = category;
            this.city = city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public String getQueryString() {
            return queryString;
        }

        public int getPageNum() {
            return pageNum;
        }

        public int getPageSize() {
            return pageSize;
        }
    }

    private final Context context;
    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final int page = Math.max(query.getPageNum(), 1);
        final int size = Math.max(query.getPageSize(), 1);
        String keyword = query.getQueryString() != null ? query.getQueryString() : "";
        // One more than this page needs, to know whether another page follows.
        GeocoderSource.fromLocationName(context, keyword, page * size + 1, addresses -> {
            ArrayList<PoiItem> items = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(addresses.size(), page * size); i++) {
                items.add(toPoiItem(i, addresses.get(i)));
            }
            // The page count is only a lower bound: with one address asked beyond this page, more
            // results give page + 1 (page 2 of 20 with 41 addresses gives 3), while AMap's result
            // gives the full total of pages.
            int pageCount = addresses.size() > page * size ? page + 1
                    : (addresses.isEmpty() ? 0 : (addresses.size() + size - 1) / size);
            if (listener != null) {
                // The code is SUCCESS_CODE even when the Geocoder failed; AMap's search reports a
                // failure with its own error code instead.
                listener.onPoiSearched(new PoiResult(query, items, pageCount), SUCCESS_CODE);
            }
        });
    }

    private static PoiItem toPoiItem(int index, Address a) {
        String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
        String title = a.getFeatureName() != null ? a.getFeatureName() : line;
        PoiItem item = new PoiItem(String.valueOf(index), new LatLonPoint(a.getLatitude(), a.getLongitude()),
                title != null ? title : "", line != null ? line : "");
        item.setCityName(a.getLocality() != null ? a.getLocality() : "");
        item.setAdName(a.getSubLocality() != null ? a.getSubLocality() : "");
        return item;
    }
}
