/*
 * Builds the client order screen as five tabbed pages, each an OrderWaitingFragment with its own
 * status filter. A ViewPager pages the fragments and a TabLayout labels them. initData sets all of
 * this up once through initViewPager, while newP and getLayoutId give the base class its presenter
 * and layout.
 */
package com.gallatro.transport.ui.fragment.client.order;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseFragment;
import com.gallatro.transport.ui.adapter.client.order.OrderTabFragmentAdapter;
import com.gallatro.transport.ui.fragment.client.order.child.OrderWaitingFragment;
import com.gallatro.transport.ui.presenter.client.order.OrderPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 货主订单管理一级界面
 */
public class OrderFragment extends BaseFragment<OrderPresenter> {
    @BindView(R.id.tb_order_menu)
    TabLayout mTbOrderMenu;
    @BindView(R.id.vp_order_container)
    ViewPager mVpOrderContainer;

    private OrderTabFragmentAdapter mOrderTabFragmentAdapter;

    public static OrderFragment newInstance() {
        Bundle args = new Bundle();
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void initViewPager() {
        // Titles, child fragments and icons are parallel arrays indexed by tab position, so they
        // must keep the same length and order.
        String[] stringArray = new String[]{"待接单", "待发货", "运输中", "待签收", "已完成"};
        List<Fragment> fragmentList = new ArrayList<>();
        // The second argument is the filter each list sends with its requests, and it does not
        // follow tab order: the fifth tab sends "1" while the second sends "2".
        fragmentList.add(OrderWaitingFragment.newInstance("0", "0"));//待接单
        fragmentList.add(OrderWaitingFragment.newInstance("1", "2"));//待发货
        fragmentList.add(OrderWaitingFragment.newInstance("2", "3"));//运输中
        fragmentList.add(OrderWaitingFragment.newInstance("3", "4"));//待签收
        fragmentList.add(OrderWaitingFragment.newInstance("4", "1"));//已完成
        mOrderTabFragmentAdapter = new OrderTabFragmentAdapter(context, getChildFragmentManager(), fragmentList, stringArray, new int[]{
                R.drawable.user_order_one,
                R.drawable.user_order_two,
                R.drawable.user_order_three,
                R.drawable.user_order_four,
                R.drawable.user_order_five,
        });
        mVpOrderContainer.setAdapter(mOrderTabFragmentAdapter);
        // With five pages the limit is 4, which keeps every page alive off screen so swiping back
        // does not rebuild its list.
        mVpOrderContainer.setOffscreenPageLimit(fragmentList.size() - 1);
        // Linking after setAdapter makes one tab per adapter page, and the custom views below can
        // only be applied once those tabs exist.
        mTbOrderMenu.setupWithViewPager(mVpOrderContainer);
        for (int i = 0; i < mTbOrderMenu.getTabCount(); i++) {
            TabLayout.Tab tabAt = mTbOrderMenu.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(mOrderTabFragmentAdapter.getTabView(i));
                if (tabAt.getCustomView() != null) {
                    View parent = (View) tabAt.getCustomView().getParent();
                    // The tab's container view is tagged with its index so a click handler can
                    // tell which tab was hit.
                    parent.setTag(i);
                    parent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        }
        mVpOrderContainer.setCurrentItem(0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        initViewPager();
    }

    @Override
    public OrderPresenter newP() {
        return new OrderPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }
}
