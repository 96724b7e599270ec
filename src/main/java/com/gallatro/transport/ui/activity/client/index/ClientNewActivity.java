/*
 * Runs the newer client home screen: a toolbar-driven side drawer holding the center fragment, a
 * main area holding the index fragment, a search button and a send-goods button. initData builds
 * the views first, then asks the presenter for a token, starts periodic location updates and
 * requests the category list. Successful fixes go to the presenter and to UserLoginManager, and
 * the location client is released in onDestroy. Clicks on the search and send views arrive through
 * this class's own onClick.
 */
package com.gallatro.transport.ui.activity.client.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.ui.activity.client.sendgoods.SendGoodsActivity;
import com.gallatro.transport.ui.fragment.client.ClientIndexFragment;
import com.gallatro.transport.ui.fragment.client.center.ClientCenterFragment;
import com.gallatro.transport.ui.presenter.client.index.ClientNewPresenter;
import com.gallatro.transport.utils.cache.UserLoginManager;

public class ClientNewActivity extends BaseActivity<ClientNewPresenter> implements View.OnClickListener {

    @BindView(R.id.tl_client_toolbar)
    Toolbar mTlClientToolBar;
    @BindView(R.id.dl_client_container)
    DrawerLayout mDlClientContainer;
    @BindView(R.id.ll_client_container)
    LinearLayout mLlClientContainer;
    @BindView(R.id.fl_client_search)
    FloatingActionButton mFlClientSearch;
    @BindView(R.id.ll_client_send)
    LinearLayout mLlClientSend;


    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mAMapLocationClientOption;


    @Override
    protected void setFullScreen() {
        super.setFullScreen();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // Views, fragments and listeners are set up before any presenter request or location
        // callback can run.
        initView();
        getP().getToken();
        initMyLocation();
        getP().postCatInfoList();
    }

    private void initView() {
        setSupportActionBar(mTlClientToolBar);
        // The toolbar's navigation button toggles the start-side drawer, closing it if open and
        // opening it otherwise.
        mTlClientToolBar.setNavigationOnClickListener(v -> {
            if (mDlClientContainer.isDrawerOpen(GravityCompat.START)) {
                mDlClientContainer.closeDrawers();
            } else {
                mDlClientContainer.openDrawer(GravityCompat.START);
            }
        });
        mDlClientContainer.setStatusBarBackground(R.color.colorPrimary);
        // Each replace is its own transaction. commit schedules it instead of running it at once,
        // so the fragments are not attached when initView returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_client_container,
                ClientIndexFragment.newInstance(true)).commit();
        // The drawer content goes into ll_client_left, a container found by id only when the
        // transaction runs, not through a bound field.
        getSupportFragmentManager().beginTransaction().replace(R.id.ll_client_left,
                ClientCenterFragment.newInstance()).commit();
        // Click handling for these two views is set here by the activity itself, not through the
        // view binding.
        mFlClientSearch.setOnClickListener(this);
        mLlClientSend.setOnClickListener(this);

    }


    private void initMyLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mAMapLocationClientOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(aMapLocation -> {
            if (aMapLocation != null) {
                // Zero means a successful fix. Any other code only logs, so the presenter and the
                // cached location keep their last values.
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    getP().postUpdateLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    // Longitude is passed before latitude, and the same fix is then cached for
                    // other screens.
                    UserLoginManager.setLocation(aMapLocation);
                } else {
                    //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
        });
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mAMapLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 1000 * 60 * 3 = 180000 ms, so a fix is requested every three minutes.
        mAMapLocationClientOption.setInterval(1000 * 60 * 3);
        mlocationClient.setLocationOption(mAMapLocationClientOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // The location client is destroyed before the base teardown so no further fixes reach the
        // presenter.
        mlocationClient.onDestroy();
        super.onDestroy();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_client;
    }

    @Override
    public ClientNewPresenter newP() {
        return new ClientNewPresenter();
    }

    /**
     * Starts this activity from the given activity through the router.
     */
    public static void toClientActivity(Activity activity) {
        Router.newIntent(activity)
                .to(ClientNewActivity.class)
                .launch();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_client_search:
                // The search button opens the POI search screen with the arguments true and 0.
                PoiSearchActivity.toPoiSearchActivity(context, true, 0);
                break;
            case R.id.ll_client_send:
                // Unlike the older screen, the send view always opens the send-goods flow
                // directly.
                SendGoodsActivity.toSendGoodsActivity(context);
                break;
        }
    }
}
