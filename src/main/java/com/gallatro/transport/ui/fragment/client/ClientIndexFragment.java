/*
 * Home screen fragment with a map showing the device location and a card with the recent order and
 * its four progress steps. The isClient argument picks the mode. In client mode onResume asks the
 * presenter for the recent order each time. In the other mode loadOrder and the circulation
 * methods start 60-second polling timers, and a sound plays whenever an order arrives. The
 * presenter answers through postClientOrderSuc or postServiceOrderSuc, which show or hide the card
 * and set the step icons from the order status string. The MapView's lifecycle calls are forwarded
 * from the matching fragment callbacks.
 */
package com.gallatro.transport.ui.fragment.client;

import android.Manifest;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MyLocationStyle;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseFragment;
import com.gallatro.transport.domain.RecentBean;
import com.gallatro.transport.ui.activity.client.index.PoiSearchActivity;
import com.gallatro.transport.ui.presenter.client.index.ClientIndexPresenter;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Description：客户端首页
 */
public class ClientIndexFragment extends BaseFragment<ClientIndexPresenter> {

    @BindView(R.id.card_index_search)
    CardView mCardIndexSearch;
    @BindView(R.id.card_index_info)
    CardView mCvIndexInfo;
    @BindView(R.id.iv_index_close)
    ImageView mIvIndexClose;
    @BindView(R.id.iv_index_end)
    ImageView mIvIndexEnd;
    @BindView(R.id.iv_index_open)
    ImageView mIvIndexOpen;
    @BindView(R.id.iv_index_start)
    ImageView mIvIndexStart;
    @BindView(R.id.iv_index_status_get)
    ImageView mIvIndexStatusGet;
    @BindView(R.id.iv_index_status_sign)
    ImageView mIvIndexStatusSign;
    @BindView(R.id.iv_index_status_transport)
    ImageView mIvIndexStatusTransport;
    @BindView(R.id.iv_index_status_waiting)
    ImageView mIvIndexStatusWaiting;
    @BindView(R.id.mv_index_map)
    MapView mMvIndexMap;
    @BindView(R.id.tv_index_end_position)
    TextView mTvIndexEndPosition;
    @BindView(R.id.tv_index_number)
    TextView mTvIndexNumber;
    @BindView(R.id.tv_index_start_position)
    TextView mTvIndexStartPosition;
    @BindView(R.id.tv_index_status_get)
    TextView mTvIndexStatusGet;
    @BindView(R.id.tv_index_status_sign)
    TextView mTvIndexStatusSign;
    @BindView(R.id.tv_index_status_transport)
    TextView mTvIndexStatusTransport;
    @BindView(R.id.tv_index_status_waiting)
    TextView mTvIndexStatusWaiting;

    /**
     * Defaults to client mode and is replaced in initData by the "isClient" argument that
     * newInstance stores.
     */
    private boolean isClient = true;
    private AMap mAMap;
    /**
     * Order id from the last non-empty service-mode response; getOrderId hands it out only for
     * some status values.
     */
    private String mOrderId;
    /**
     * Status string of the last order shown on the card; it drives both the step icons and
     * getOrderId.
     */
    private String mOrderStatus;
    private SoundPool soundPool; //声明一个SoundPool
    private int soundId; //声明一个整型用来设置load The resource id
    private UiSettings mUiSettings;

    /**
     * Stores the mode in the arguments bundle so it is kept when the system re-creates the
     * fragment.
     */
    public static ClientIndexFragment newInstance(boolean isClient) {
        Bundle args = new Bundle();
        args.putBoolean("isClient", isClient);
        ClientIndexFragment fragment = new ClientIndexFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_client_index;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            isClient = getArguments().getBoolean("isClient", true);
        }
        // The MapView gets onCreate with the saved state before initMap reads its map, matching
        // the state saved in onSaveInstanceState.
        mMvIndexMap.onCreate(savedInstanceState);
        initMap();
        // Up to 5 sounds can play at once on the music stream. SoundPool.load works
        // asynchronously, so a play call before loading finishes produces no sound.
        soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(context, R.raw.fuck, 1);
    }

    @Override
    public ClientIndexPresenter newP() {
        return new ClientIndexPresenter();
    }

    private void initMap() {
        if (mMvIndexMap != null) {
            mAMap = mMvIndexMap.getMap();
        }
        // Location and phone permissions are asked for together. granted is true only when both
        // are given, so refusing either one skips the location dot and shows the permission alert
        // instead. bindToLifecycle disposes the request with the fragment.
        getRxPermissions().request(Manifest.permission.ACCESS_COARSE_LOCATION
                , Manifest.permission.CALL_PHONE).compose(bindToLifecycle())
                .subscribe(granted -> {
                    if (granted) {
                        initBluePoint();     //配置蓝点
                    } else {
                        showAlert2AppInfo(getString(R.string.text_request_permissions));
                    }
                });
    }

    //配置蓝点
    private void initBluePoint() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // The icon replaces the map's default location marker.
        myLocationStyle.myLocationType(1);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.home_location));
        // The interval is in milliseconds, so 180000 asks for a location update every 3 minutes.
        myLocationStyle.interval(180000);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);
        mUiSettings = mAMap.getUiSettings();
        // Hides the map's built-in zoom buttons.
        mUiSettings.setZoomControlsEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mMvIndexMap.onResume();
        // The recent-order card is fetched again each time the home comes back to the front.
        if (isClient) loadOrder();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView pauses and resumes with the fragment so its rendering stops while the screen
        // is hidden.
        mMvIndexMap.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMvIndexMap.onDestroy();
        // Frees the loaded sound. soundPool is created in initData, which must have run before
        // this.
        soundPool.release();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the map's state so that mMvIndexMap.onCreate in initData can restore it.
        mMvIndexMap.onSaveInstanceState(outState);
    }

    @OnClick({R.id.card_index_search, R.id.iv_index_open, R.id.iv_index_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_index_search: // 跳转到搜索界面
                PoiSearchActivity.toPoiSearchActivity(context, true, 0);
                break;
            case R.id.iv_index_open: // 展开订单信息
                openOrder();
                break;
            case R.id.iv_index_close: // 收起订单信息
                closeOrder();
                break;
            default:
                break;
        }
    }

    /**
     * 展开订单信息
     */
    private void openOrder() {
        // openOrder and closeOrder switch the same two views in opposite ways, so after either
        // call exactly one of the open button and the info card is visible.
        mIvIndexOpen.setVisibility(View.GONE);
        mCvIndexInfo.setVisibility(View.VISIBLE);
    }

    /**
     * 收起订单信息
     */
    private void closeOrder() {
        mIvIndexOpen.setVisibility(View.VISIBLE);
        mCvIndexInfo.setVisibility(View.GONE);
    }

    /**
     * 客户端--获取近期订单
     */
    public void postClientOrderSuc(RecentBean bean) {
        // A null bean, or one whose order is empty, hides the card rather than leaving the last
        // order on screen.
        if (bean == null || bean.isEmptyOrder()) {
            hideOrderStatus();
        } else {
            showOrderStatus(bean);
        }
    }

    /**
     * 服务端端---可接收订单信息
     */
    public void postServiceOrderSuc(RecentBean bean) {
        showTs("请求了");
        if (bean == null || bean.isEmptyOrder()) {
            hideOrderStatus();
        } else {
            // The id is stored before the card is filled so getOrderId can return it. The sound
            // plays on every non-empty response, so a 60-second poll that keeps returning an order
            // plays it each time.
            mOrderId = bean.getRecentOrder().getOrderId();
            showOrderStatus(bean);
            showNoise();
        }
    }

    /**
     * 声效
     */
    private void showNoise() {
        soundPool.play(soundId, 1, //左声道音量
                1, //右声道音量
                0, //优先级，0为最低
                0, //循环次数，0无不循环，-1无永远循环
                1); //回放速度 ，该值在0.5-2.0之间，1为正常速度
    }

    /**
     * 填充近期订单信息
     */
    private void showOrderStatus(RecentBean bean) {
        // The card is shown first and hidden again if the bean holds no recent order.
        mCvIndexInfo.setVisibility(View.VISIBLE);
        RecentBean.RecentOrderBean recentOrder = bean.getRecentOrder();
        if (recentOrder != null) {
            // Updated on each shown order, so getOrderId always follows the latest one.
            mOrderStatus = recentOrder.getOrderStatus();
            mTvIndexStartPosition.setText(bean.getRecentOrder().getStartingAddress());
            mTvIndexEndPosition.setText(bean.getRecentOrder().getReceivingAddress());
            updateOrderStatus(recentOrder.getOrderStatus());
        } else {
            hideOrderStatus();
        }
    }

    /**
     * 更新订单状态
     */
    private void updateOrderStatus(String orderStatus) {
        // orderStatus must not be null, since a switch on a null String throws. Each handled case
        // first greys all four steps with backToDef and then lights some of them; any other value
        // leaves the icons as they were. For example, "3" greys all four steps, then lights
        // waiting, get and transport, and leaves sign grey.
        switch (orderStatus) {
            case "2":
            case "0": // 仅第一个高亮
                backToDef();
                mIvIndexStatusWaiting.setImageResource(R.drawable.home_order1_yes);
                mTvIndexStatusWaiting.setTextColor(getResources().getColor(R.color.main_black));
                break;
            case "1":
            case "5": // 全部高亮
                backToDef();
                mIvIndexStatusWaiting.setImageResource(R.drawable.home_order1_yes);
                mTvIndexStatusWaiting.setTextColor(getResources().getColor(R.color.main_black));
                mIvIndexStatusGet.setImageResource(R.drawable.home_order2_yes);
                mTvIndexStatusGet.setTextColor(getResources().getColor(R.color.main_black));
                mIvIndexStatusTransport.setImageResource(R.drawable.home_order3_yes);
                mTvIndexStatusTransport.setTextColor(getResources().getColor(R.color.main_black));
                mIvIndexStatusSign.setImageResource(R.drawable.home_order4_yes);
                mTvIndexStatusSign.setTextColor(getResources().getColor(R.color.main_black));
                break;
            case "3":
            case "4": // 前三个高亮，最后一个默认
                backToDef();
                mIvIndexStatusWaiting.setImageResource(R.drawable.home_order1_yes);
                mTvIndexStatusWaiting.setTextColor(getResources().getColor(R.color.main_black));
                mIvIndexStatusGet.setImageResource(R.drawable.home_order2_yes);
                mTvIndexStatusGet.setTextColor(getResources().getColor(R.color.main_black));
                mIvIndexStatusTransport.setImageResource(R.drawable.home_order3_yes);
                mTvIndexStatusTransport.setTextColor(getResources().getColor(R.color.main_black));
                break;
            default:
                break;
        }
    }

    /**
     * 恢复默认状态
     */
    private void backToDef() {
        // Sets all four steps to their grey icon and second_color text.
        mIvIndexStatusWaiting.setImageResource(R.drawable.home_order1_no);
        mTvIndexStatusWaiting.setTextColor(getResources().getColor(R.color.second_color));
        mIvIndexStatusGet.setImageResource(R.drawable.home_order2_no);
        mTvIndexStatusGet.setTextColor(getResources().getColor(R.color.second_color));
        mIvIndexStatusTransport.setImageResource(R.drawable.home_order3_no);
        mTvIndexStatusTransport.setTextColor(getResources().getColor(R.color.second_color));
        mIvIndexStatusSign.setImageResource(R.drawable.home_order4_no);
        mTvIndexStatusSign.setTextColor(getResources().getColor(R.color.second_color));
    }

    /**
     * 隐藏订单信息
     */
    private void hideOrderStatus() {
        mCvIndexInfo.setVisibility(View.GONE);
    }

    /**
     * 获取订单号
     */
    public String getOrderId() {
        // Returns mOrderId only when the last shown status is "2" or "6". A null or empty status,
        // or any other value, gives null. A "6" matches no case in updateOrderStatus, so the step
        // icons stay as they were.
        if (TextUtils.isEmpty(mOrderStatus)) {
            return null;
        } else if (mOrderStatus.equals("2") || mOrderStatus.equals("6")) {
            return mOrderId;
        }
        return null;
    }

    /**
     * 重载数据
     */
    public void loadOrder() {
        // Client mode sends one request now. The other mode sends nothing now, and its first
        // request goes out when the timer first ticks after 60 seconds.
        if (isClient) {
            getP().postClientOrder();
        } else {
            // Each call starts a new timer that runs alongside any earlier ones until the fragment
            // is destroyed.
            Flowable.interval(60, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(tick -> {
                        // observeOn puts each tick on the main thread, so the presenter is always
                        // called there. bindUntilEvent stops the timer at onDestroy.
                        getP().postServiceOrder();
                    });
        }
    }

    /**
     * Starts the same 60-second order polling as the non-client branch of loadOrder, whatever the
     * mode. Each call adds another timer that lasts until onDestroy.
     */
    public void circulationLoadOrders(){
        Flowable.interval(60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(tick -> {
                    getP().postServiceOrder();
                });
    }

    /**
     * Requests order notifications every 60 seconds until onDestroy, with the first request after
     * the first 60 seconds.
     */
    public void circulationLoadUserNotification(){
        Flowable.interval(60, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(tick -> {
                    getP().postOrderNotification();
                });
    }

    /**
     * A single immediate request, useful before the first tick of circulationLoadUserNotification.
     */
    public void onceLoadUserNotification(){
        getP().postOrderNotification();
    }

    /**
     * A single immediate order request; the polling timers wait 60 seconds before their first one.
     */
    public void onceLoadOrders(){
        getP().postServiceOrder();
    }

    /**
     * 通知声
     */
    public void notification() {
        // Plays the loaded sound through the same showNoise path that postServiceOrderSuc uses.
        showNoise();
    }
}
