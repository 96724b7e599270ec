/*
 * Runs the client home screen as three pages in a pager that cannot be swiped: the order, index
 * and center fragments, switched by bottom buttons. It also reports the device location on a fixed
 * interval. initData asks the presenter for a token, builds the pager, starts location and then
 * requests the category list. Each successful location fix goes to the presenter and to
 * UserLoginManager. The post-goods button doubles as a back-to-home button whenever a page other
 * than the index page is showing.
 */
package com.gallatro.transport.ui.activity.client.index;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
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
import com.gallatro.transport.ui.activity.client.sendgoods.SendGoodsActivity;
import com.gallatro.transport.ui.fragment.client.ClientIndexFragment;
import com.gallatro.transport.ui.fragment.client.center.ClientCenterFragment;
import com.gallatro.transport.ui.fragment.client.order.OrderFragment;
import com.gallatro.transport.ui.presenter.client.index.ClientPresenter;
import com.gallatro.transport.utils.cache.UserLoginManager;
import com.gallatro.transport.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

public class ClientActivity extends BaseActivity<ClientPresenter> {
    @BindView(R.id.vp_client_container)
    NoScrollViewPager mVpClientContainer;
    @BindView(R.id.iv_index_order)
    ImageView mIvIndexOrder;
    @BindView(R.id.iv_index_user)
    ImageView mIvIndexUser;
    @BindView(R.id.tv_index_post_goods)
    TextView mTvIndexPostGoods;
    /**
     * Created in initMyLocation and destroyed in onDestroy.
     */
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mAMapLocationClientOption;


    @Override
    protected void setFullScreen() {
        super.setFullScreen();
        // Added after the base call so the status bar stays visible even if the base setup asked
        // for full screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
    }

    /**
     * Left empty, so whatever the base class does in this step is skipped for this screen.
     */
    @Override
    public void setUpStatusBar() {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The token request comes first. The pager and location client are then set up before the
        // category list is requested.
        getP().getToken();
        initViewPager();
        initMyLocation();
        getP().postCatInfoList();
    }

    private void initMyLocation() {
        //初始化定位
        mlocationClient = new AMapLocationClient(this);
        //初始化定位参数
        mAMapLocationClientOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(aMapLocation -> {
            // A null callback is ignored. A nonzero error code only logs, so neither the presenter
            // nor the cached location changes on a failed fix.
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    getP().postUpdateLocation(aMapLocation.getLongitude(), aMapLocation.getLatitude());
                    // Stored only on success, right after the presenter gets the same fix.
                    // Longitude is passed before latitude.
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
        // 1000 * 60 * 3 = 180000 ms, so a new fix is requested every three minutes while the
        // client runs.
        mAMapLocationClientOption.setInterval(1000 * 60 * 3);
        mlocationClient.setLocationOption(mAMapLocationClientOption);
        //启动定位
        mlocationClient.startLocation();
    }

    @Override
    protected void onDestroy() {
        // Stops and frees the location client before the activity is torn down, so the listener no
        // longer calls into the presenter.
        mlocationClient.onDestroy();
        super.onDestroy();
    }

    private void initViewPager() {
        // Page positions matter: 0 is orders, 1 is the index page and 2 is the center. switchTab
        // and onViewClicked depend on these indexes.
        List<Fragment> fragments = new ArrayList<>();
        ClientIndexFragment clientIndexFragment = ClientIndexFragment.newInstance(true);
        fragments.add(OrderFragment.newInstance());
        fragments.add(clientIndexFragment);
        fragments.add(ClientCenterFragment.newInstance());
        mVpClientContainer.setAdapter(new XFragmentAdapter(getSupportFragmentManager(), fragments, null));
        // With three fragments the limit is 2, so every page stays alive and switching tabs does
        // not rebuild any of them.
        mVpClientContainer.setOffscreenPageLimit(fragments.size() - 1);
        // Swiping is turned off, so pages change only through the bottom buttons.
        mVpClientContainer.setNoScroll(true);
        // Opens on the index page, which is the state the post-goods button's launch check
        // expects.
        switchTab(1);
        // The index fragment is asked to load user notifications once, and then its repeating load
        // is started.
        clientIndexFragment.onceLoadUserNotification();
        clientIndexFragment.circulationLoadUserNotification();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_client;
    }

    @Override
    public ClientPresenter newP() {
        return new ClientPresenter();
    }

    @OnClick({R.id.iv_index_order, R.id.iv_index_user, R.id.tv_index_post_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_index_order:
                switchTab(0);
                // Leaving the index page turns the post-goods button into a back-to-index button
                // with the home icon.
                setDrawable(R.string.text_back_index, R.drawable.bar_home);
                break;
            case R.id.iv_index_user:
                switchTab(2);
                setDrawable(R.string.text_back_index, R.drawable.bar_home);
                break;
            case R.id.tv_index_post_goods:
                //如果当前在首页Fragment,则执行跳转发货的流程
                if (mVpClientContainer.getCurrentItem() == 1) {
                    // A second tap while already on the index page opens the send-goods flow
                    // instead of switching pages.
                    SendGoodsActivity.toSendGoodsActivity(context);
                } else {
                    //否则跳转到首页的Fragment即可
                    switchTab(1);
                    // Returning to the index page restores the post-goods label and icon.
                    setDrawable(R.string.text_post_goods, R.drawable.bar_fahuo);
                }
                break;
        }
    }

    private void setDrawable(@StringRes int stringId, @DrawableRes int drawableId) {
        mTvIndexPostGoods.setText(getString(stringId));
        // setCompoundDrawables uses the drawable's own bounds, so the next step sizes it to its
        // minimum width and height. Without that it would draw at zero size.
        Drawable drawable = getResources().getDrawable(drawableId);
        //设置图片的大小
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        //在文字上方
        mTvIndexPostGoods.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Does nothing if no adapter is set or the position is out of range. With three pages, 3 or -1
     * is ignored.
     */
    private void switchTab(int position) {
        if (mVpClientContainer.getAdapter() != null) {
            int count = mVpClientContainer.getAdapter().getCount();
            if (position >= 0 && position < count) {
                mVpClientContainer.setCurrentItem(position);
            }
        }
    }

    /**
     * Starts ClientNewActivity from the given activity through the router.
     */
    public static void toClientActivity(Activity activity) {
        Router.newIntent(activity)
                .to(ClientNewActivity.class)
                .launch();
    }

}
