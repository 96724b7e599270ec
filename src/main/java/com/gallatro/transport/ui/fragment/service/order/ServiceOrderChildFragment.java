/*
 * Shows one tab of a driver's order list, chosen by the "orderFlag" argument, and lets the driver
 * act on each order. Every reload calls the presenter's postDriverList with the current flag, a
 * page number and the optional start and end time range. postDriverOrderListSuc, postLoadGoodSuc
 * and postConfirmSuc take results back in, either redrawing rows or reloading page 1. Row actions
 * from the adapter are dispatched by action code to phone calls, other screens, navigation or
 * presenter requests. initData must read the flag before it builds the adapter, because the
 * adapter receives the flag when it is created.
 */
package com.gallatro.transport.ui.fragment.service.order;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.amap.api.location.AMapLocation;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseFragment;
import com.gallatro.transport.domain.DriverOrdersBean;
import com.gallatro.transport.domain.GlobalLocation;
import com.gallatro.transport.ui.activity.client.order.SeeVoucherListActivity;
import com.gallatro.transport.ui.activity.navigation.NavigationPlanActivity;
import com.gallatro.transport.ui.activity.service.GoodsReceiverActivity;
import com.gallatro.transport.ui.adapter.service.order.DriverOrderListAdapter;
import com.gallatro.transport.ui.presenter.service.order.ServiceOrderHisPresenter;
import com.gallatro.transport.utils.cache.UserLoginManager;
import com.gallatro.transport.widget.SelectTimeDialog;

public class ServiceOrderChildFragment extends BaseFragment<ServiceOrderHisPresenter> {
    @BindView(R.id.ll_order_time)
    LinearLayout mLlOrderTime;
    @BindView(R.id.tv_order_start)
    TextView mTvOrderStart;
    @BindView(R.id.tv_order_end)
    TextView mTvOrderEnd;
    @BindView(R.id.xlv_order_list)
    XRecyclerContentLayout mXlvOrderList;
    private DriverOrderListAdapter mDriverOrderListAdapter;
    /**
     * Stays "0" until initOrderStatus reads the arguments, and "0" is also the fallback when the
     * key is absent.
     */
    private String mOrderFlag = "0";
    private String mGoodsId;
    SelectTimeDialog mSelectTimeDialog;
    /**
     * mStartTime and mEndTime stay null until a range is picked in the time dialog, and are passed
     * unchanged to every list request.
     */
    private String mStartTime;
    private String mEndTime;

    /**
     * The value is stored under "orderFlag", the key initOrderStatus reads back.
     */
    public static ServiceOrderChildFragment newInstance(String value) {
        Bundle args = new Bundle();
        args.putString("orderFlag", value);
        ServiceOrderChildFragment fragment = new ServiceOrderChildFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order_service;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mSelectTimeDialog = SelectTimeDialog.newInstance();
        // Must run before initList so the adapter is created with the flag from the arguments
        // rather than the default.
        initOrderStatus();
        initList();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads page 1 on every resume so the list reflects changes made on other screens,
        // keeping the current time filter.
        getP().postDriverList(mOrderFlag, 1, mStartTime, mEndTime);
    }

    /**
     * 改变tab时重新加载数据
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getP().postDriverList(mOrderFlag, 1, mStartTime, mEndTime);
        }
    }

    private void initList() {
        mDriverOrderListAdapter = new DriverOrderListAdapter(context, mOrderFlag);
        mXlvOrderList.getRecyclerView().setLayoutManager(new LinearLayoutManager(context));
        mXlvOrderList.getRecyclerView().setAdapter(mDriverOrderListAdapter);

        // The callback given here reloads page 1 with the current flag and time range.
        setDefConfRecyclerView(mXlvOrderList, () -> getP().postDriverList(mOrderFlag, 1, mStartTime, mEndTime));
        mXlvOrderList.getRecyclerView().useDefLoadMoreView();
        mXlvOrderList.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().postDriverList(mOrderFlag, 1, mStartTime, mEndTime);
            }

            @Override
            public void onLoadMore(int page) {
                // The page number comes from the recycler view, which learns the current and total
                // page counts from setPage in postDriverOrderListSuc.
                getP().postDriverList(mOrderFlag, page, mStartTime, mEndTime);
            }
        });
        mXlvOrderList.getRecyclerView().useDefLoadMoreView();

        mDriverOrderListAdapter.setRecItemClick(new RecyclerItemCallback<DriverOrdersBean.OrdersListBean, DriverOrderListAdapter.DriverOrderListHolder>() {
            @Override
            public void onItemClick(int position, DriverOrdersBean.OrdersListBean model, int action, DriverOrderListAdapter.DriverOrderListHolder holder) {
                super.onItemClick(position, model, action, holder);

                // Action codes without a case here, such as 4, do nothing.
                switch (action) {
                    case 0://call recevicer
                        String orderStatus = model.getOrderStatus();
                        // Statuses "3" to "6" dial the receiver's phone and any other status dials
                        // the entrustment phone; for example, status "4" calls getReceiverPhone
                        // and status "2" calls getEntrustmentPhone.
                        switch (orderStatus) {
                            case "3":
                            case "4":
                            case "5":
                            case "6":
                                Kits.Phone.tell(context, model.getReceiverPhone());
                                break;
                            default:
                                Kits.Phone.tell(context, model.getEntrustmentPhone());
                                break;
                        }
                        break;
                    case 1: //call client
                        Kits.Phone.tell(context, model.getCustomerMobPhone());
                        break;
                    case 2: //see vouchers
                        SeeVoucherListActivity.toVoucherList(context,
                                model.getGoods(),
                                model.getVoucher(),
                                model.getVoucherTwo(),
                                model.getVoucherThree(),
                                model.getVoucherFour(),
                                model.getVoucherFive());
                        break;
                    case 3://load goods
                        GlobalLocation location = UserLoginManager.getLocation();

                        // With a cached location the load request is sent at once; otherwise
                        // positioning starts first and the request waits for its success callback.
                        if (location != null) {
                            getP().postLoadGoods(location,
                                    model.getStartingAddressLongitude(),
                                    model.getStartingAddressLatitude(),
                                    model.getOrderId());
                        } else {
                            startAmapPosition(new onLocationListener() {
                                @Override
                                public void onSuccess(AMapLocation aMapLocation) {

                                    // Reads the location again from UserLoginManager instead of
                                    // using the aMapLocation passed in. Nothing is sent if
                                    // positioning fails.
                                    GlobalLocation location = UserLoginManager.getLocation();
                                    getP().postLoadGoods(location,
                                            model.getStartingAddressLongitude(),
                                            model.getStartingAddressLatitude(),
                                            model.getOrderId());
                                }

                                @Override
                                public void onErr() {
                                }
                            });
                        }
                        break;
                    case 5://order receiver goods
                        GoodsReceiverActivity.toGoodsReceiverActivity(getActivity(), model.getOrderId(), "1");
                        break;
                    case 6://confirm order receiver
                        getP().confirmOrderReceiver(model.getOrderId());
                        break;
                    case 7://call emergency contact
                        Kits.Phone.tell(context, model.getEmergencyTel());
                        break;
                    case 8://navigation
                        doNavigation(model.getStartingAddressLatitude(), model.getStartingAddressLongitude());
                        break;

                    case 9:
                        // Action 8 navigates to the starting address and action 9 to the receiving
                        // address.
                        doNavigation(model.getReceivingAddressLatitude(), model.getReceivingAddressLongitude());
                        break;
                }
            }
        });

    }

    private void doNavigation(String latitude, String longitude) {
        // If either coordinate is empty, a message is shown instead of opening navigation. A
        // non-empty value must be numeric, because Double.parseDouble throws NumberFormatException
        // otherwise.
        if (Kits.Empty.check(latitude) || Kits.Empty.check(longitude)) {
            showTs(getString(R.string.text_navigation_is_lock));
        } else {
            NavigationPlanActivity.toNavigationPlanActivity(getActivity(), Double.parseDouble(latitude), Double.parseDouble(longitude));
        }
    }

    private void initOrderStatus() {
        if (getArguments() != null) {
            // When the arguments are null, the flag keeps its default and the time row keeps its
            // layout visibility. Flag "0" hides the time range row; any other flag shows it.
            mOrderFlag = getArguments().getString("orderFlag", "0");
            if (mOrderFlag.equals("0")) {
                mLlOrderTime.setVisibility(View.GONE);
            } else {
                mLlOrderTime.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public ServiceOrderHisPresenter newP() {
        return new ServiceOrderHisPresenter();
    }

    @OnClick({R.id.tv_order_start, R.id.tv_order_end})
    public void onViewClicked(View view) {
        // Both time fields open the same dialog, which edits the start and end together.
        switch (view.getId()) {
            case R.id.tv_order_start:
                showSelectTimeDialog();
                break;
            case R.id.tv_order_end:
                showSelectTimeDialog();
                break;
        }
    }

    private void setDrawableTop(int id, TextView txt) {
        Drawable drawable = getResources().getDrawable(id);
        txt.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
    }

    private void showSelectTimeDialog() {
        // The dialog starts from the texts currently shown in the two time fields.
        SelectTimeDialog.showDialog(getActivity(), mTvOrderStart.getText().toString(), mTvOrderEnd.getText().toString()).setOnDateSelectedListener((startTime, endTime) -> {
            mTvOrderStart.setText(startTime);
            mTvOrderEnd.setText(endTime);
            mStartTime = startTime;
            mEndTime = endTime;
            // The range is stored before the reload so that later refreshes and load-more requests
            // use the same filter.
            getP().postDriverList(mOrderFlag, 1, mStartTime, mEndTime);
            mXlvOrderList.showLoading();
        });
    }

    public void postDriverOrderListSuc(int page, DriverOrdersBean driverOrdersBean) {

        // Passes the server's current and total page counts so the list knows whether load-more
        // should continue.
        mXlvOrderList.getRecyclerView().setPage(driverOrdersBean.getNowPage(), driverOrdersBean.getCountPage());
        // Page 1 replaces all rows, and any later page appends. For example, a load-more response
        // for page 2 adds its orders below the rows already shown from page 1.
        if (page == 1) {
            mDriverOrderListAdapter.setData(driverOrdersBean.getOrdersList());
        } else {
            mDriverOrderListAdapter.addData(driverOrdersBean.getOrdersList());
        }
        // The empty view appears only when the adapter holds no rows after the update, so an empty
        // later page leaves the earlier rows visible.
        if (mDriverOrderListAdapter.getItemCount() <= 0) {
            mXlvOrderList.showEmpty();
        }
    }

    public void postLoadGoodSuc() {
        // Reloads page 1 after a successful load so the order shows its new status.
        this.showTs("装货成功");
        getP().postDriverList(mOrderFlag, 1, mStartTime, mEndTime);
    }

    public void postConfirmSuc() {
        // Reloads page 1 so the confirmed order's new status is shown.
        getP().postDriverList(mOrderFlag, 1, mStartTime, mEndTime);
    }
}
