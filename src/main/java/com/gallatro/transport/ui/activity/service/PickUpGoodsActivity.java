/*
 * Shows one order to the driver at pickup and lets the driver call the customer or consignee, open
 * navigation to either end, view the goods vouchers and confirm loading. initData takes the order
 * id from the launching intent and asks the presenter for the order; postDriverOrderInfoSuc then
 * fills the views and stores phones, coordinates and voucher strings in fields that the click
 * handlers read later. Submitting needs the start coordinates and a location, which comes from the
 * login cache or a fresh positioning request, and postLoadGoodSuc closes the screen once loading
 * is reported done.
 */
package com.gallatro.transport.ui.activity.service;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocation;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.GlobalLocation;
import com.gallatro.transport.domain.GlobalOrderInfoBean;
import com.gallatro.transport.ui.activity.client.order.SeeVoucherListActivity;
import com.gallatro.transport.ui.activity.navigation.NavigationPlanActivity;
import com.gallatro.transport.ui.presenter.service.PickUpGoodsPresenter;
import com.gallatro.transport.utils.ImageUtils;
import com.gallatro.transport.utils.cache.CarTypeListManager;
import com.gallatro.transport.utils.cache.UserLoginManager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 司机服务页面
 */

public class PickUpGoodsActivity extends BaseActivity<PickUpGoodsPresenter> {

    @BindView(R.id.ll_pick_title)
    LinearLayout mLlPickTitle;
    @BindView(R.id.iv_pick_pic)
    CircleImageView mIvPickPic;
    @BindView(R.id.tv_pick_status)
    TextView mTvPickStatus;
    @BindView(R.id.tv_pick_name)
    TextView mTvPickName;
    @BindView(R.id.tv_pick_start)
    TextView mTvPickStart;
    @BindView(R.id.tv_pick_end)
    TextView mTvPickEnd;
    @BindView(R.id.tv_pick_start_navigation)
    TextView mTvPickStartNavigation;
    @BindView(R.id.tv_pick_end_navigation)
    TextView mTvPickEndNavigation;
    @BindView(R.id.tv_pick_volume)
    TextView mTvPickVolume;
    @BindView(R.id.tv_pick_weight)
    TextView mTvPickWeight;
    @BindView(R.id.tv_pick_num)
    TextView mTvPickNum;
    @BindView(R.id.tv_pick_models)
    TextView mTvPickModels;
    @BindView(R.id.tv_pick_number)
    TextView mTvPickNumber;
    @BindView(R.id.tv_pick_delivery)
    TextView mTvPickDelivery;
    @BindView(R.id.tv_pick_txt)
    TextView mTvPickTxt;
    @BindView(R.id.ll_pick_info)
    LinearLayout mLlPickInfo;
    @BindView(R.id.tv_pick_money)
    TextView mTvPickMoney;
    @BindView(R.id.bt_pick_submit)
    Button mBtPickSubmit;

    /**
     * Boxed, so they stay null until postDriverOrderInfoSuc fills them; until then navigation and
     * loading do nothing.
     */
    private Double mStartLatitude;
    private Double mStartLongitude;
    private Double mEndLatitude;
    private Double mEndLongitude;

    private String mVoucher;
    private String mVoucher1;
    private String mVoucher2;
    private String mVoucher3;
    private String mVoucher4;
    private String mCustomerMobPhone;
    private String mConsigneePhone;
    private String mOrderId;
    private String mGoodNames;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_pick_up_goods));

        // The order id comes only from the "orderId" extra that toPickUpGoodsActivity puts in; it
        // is kept for the later load request.
        mOrderId = getIntent().getStringExtra("orderId");

        getP().postDriverOrderInfo(mOrderId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_up_goods;
    }

    @Override
    public PickUpGoodsPresenter newP() {
        return new PickUpGoodsPresenter();
    }

    /**
     * Starts this screen for one order; the extra key must match the one read in initData.
     */
    public static void toPickUpGoodsActivity(Activity activity, String orderId) {
        Router.newIntent(activity)
                .to(PickUpGoodsActivity.class)
                .putString("orderId", orderId)
                .launch();
    }

    @OnClick({R.id.tv_pick_client, R.id.tv_pick_consignee, R.id.tv_pick_start_navigation,
            R.id.tv_pick_end_navigation, R.id.tv_pick_txt, R.id.bt_pick_submit})
    public void onViewClicked(View view) {
        // The handlers read fields set by postDriverOrderInfoSuc; before that, the navigation and
        // submit cases return without acting because the coordinates are still null.
        switch (view.getId()) {
            case R.id.tv_pick_client: {
                Kits.Phone.tell(context, mCustomerMobPhone);
                break;
            }
            case R.id.tv_pick_consignee: {
                Kits.Phone.tell(context, mConsigneePhone);
                break;
            }
            case R.id.tv_pick_start_navigation: {
                doNavigation(mStartLatitude, mStartLongitude);
                break;
            }
            case R.id.tv_pick_end_navigation: {
                doNavigation(mEndLatitude, mEndLongitude);
                break;
            }
            case R.id.tv_pick_txt: {
                // The five voucher strings are passed in stored order, mVoucher through mVoucher4,
                // which hold the order's first to fifth voucher.
                SeeVoucherListActivity.toVoucherList(context, mGoodNames, mVoucher, mVoucher1, mVoucher2, mVoucher3, mVoucher4);
                break;
            }
            case R.id.bt_pick_submit: {
                startPick();
                break;
            }
            default: {
                break;
            }
        }

    }

    private void startPick() {
        // Returns silently until the order details have set the start coordinates.
        if (mStartLatitude == null || mStartLongitude == null) {
            return;
        }
        GlobalLocation location = UserLoginManager.getLocation();
        // 是否需要进行定位
        if (location == null) {
            // With no cached location, positioning is started first and the load request is sent
            // only from its success callback; on error nothing is sent, and the button can be
            // pressed again.
            startAmapPosition(new onLocationListener() {
                @Override
                public void onSuccess(AMapLocation location) {
                    // The cached location is read again here instead of using the callback's
                    // argument, so the request carries whatever the login cache holds at this
                    // point.
                    GlobalLocation cachedLocation = UserLoginManager.getLocation();
                    getP().postLoadGoods(cachedLocation, mStartLongitude, mStartLatitude, mOrderId);
                }

                @Override
                public void onErr() {

                }
            });
        } else {
            // The presenter takes longitude before latitude, the reverse of the order used for
            // navigation.
            getP().postLoadGoods(location, mStartLongitude, mStartLatitude, mOrderId);
        }

    }

    public void postDriverOrderInfoSuc(GlobalOrderInfoBean body) {
        // A missing body or order info leaves every view and field as it was.
        if (body == null || body.getOrderInfo() == null) {
            return;
        }

        GlobalOrderInfoBean.OrderInfoBean infoBean = body.getOrderInfo();
        ImageUtils.loadUserPic(mIvPickPic, infoBean.getDriverPicture());
        String orderStatus = infoBean.getOrderStatus();
        mTvPickStatus.setText(getP().selectOrderStatus(orderStatus));
        mTvPickName.setText(String.format(getString(R.string.text_format_goods), infoBean.getGoods()));
        mCustomerMobPhone = infoBean.getCustomerMobPhone();
        mConsigneePhone = infoBean.getEntrustmentPhone();
        mTvPickStart.setText(infoBean.getStartingAddress());
        mTvPickEnd.setText(infoBean.getReceivingAddress());
        mTvPickVolume.setText(String.format(getString(R.string.text_format_volume), infoBean.getStere()));
        mTvPickWeight.setText(String.format(getString(R.string.text_format_weight), infoBean.getAllWeight()));
        mTvPickNum.setText(infoBean.getQuantity());
        updateGoodsCarType(context, infoBean.getCarType());
        mTvPickNumber.setText(String.format(getString(R.string.text_format_number), infoBean.getOrderNumber()));
        mTvPickDelivery.setText(String.format(getString(R.string.text_format_receiver), infoBean.getExpectedArrivalTime()));
        mTvPickMoney.setText(infoBean.getCost());

        // string2Double never returns null, so once this runs, the null checks in startPick and
        // doNavigation pass; an empty coordinate becomes 0.0.
        mStartLatitude = string2Double(infoBean.getStartingAddressLatitude());
        mStartLongitude = string2Double(infoBean.getStartingAddressLongitude());
        mEndLatitude = string2Double(infoBean.getReceivingAddressLatitude());
        mEndLongitude = string2Double(infoBean.getReceivingAddressLongitude());

        mVoucher = infoBean.getVoucher();
        mVoucher1 = infoBean.getVoucherTwo();
        mVoucher2 = infoBean.getVoucherThree();
        mVoucher3 = infoBean.getVoucherFour();
        mVoucher4 = infoBean.getVoucherFive();

        mGoodNames = infoBean.getGoods();
    }


    /**
     * Turns a car type id into a display name through the car type cache and shows it.
     */
    private void updateGoodsCarType(Context context, String carTypeId) {
        String carModel = CarTypeListManager.getCarInfoByCarType(context, carTypeId);
        mTvPickModels.setText(carModel);
    }

    private void doNavigation(Double latitude, Double longitude) {
        if (latitude == null || longitude == null) {
            return;
        }
        NavigationPlanActivity.toNavigationPlanActivity(PickUpGoodsActivity.this, latitude, longitude);
    }

    /**
     * Parses a coordinate string: "31.2304" gives 31.2304, while null or "" logs an error and
     * gives 0.0. Text that is not a number makes Double.parseDouble throw NumberFormatException,
     * which is not caught here.
     */
    private Double string2Double(String geoPoint) {
        Double result = 0.0d;
        if (!TextUtils.isEmpty(geoPoint)) {
            result = Double.parseDouble(geoPoint);
        } else {
            XLog.e("the fucking string is null");
        }
        return result;
    }

    // 装货成功
    public void postLoadGoodSuc() {
        // Only finishes the activity; no result is set for the caller.
        finish();
    }
}
