/*
 * Supplies the order screen's tab pager with a fixed list of fragments and with a title and icon
 * for each tab. The pager calls getCount and getItem, which read only the adapter's own copy of
 * the fragment list. getPageTitle and getTabView read the titles and icon arrays at the same
 * position. getTabView builds a custom tab view that draws the icon above the title.
 */
package com.gallatro.transport.ui.adapter.client.order;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.gallatro.transport.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：订单适配器
 */

public class OrderTabFragmentAdapter extends FragmentPagerAdapter {

    private Context mContext;
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles;
    private int[] titleImgs;

    public OrderTabFragmentAdapter(Context context, FragmentManager fm, List<Fragment> fragmentList, String[] titles, int[] titleImgs) {
        super(fm);
        this.mContext = context;
        this.fragmentList.clear();
        // Copies the caller's list into this adapter's own list, so later additions to or removals
        // from the caller's list do not change the page count.
        this.fragmentList.addAll(fragmentList);
        this.titles = titles;
        this.titleImgs = titleImgs;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the end of titles give an empty title instead of an exception, so titles
        // may be shorter than the fragment list.
        if (titles != null && titles.length > position) {
            return titles[position];
        }
        return "";
    }

    /**
     * There is no range check here, unlike getPageTitle, so titles and titleImgs must both have an
     * entry at position.
     */
    public View getTabView(int position) {
        View view = View.inflate(mContext, R.layout.item_tab_order, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_tab_title);
        TextView tvTips = (TextView) view.findViewById(R.id.tv_tab_tips);
        tvTitle.setText(titles[position]);
        // Only the top slot gets a drawable, which places the icon above the title text.
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(
                null,
                mContext.getResources().getDrawable(titleImgs[position]),
                null,
                null
        );
        return view;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
