/*
 * Hosts a three-page screen whose middle page lists orders and whose side pages are reached
 * through two icon buttons, and it also runs periodic location reporting. initData drives setup:
 * it asks the presenter for an upload token, builds the pager, starts the location client and
 * requests a category list. Click handling and switchTab both work on the pager's current page.
 * The centre text button either opens pick-up for the current order when the middle page shows, or
 * returns to that page. The location client created in initMyLocation is what onDestroy releases.
 */
package com.gallatro.transport.ui.activity.service;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.ui.fragment.client.ClientIndexFragment;
import com.gallatro.transport.ui.fragment.service.OrderServiceFragment;
import com.gallatro.transport.ui.fragment.service.center.ServiceCenterFragment;
import com.gallatro.transport.ui.presenter.service.ServicePresenter;
import com.gallatro.transport.utils.cache.UserLoginManager;
import com.gallatro.transport.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ServiceActivity extends BaseActivity<ServicePresenter> {

    @BindView(R.id.vp_client_container)
    NoScrollViewPager mVpClientContainer;
    @BindView(R.id.iv_index_order)
    ImageView mIvIndexOrder;
    @BindView(R.id.iv_index_user)
    ImageView mIvIndexUser;
    @BindView(R.id.tv_index_post_goods)
    TextView mTvIndexPostGoods;

    /**
     * Kept so the activity can start the fragment's order loading and read its current order id
     * when the centre button is pressed.
     */
    private ClientIndexFragment mClientIndexFragment;
    private AMapLocationClientOption mAMapLocationClientOption;
    private AMapLocationClient mlocationClient;

    @Override
    public int getLayoutId() {
        return R.layout.activity_client;
    }

    /**
     * Overridden with an empty body, so no status bar setup runs for this screen.
     */
    @Override
    public void setUpStatusBar() {
    }

    @Override
    protected void setFullScreen() {
        super.setFullScreen();
        // Added after the base setup so the window is forced out of full-screen mode and the
        // status bar shows.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getQiNiuToken();
        // Must run before anything that reads mClientIndexFragment, since the field is first set
        // inside initViewPager.
        initViewPager();
        mTvIndexPostGoods.setText(R.string.text_i_am_get_goods);
        initMyLocation();
        getP().postCatInfoList();
    }

    private void initViewPager() {
        List<Fragment> list = new ArrayList<>();
        mClientIndexFragment = ClientIndexFragment.newInstance(false);
        list.add(OrderServiceFragment.newInstance());
        list.add(mClientIndexFragment);
        list.add(ServiceCenterFragment.newInstance());

        mVpClientContainer.setAdapter(new XFragmentAdapter(getSupportFragmentManager(), list, null));
        // With three pages the limit is 2, so every page stays created while any one is shown and
        // the fragments keep their state between tab switches.
        mVpClientContainer.setOffscreenPageLimit(list.size() - 1);
        // Swiping is turned off, so pages change only through the buttons handled in
        // onViewClicked.
        mVpClientContainer.setNoScroll(true);
        // Starts on page 1, the order list, which is the page the centre button treats as home.
        switchTab(1);
        // Called after the adapter is set; the fragment loads orders once and then starts its
        // repeated loading.
        mClientIndexFragment.onceLoadOrders();
        mClientIndexFragment.circulationLoadOrders();
    }

    /**
     * 定位服务开启
     */
    private void initMyLocation() {
        mlocationClient = new AMapLocationClient(this);
        mAMapLocationClientOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(aMapLocation -> {
            if (null != aMapLocation) {
                // An error code of 0 marks a successful fix; only then is the position sent to the
                // presenter, longitude first, and stored through UserLoginManager.
                if (aMapLocation.getErrorCode() == 0) {
                    getP().postUpdateLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    UserLoginManager.setLocation(aMapLocation);
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        });
        //设置定位模式为高精度模式，Battery_Saving为低功耗模式，Device_Sensors是仅设备模式
        mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mAMapLocationClientOption.setInterval(3 * 60 * 1000);
        //给定位客户端对象设置定位参数
        mlocationClient.setLocationOption(mAMapLocationClientOption);
        //启动定位
        mlocationClient.startLocation();
    }

    /**
     * The location updates run as long as the screen lives, and stop with it.
     */
    @Override
    protected void onDestroy() {
        if (mlocationClient != null) {
            mlocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public ServicePresenter newP() {
        return new ServicePresenter();
    }

    @OnClick({R.id.iv_index_order, R.id.iv_index_user, R.id.tv_index_post_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The side buttons switch page and turn the centre button into a back-to-home control
            // with the home icon.
            case R.id.iv_index_order:
                switchTab(0);
                setDrawable(R.string.text_back_index, R.drawable.bar_home);
                break;
            case R.id.iv_index_user:
                switchTab(2);
                setDrawable(R.string.text_back_index, R.drawable.bar_home);
                break;
            case R.id.tv_index_post_goods:
                // On the middle page the centre button opens pick-up for the fragment's current
                // order and shows a toast when there is none. On any other page it only returns to
                // the middle page and restores its pick-up label and icon.
                if (mVpClientContainer.getCurrentItem() == 1) {
                    if (mClientIndexFragment != null) {
                        String orderId = mClientIndexFragment.getOrderId();
                        if (!TextUtils.isEmpty(orderId)) {
                            PickUpGoodsActivity.toPickUpGoodsActivity(this, orderId);
                        } else {
                            showTs(getString(R.string.text_curr_no_order));
                        }
                    }
                } else {
                    switchTab(1);
                    setDrawable(R.string.text_i_am_get_goods, R.drawable.bar_fahuo);
                }
                break;
        }
    }

    private void setDrawable(int resId, int imgRes) {
        mTvIndexPostGoods.setText(getString(resId));
        Drawable drawable = getResources().getDrawable(imgRes);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first; without them the icon would have no size. The drawable goes in the
        // top slot, above the text.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvIndexPostGoods.setCompoundDrawables(null, drawable, null, null);
    }

    private void switchTab(int index) {
        if (mVpClientContainer.getAdapter() != null) {
            int count = mVpClientContainer.getAdapter().getCount();
            // Indexes outside 0..count-1 are ignored. For example, with 3 pages a call with 3 does
            // nothing, and so does any call made before an adapter is set.
            if (index >= 0 && index < count) {
                mVpClientContainer.setCurrentItem(index);
            }
        }
    }

    /**
     * Opens this screen from the given activity through the Router intent helper.
     */
    public static void toServiceActivity(Activity activity) {
        Router.newIntent(activity).to(ServiceActivity.class).launch();
    }

}
