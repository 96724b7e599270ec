/*
 * Hosts the order screen, where a ViewPager pages two child list fragments, one for current orders
 * (argument "0") and one for history ("1"), under a TabLayout. initViewPager builds the fragment
 * list, title and icon arrays in the same index order, and an adapter. It then links the tabs to
 * the pager and swaps each tab's content for the adapter's custom view.
 */
package com.gallatro.transport.ui.fragment.service;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseFragment;
import com.gallatro.transport.ui.adapter.service.order.ServiceOrderTabAdapter;
import com.gallatro.transport.ui.fragment.service.order.ServiceOrderChildFragment;
import com.gallatro.transport.ui.presenter.service.order.OrderServicePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 订单 Fragment
 */
public class OrderServiceFragment extends BaseFragment<OrderServicePresenter> {

    @BindView(R.id.tv_order_title)
    TextView mTvOrderTitle;   //title
    @BindView(R.id.tb_order_menu)
    TabLayout mTbOrderMenu;    //tab
    @BindView(R.id.vp_order_container)
    ViewPager mVpOrderContainer;   //viewPager  -- fragment容器

    @Override
    public void initData(Bundle savedInstanceState) {
        mTvOrderTitle.setText(R.string.text_order);

        initViewPager();   //初始化viewPager
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        //用于装载 viewPager 中的 fragment
        List<Fragment> fragments = new ArrayList<>();

        //当前订单 fragment
        Fragment curOrder = ServiceOrderChildFragment.newInstance("0");
        // The order of this list fixes the tab order: index 0 is current orders and index 1 is
        // history, matching titles and imgs below.
        fragments.add(curOrder);
        //历史订单 fragment
        Fragment hisOrder = ServiceOrderChildFragment.newInstance("1");
        fragments.add(hisOrder);

        //用于显示 Tab
        String[] titles = new String[]{getString(R.string.text_order_curr),
                getString(R.string.text_order_his)};

        //tab 的图片
        int[] imgs = new int[]{R.drawable.order_cur, R.drawable.order_his};

        // The child fragment manager is used because these pages are nested inside this fragment,
        // so their lifecycle follows it.
        ServiceOrderTabAdapter adapter = new ServiceOrderTabAdapter(context, getChildFragmentManager(), fragments, titles, imgs);

        //给 viewPager 设置 adapter
        mVpOrderContainer.setAdapter(adapter);

        //将 tabLayout 和 viewPager 关联起来
        mTbOrderMenu.setupWithViewPager(mVpOrderContainer);
        //给 tab 中的子 view 添加点击事件
        for (int i = 0; i < mTbOrderMenu.getTabCount(); i++) {
            //给 Tab 设置自定义view
            TabLayout.Tab tabAt = mTbOrderMenu.getTabAt(i);
            // setupWithViewPager rebuilds the tabs from the adapter, so custom views are attached
            // only after that call; a null tab is skipped.
            if (tabAt != null) {
                tabAt.setCustomView(adapter.getTabView(i));
                if(tabAt.getCustomView() != null){
                    // The custom view's parent is the tab's own view, and its tag records the tab
                    // index, for example 1 for the history tab.
                    View parent = (View) tabAt.getCustomView().getParent();
                    parent.setTag(i);
                    parent.setOnClickListener(v -> {

                    });
                }
            }
        }
        //设置默认显示第一个 fragment
        mVpOrderContainer.setCurrentItem(0);
    }

    public static OrderServiceFragment newInstance() {
        Bundle bundle = new Bundle();
        OrderServiceFragment fragment = new OrderServiceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public OrderServicePresenter newP() {
        return new OrderServicePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_service_order;
    }
}
