/*
 * Feeds a fixed list of fragments to a ViewPager as pages and builds a custom tab view for each
 * page from a title and an icon. The fragments are copied into an internal list when the adapter
 * is built, so later changes to the caller's list do not change the pager. getPageTitle falls back
 * to an empty string past the end of the title array. getTabView indexes both arrays directly, so
 * each must hold an entry for every page index.
 */
package com.gallatro.transport.ui.adapter.service.order;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallatro.transport.R;

import java.util.ArrayList;
import java.util.List;

public class ServiceOrderTabAdapter extends FragmentPagerAdapter {

    /**
     * Holds the fragments copied in at construction; getItem and getCount read only this list.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private String[] titles;
    private int[] titleImgs;
    private Context mContext;

    public ServiceOrderTabAdapter(Context context, FragmentManager fm, List<Fragment> data, String[] titles,int[] titleImgs) {
        super(fm);
        fragmentList.clear();
        fragmentList.addAll(data);
        this.mContext = context;
        this.titleImgs = titleImgs;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null title array, or a position past its end, gives an empty title instead of
        // throwing.
        if (titles != null && titles.length > position) {
            return titles[position];
        }

        return "";
    }

    public View getTabView(int position) {
        // The view is inflated with a null parent, so the caller must attach the returned view to
        // its tab itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_tab_service_menu,null);
        TextView tv = view.findViewById(R.id.tv_service_order_txt);
        ImageView imageView = view.findViewById(R.id.iv_service_order_img);
        // titleImgs and titles must have an entry at position, or this throws.
        imageView.setImageResource(titleImgs[position]);
        tv.setText(titles[position]);
        return view;
    }
}
