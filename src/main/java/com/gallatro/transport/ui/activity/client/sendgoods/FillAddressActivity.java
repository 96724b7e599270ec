/*
 * Collects the contact name, phone and address for one end of a shipment, with the pickup end when
 * isStartPosition is true, and hands the result back through the event bus. initData reads the
 * flag and an optional prefilled FillAddressEvent from the "extra" bundle, labels the form, copies
 * saved values into it, and fills a default address only when no phone has been entered yet.
 * Tapping the address opens PoiSearchActivity, and onActivityResult writes the chosen place into
 * the same mFillAddressEvent. Saving copies the text fields into that event, then posts it and
 * closes the page if isFullParams passes, or toasts getErrMsg otherwise.
 */
package com.gallatro.transport.ui.activity.client.sendgoods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocation;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.GlobalLocation;
import com.gallatro.transport.domain.event.FillAddressEvent;
import com.gallatro.transport.ui.activity.client.index.PoiSearchActivity;
import com.gallatro.transport.ui.presenter.client.sendgoods.FillAddressPresenter;
import com.gallatro.transport.utils.cache.UserLoginManager;

/**
 * 描述：填写/选择地址页
 */

public class FillAddressActivity extends BaseActivity<FillAddressPresenter> {
    /**
     * Code passed to the POI search for the pickup end; onActivityResult compares requestCode with
     * it to set the event's startPosition, so END_FLAG, or any other code, marks the delivery end.
     */
    private static final int START_FLAG = 0x01;
    private static final int END_FLAG = 0x02;

    @BindView(R.id.et_fill_contacts)
    EditText mEtFillContacts;    //联系人
    @BindView(R.id.et_fill_phone)
    EditText mEtFillPhone;    //电话
    @BindView(R.id.tv_fill_address)
    TextView mTvFillAddress;    //详细地址(可选)
    @BindView(R.id.et_fill_detail_address)
    EditText mEtFillDetailAddress;  //地址(可修改)
    @BindView(R.id.bt_fill_save)
    Button mBtFillSave;
    @BindView(R.id.tv_fill_contacts)
    TextView mTvFillContacts;
    @BindView(R.id.tv_fill_phone)
    TextView mTvFillPhone;
    @BindView(R.id.tv_fill_address_tips)
    TextView mTvFillAddressTips;    //选择地址文字提示
    @BindView(R.id.tv_fill_detail_address)
    TextView mTvFillDetailAddress;

    /**
     * Chooses the pickup or delivery label set and is copied into the event whenever a default
     * location fills the address.
     */
    private boolean isStartPosition = false;
    /**
     * The one event object that location fill, search results and save all write into, and that is
     * posted as is. It starts non-null, so fillDefAddress can call getMobile even when no event
     * was passed in.
     */
    private FillAddressEvent mFillAddressEvent = new FillAddressEvent();

    @Override
    public void initData(Bundle savedInstanceState) {
        // The key "extra" and the keys inside it must match those written by
        // toFillAddressActivity, or the page opens as an empty delivery form.
        Bundle bundle = getIntent().getBundleExtra("extra");
        if (bundle != null) {
            isStartPosition = bundle.getBoolean("isStartPosition", false);
            // An event is replaced only when the bundle carries one; otherwise the fresh empty
            // event from the field initializer is kept.
            if (bundle.getSerializable("fillAddressEvent") != null) {
                mFillAddressEvent = (FillAddressEvent) bundle.getSerializable("fillAddressEvent");
            }
        }
        // The order matters: fillDefMessage first restores any saved address text, then
        // fillDefAddress may overwrite it with the current location.
        fillDefMessage();
        setTitleBar(getString(R.string.text_write_address));
        fillDefAddress();
    }

    /**
     * 填充默认数据
     */
    private void fillDefMessage() {
        //true为取货信息
        if (isStartPosition) {
            mTvFillContacts.setText(getString(R.string.text_pickup_contacts));
            mEtFillContacts.setHint(getString(R.string.text_input_pickup_contacts));
            mTvFillPhone.setText(getString(R.string.text_pickup_phone_num));
            mEtFillPhone.setHint(getString(R.string.text_input_pickup_phone_num));
            mTvFillAddressTips.setText(getString(R.string.text_pickup_address));
            mTvFillDetailAddress.setText(getString(R.string.text_pickup_address_tips_1));
        } else {
            mTvFillContacts.setText(getString(R.string.text_pickup_contacts_1));
            mEtFillContacts.setHint(getString(R.string.text_input_pickup_contacts_1));
            mTvFillPhone.setText(getString(R.string.text_pickup_phone_num_1));
            mEtFillPhone.setHint(getString(R.string.text_input_pickup_phone_num_1));
            mTvFillAddressTips.setText(getString(R.string.text_pickup_address_1));
            mTvFillDetailAddress.setText(getString(R.string.text_pickup_address_tips_2));
        }
        // Restores values entered on an earlier visit, so reopening the page for an address
        // already filled shows the same contact, phone and addresses.
        if (mFillAddressEvent != null) {
            mEtFillContacts.setText(mFillAddressEvent.getName());
            mEtFillPhone.setText(mFillAddressEvent.getMobile());
            mTvFillAddress.setText(mFillAddressEvent.getShowAddress());
            mEtFillDetailAddress.setText(mFillAddressEvent.getDetailAddress());
        }
    }

    /**
     * 填充默认地址：优先使用缓存的定位，否则重新定位
     */
    private void fillDefAddress() {
        // The cached location is read from UserLoginManager and may be null when none has been
        // stored.
        GlobalLocation location = UserLoginManager.getLocation();
        //未填写过联系电话时才进行地址填充
        if (TextUtils.isEmpty(mFillAddressEvent.getMobile())) {
            if (location != null) {
                mTvFillAddress.setText(location.getAddress());
                mFillAddressEvent.setDetailAddress(location.getAddress());
                // Cached coordinates are strings; Double.parseDouble throws NumberFormatException
                // on non-numeric text and NullPointerException on null, and either would abort
                // initData.
                mFillAddressEvent.setLatitude(Double.parseDouble(location.getLatitude()));
                mFillAddressEvent.setLongitude(Double.parseDouble(location.getLongitude()));
                mFillAddressEvent.setStartPosition(isStartPosition);
                mFillAddressEvent.setCity(location.getCity());
                // The area comes from getAdName here, while the fresh-location branch uses
                // getDistrict.
                mFillAddressEvent.setArea(location.getAdName());
                mFillAddressEvent.setShowAddress(location.getAddress());
            } else {
                // Positioning runs asynchronously, so the callback may arrive after the user has
                // already picked an address by search and would then overwrite it.
                startAmapPosition(new onLocationListener() {
                    @Override
                    public void onSuccess(AMapLocation location) {
                        mTvFillAddress.setText(location.getAddress());
                        mFillAddressEvent.setDetailAddress(location.getAddress());
                        mFillAddressEvent.setLatitude(location.getLatitude());
                        mFillAddressEvent.setLongitude(location.getLongitude());
                        mFillAddressEvent.setStartPosition(isStartPosition);
                        mFillAddressEvent.setCity(location.getCity());
                        mFillAddressEvent.setArea(location.getDistrict());
                        mFillAddressEvent.setShowAddress(location.getAddress());
                    }

                    // On failure nothing is set, so the address stays blank or as restored, and
                    // the user must pick one through the search.
                    @Override
                    public void onErr() {

                    }
                });
            }
        }
    }

    @Override
    public FillAddressPresenter newP() {
        return new FillAddressPresenter();
    }

    /**
     * Static launcher: packs the end flag and the event to edit under the keys initData reads,
     * inside a bundle named "extra".
     */
    public static void toFillAddressActivity(Activity atv, boolean isStartPosition,
                                             FillAddressEvent fillAddressEvent) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isStartPosition", isStartPosition);
        bundle.putSerializable("fillAddressEvent", fillAddressEvent);
        Router.newIntent(atv)
                .to(FillAddressActivity.class)
                .putBundle("extra", bundle)
                .launch();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fill_address;
    }

    @OnClick({R.id.tv_fill_address, R.id.bt_fill_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_fill_address:
                //搜索选择地址
                PoiSearchActivity.toPoiSearchActivity(context, false, isStartPosition ? START_FLAG :
                        END_FLAG);
                break;
            case R.id.bt_fill_save:
                doCheckParams();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, or one returning no data, leaves the event and the shown address
        // unchanged.
        if (resultCode == RESULT_OK && data != null) {
            String address = data.getStringExtra("address");
            // A missing coordinate extra defaults to 0, so a result without latitude or longitude
            // stores 0 rather than failing.
            double latitude = data.getDoubleExtra("latitude", 0);
            double longitude = data.getDoubleExtra("longitude", 0);
            String city = data.getStringExtra("cityName");
            String area = data.getStringExtra("adName");
            mTvFillAddress.setText(address);
            // The picked address goes into both detail and show address, but on save doCheckParams
            // replaces the detail address with the text of mEtFillDetailAddress.
            mFillAddressEvent.setDetailAddress(address);
            mFillAddressEvent.setShowAddress(address);
            mFillAddressEvent.setLatitude(latitude);
            mFillAddressEvent.setLongitude(longitude);
            mFillAddressEvent.setCity(city);
            mFillAddressEvent.setArea(area);
            mFillAddressEvent.setStartPosition(requestCode == START_FLAG);
        }
    }

    /**
     * 提交
     */
    private void doCheckParams() {
        // Name, phone and detail address are trimmed, while the show address is taken from the
        // TextView untrimmed.
        mFillAddressEvent.setName(mEtFillContacts.getText().toString().trim());
        mFillAddressEvent.setMobile(mEtFillPhone.getText().toString().trim());
        mFillAddressEvent.setDetailAddress(mEtFillDetailAddress.getText().toString().trim());
        mFillAddressEvent.setShowAddress(mTvFillAddress.getText().toString());
        // Validity is decided entirely by the event's own isFullParams, and getErrMsg supplies the
        // message when it fails.
        if (mFillAddressEvent.isFullParams()) {
            //返回数据
            BusProvider.getBus().post(mFillAddressEvent);
            this.finish();
        } else {
            getvDelegate().toastShort(mFillAddressEvent.getErrMsg());
        }
    }
}
