/*
 * FragmentStatePagerAdapter over a private copy of car entries: getItem builds a page from the
 * entry at its position and getCount follows the size of the copy.
 */
package com.gallatro.transport.ui.adapter.client.goods;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.gallatro.transport.domain.CarInfoBean;
import com.gallatro.transport.ui.fragment.client.carSelect.CarSelectFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One CarSelectFragment page per car type. updateData replaces the cars and redraws every page, so a
 * changed recommendation flag shows on the pages already created.
 */
public class CarSelectAdapter extends FragmentStatePagerAdapter {

    /**
     * Owned by the adapter; updateData copies the caller's list into it, so later changes to that
     * list show only after the next updateData.
     */
    private final List<CarInfoBean.CarsInfoBean> mCarsInfo = new ArrayList<>();

    public CarSelectAdapter(FragmentManager fm) {
        super(fm);
    }

    public void updateData(List<CarInfoBean.CarsInfoBean> carsInfo) {
        mCarsInfo.clear();
        // A null list leaves the pager empty instead of failing.
        if (carsInfo != null) {
            mCarsInfo.addAll(carsInfo);
        }
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int i) {
        // Called only when the pager needs a new page, with i below getCount.
        return CarSelectFragment.newInstance(i, mCarsInfo.get(i));
    }

    @Override
    public int getCount() {
        return mCarsInfo.size();
    }

    /**
     * POSITION_NONE makes the ViewPager rebuild its pages on notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        // Every page is dropped and rebuilt on each update, including pages whose car did not
        // change.
        return POSITION_NONE;
    }
}
