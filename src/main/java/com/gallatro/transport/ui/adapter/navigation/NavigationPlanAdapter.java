/*
 * Lists up to three AMap navigation route plans side by side as cards. Each card shows a title, a
 * travel time and a distance, and one plan is highlighted as selected. onBindViewHolder sizes each
 * card and fills it from the data list, while taps go to the registered item-click callback.
 * updateSelect moves the highlight by storing a new index and rebinding all rows. getItemCount
 * caps the list at three rows, matching the three titles setPlanTitle can write.
 */
package com.gallatro.transport.ui.adapter.navigation;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;

import com.amap.api.navi.model.AMapNaviPath;
import com.gallatro.transport.R;

public class NavigationPlanAdapter extends SimpleRecAdapter<AMapNaviPath, NavigationPlanAdapter.NavigationPlanHolder> {

    /**
     * Position of the highlighted plan. It starts at the first plan and changes only through
     * updateSelect.
     */
    private int selectIndex = 0;

    public NavigationPlanAdapter(Context context) {
        super(context);
    }

    @Override
    public NavigationPlanHolder newViewHolder(View v) {
        return new NavigationPlanHolder(v);
    }

    @Override
    public void onBindViewHolder(NavigationPlanHolder holder, int position) {
        // Screen width minus 24dp is split into thirds so three cards share the row. For example,
        // a 1080px width at 3x density gives (1080 - 72) / 3 = 336px per card.
        int cardWidth = Kits.Dimens.getWidth(context) - Kits.Dimens.dpToPxInt(context, 24);
        holder.mCardPlanContainer.getLayoutParams().width = cardWidth / 3;
        AMapNaviPath naviPath = data.get(position);
        if (naviPath != null) {
            // Integer division by 60 drops the remainder, so 1859 shows as 30.
            holder.mTvPlanTime.setText(String.format(getString(R.string.text_plan_time), String.valueOf(naviPath.getAllTime() / 60)));
            // Dividing by 100, rounding, then dividing by 10.0 keeps one decimal place. For
            // example, 12345 becomes 123.45, rounds to 123, and shows as 12.3.
            holder.mTvPlanDistance.setText(String.format(getString(R.string.text_plan_length), String.valueOf(Math.round((double) naviPath.getAllLength() / 100) / 10.0)));
            holder.setPlanTitle(context , position);
            holder.itemView.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, naviPath, 0, holder);
                }
            });
            // The selected row's title swaps the background and text colours used by the other
            // rows.
            if (position == selectIndex) {
                holder.mTvPlanTitle.setBackgroundResource(R.color.blue_color);
                holder.mTvPlanTitle.setTextColor(getColor(R.color.hint_color));
            } else {
                holder.mTvPlanTitle.setBackgroundResource(R.color.hint_color);
                holder.mTvPlanTitle.setTextColor(getColor(R.color.blue_color));
            }
        }
    }

    /**
     * Rebinding every row also gives the previously selected row its unselected colours again.
     */
    public void updateSelect(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Never more than three rows, however long the data list is.
        return data.size() < 3 ? data.size() : 3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_navigation_layout;
    }

    public static class NavigationPlanHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.card_plan_container) CardView mCardPlanContainer;
        @BindView(R.id.tv_plan_title) TextView mTvPlanTitle;
        @BindView(R.id.tv_plan_time) TextView mTvPlanTime;
        @BindView(R.id.tv_plan_distance) TextView mTvPlanDistance;

        NavigationPlanHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Indexes 0, 1 and 2 fill the title format with the Chinese numerals one, two and three.
         * Any other index leaves the text unchanged.
         */
        void setPlanTitle(Context context, int index) {
            switch (index) {
                case 0:
                    mTvPlanTitle.setText(String.format(context.getString(R.string.text_plan_title), "一"));
                    break;
                case 1:
                    mTvPlanTitle.setText(String.format(context.getString(R.string.text_plan_title), "二"));
                    break;
                case 2:
                    mTvPlanTitle.setText(String.format(context.getString(R.string.text_plan_title), "三"));
                    break;
            }
        }


    }
}
