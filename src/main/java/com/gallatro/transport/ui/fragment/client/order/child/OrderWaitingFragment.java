/*
 * Shows one page of the client's orders for a single status filter, in a refreshable, paginated
 * list. initData takes the filter from the arguments, and every presenter request sends it. Page 1
 * is requested on setup, on resume, when the page becomes visible, on pull-to-refresh, after a
 * cancel and through the callback given to setDefConfRecyclerView, while load-more asks for the
 * page the list reports. The presenter answers through postClientOrderSuc and cancelOrderSuc. Row
 * buttons are dispatched by tag to phone calls, activities or navigation.
 */
package com.gallatro.transport.ui.fragment.client.order.child;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseFragment;
import com.gallatro.transport.domain.ClientOrderBean;
import com.gallatro.transport.ui.activity.client.DriverDetailInfoActivity;
import com.gallatro.transport.ui.activity.client.order.OrderEvaluationActivity;
import com.gallatro.transport.ui.activity.client.order.OrderPayActivity;
import com.gallatro.transport.ui.activity.client.order.SeeVoucherListActivity;
import com.gallatro.transport.ui.activity.navigation.NavigationPlanActivity;
import com.gallatro.transport.ui.activity.navigation.NavigationShowActivity;
import com.gallatro.transport.ui.adapter.client.order.OrderListAdapter;
import com.gallatro.transport.ui.presenter.client.order.child.OrderWaitingPresenter;

/**
 * 货主订单列表
 */
public class OrderWaitingFragment extends BaseFragment<OrderWaitingPresenter> {
    @BindView(R.id.xlv_list)
    XRecyclerContentLayout mRlvList;
    @BindView(R.id.tv_list_tips)
    TextView mTvListTips;
    /**
     * Defaults to "0"; newInstance always stores this key, so initData replaces the default with
     * the value passed there.
     */
    private String paramsOrderStatus = "0";

    private OrderListAdapter mOrderListAdapter;

    public static OrderWaitingFragment newInstance(String orderStatus, String paramsOrderStatus) {
        Bundle arg = new Bundle();
        arg.putString("orderStatus", orderStatus);
        arg.putString("paramsOrderStatus", paramsOrderStatus);
        OrderWaitingFragment fragment = new OrderWaitingFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (getArguments() != null) {
            // Read before initList, because both the tip's visibility and the long-press cancel
            // depend on the filter.
            paramsOrderStatus = getArguments().getString("paramsOrderStatus");
        }
        initList();
        getP().postClientOrder(1, paramsOrderStatus);
    }

    @Override
    public void onResume() {
        super.onResume();
        getP().postClientOrder(1, paramsOrderStatus);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getP().postClientOrder(1, paramsOrderStatus);
        }
    }

    private void initList() {
        // The tip shows only for the "0" filter, which is the list opened by the first tab.
        if (paramsOrderStatus.equals("0")) {
            mTvListTips.setVisibility(View.VISIBLE);
        } else {
            mTvListTips.setVisibility(View.GONE);
        }
        mOrderListAdapter = new OrderListAdapter(context);
        mRlvList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mRlvList.getRecyclerView().setAdapter(mOrderListAdapter);

        // Refresh always restarts at page 1, while load-more asks for the page number the recycler
        // view passes in, which is based on the counts given to setPage in postClientOrderSuc.
        mRlvList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().postClientOrder(1, paramsOrderStatus);
            }

            @Override
            public void onLoadMore(int page) {
                getP().postClientOrder(page, paramsOrderStatus);
            }
        });

        mOrderListAdapter.setRecItemClick(new RecyclerItemCallback<ClientOrderBean.OrdersListBean, OrderListAdapter.OrderListHolder>() {
            @Override
            public void onItemClick(int position, ClientOrderBean.OrdersListBean ordersListBean, int tag, OrderListAdapter.OrderListHolder holder) {
                super.onItemClick(position, ordersListBean, tag, holder);
                // The tag tells which control in the row was tapped, and tags with no case here do
                // nothing.
                switch (tag) {
                    //货主客服联系
                    case 0:
                        Kits.Phone.tell(context, "13800000000");
                        break;
                    //联系司机
                    case 1:
                        Kits.Phone.tell(context, ordersListBean.getDriverMobPhone());
                        break;
                    //评价订单
                    case 2:
                        OrderEvaluationActivity.toOrderEvaluationActivity(getActivity(), ordersListBean.getOrderId());
                        break;
                    //去支付
                    case 3:
                        OrderPayActivity.toOrderPayActivity(getActivity(), ordersListBean.getOrderId());
                        break;
                    //司机详情
                    case 4:
                        DriverDetailInfoActivity.toDriverDetailInfoActivity(getActivity(), ordersListBean.getDriverId());
                        break;
                    //查看凭证
                    case 5:
                        String desc = "";
                        if (ordersListBean.getOrderStatus().equals("1") || ordersListBean.getOrderStatus().equals("4") || ordersListBean.getOrderStatus().equals("5")) {
                            desc = getString(R.string.text_inspection_goods);
                        } else {
                            desc = getString(R.string.text_inspection_goods);
                        }

                        SeeVoucherListActivity.toVoucherList(context, ordersListBean.getGoods(), ordersListBean.getVoucher(), ordersListBean.getVoucherTwo(), ordersListBean.getVoucherThree(), ordersListBean.getVoucherFour(), ordersListBean.getVoucherFive());
                        break;
                    //折叠展开按钮
                    case 6:
                        // Flips the expanded or collapsed state of the row at this adapter
                        // position.
                        mOrderListAdapter.updateCloseOpenStatus(position);
                        break;
                    //联系紧急人
                    case 7:
                        Kits.Phone.tell(context, ordersListBean.getEmergencyTel());
                        break;
                    //路径规划-发货地
                    case 8:
                        doNavigation(ordersListBean.getStartingAddressLatitude(), ordersListBean.getStartingAddressLongitude());
                        break;
                    //路径规划-收货地
                    case 9:
                        doNavigation(ordersListBean.getReceivingAddressLatitude(), ordersListBean.getReceivingAddressLongitude());
                        break;
                    //查看路线方案
                    case 10:
                        // All four coordinates must be present before parsing, since
                        // Double.parseDouble cannot read an empty value. If any is missing, the
                        // navigation-locked message is shown and no activity opens.
                        if (Kits.Empty.check(ordersListBean.getStartingAddressLatitude()) || Kits.Empty.check(ordersListBean.getStartingAddressLongitude())
                                || Kits.Empty.check(ordersListBean.getReceivingAddressLatitude()) || Kits.Empty.check(ordersListBean.getReceivingAddressLongitude())) {
                            showTs(getString(R.string.text_navigation_is_lock));
                            break;
                        }
                        NavigationShowActivity.toNavigationPlanShowActivity(getActivity(), ordersListBean.getOrderId(), Double.parseDouble(ordersListBean.getStartingAddressLatitude()), Double.parseDouble(ordersListBean.getStartingAddressLongitude()), Double.parseDouble(ordersListBean.getReceivingAddressLatitude()), Double.parseDouble(ordersListBean.getReceivingAddressLongitude()));
                        break;
                }
            }

            @Override
            public void onItemLongClick(int position, ClientOrderBean.OrdersListBean model, int tag, OrderListAdapter.OrderListHolder holder) {
                super.onItemLongClick(position, model, tag, holder);
                // Cancelling by long press is offered only in the "0" list. The confirmed order id
                // goes to the presenter, which reports back through cancelOrderSuc.
                if (paramsOrderStatus.equals("0")) {
                    showAlertDialog("是否要取消当前订单", new onAlertDialogListener() {
                        @Override
                        public void onSubmit() {
                            getP().postCancelOrder(model.getOrderId());
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            }
        });


        // The callback given here reloads page 1 with the current filter.
        setDefConfRecyclerView(mRlvList, () -> getP().postClientOrder(1, paramsOrderStatus));
        mRlvList.getRecyclerView().useDefLoadMoreView();
    }

    /**
     * 发起导航
     */
    private void doNavigation(String latitude, String longitude) {
        // Guards parsing the same way the route case does: with latitude "30.5" and longitude "",
        // the message is shown and parseDouble is never reached.
        if (Kits.Empty.check(latitude) || Kits.Empty.check(longitude)) {
            showTs(getString(R.string.text_navigation_is_lock));
            return;
        }
        double lat = Double.parseDouble(latitude);
        double lng = Double.parseDouble(longitude);
        NavigationPlanActivity.toNavigationPlanActivity(getActivity(), lat, lng);
    }

    @Override
    public OrderWaitingPresenter newP() {
        return new OrderWaitingPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_waiting;
    }

    /**
     * 获取订单列表成功
     */
    public void postClientOrderSuc(int loadType, ClientOrderBean clientOrderBean) {
        // Gives the recycler view the current and total page counts its load-more paging works
        // from.
        mRlvList.getRecyclerView().setPage(clientOrderBean.getNowPage(), clientOrderBean.getCountPage());
        // A loadType of 1 replaces the rows and any other value appends them: with 10 rows shown,
        // a second page of 10 gives 20.
        if (loadType == 1) {
            mOrderListAdapter.setData(clientOrderBean.getOrdersList());
        } else {
            mOrderListAdapter.addData(clientOrderBean.getOrdersList());
        }
        // The empty state is shown only when nothing remains after the update, so an empty later
        // page leaves earlier rows visible.
        if (mOrderListAdapter.getItemCount() <= 0) {
            mRlvList.showEmpty();
        }
    }

    /**
     * 取消订单成功
     */
    public void cancelOrderSuc() {
        // Rebuilds the list from the first page after a cancellation, keeping the current filter.
        getP().postClientOrder(1, paramsOrderStatus);
    }
}
