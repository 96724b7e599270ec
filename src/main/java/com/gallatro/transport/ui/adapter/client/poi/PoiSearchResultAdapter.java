/*
 * Shows AMap POI search results as a list, one row per PoiItem with its title and snippet.
 * newViewHolder wraps each row view in a holder whose text views ButterKnife binds.
 * onBindViewHolder fills that holder from the shared data list. A tap on a row is handed to the
 * registered item-click callback, if one is set.
 */
package com.gallatro.transport.ui.adapter.client.poi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.amap.api.services.core.PoiItem;
import com.gallatro.transport.R;

public class PoiSearchResultAdapter extends SimpleRecAdapter<PoiItem, PoiSearchResultAdapter.PoiSearchResultHolder> {

    public PoiSearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    public PoiSearchResultHolder newViewHolder(View v) {
        return new PoiSearchResultHolder(v);
    }

    @Override
    public void onBindViewHolder(PoiSearchResultHolder holder, int position) {
        // Null entries are skipped, so the row keeps whatever text and click listener it last had.
        final PoiItem poiItem = data.get(position);
        if (poiItem != null) {
            holder.mTvPoiName.setText(poiItem.getTitle());
            holder.mTvPoiDesc.setText(poiItem.getSnippet());
            // The listener captures the position and item of this bind. The callback receives tag
            // 0 for a whole-row tap.
            holder.itemView.setOnClickListener(view -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, poiItem, 0, holder);
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_search_result;
    }

    /**
     * Its two text views are bound in the constructor, so they are set before onBindViewHolder
     * uses them.
     */
    public static class PoiSearchResultHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_poi_name) TextView mTvPoiName;
        @BindView(R.id.tv_poi_desc) TextView mTvPoiDesc;

        PoiSearchResultHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
