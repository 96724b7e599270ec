/*
 * Screen with pickup contact, phone, address-row and detail-address fields, started through
 * launchWriteAddressActivity. getLayoutId supplies the layout and newP the presenter. initData
 * sets nothing up, so the title and fields keep their layout contents. Clicks on the address row
 * and the save button both arrive at onViewClicked, which tells them apart by view id.
 */
package com.gallatro.transport.ui.activity.client.center;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.router.Router;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.ui.presenter.client.center.ClientWriteAddressPresenter;

public class ClientWriteAddressActivity extends BaseActivity<ClientWriteAddressPresenter> {
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.et_pickup_contacts)
    EditText etPickupContacts;
    @BindView(R.id.et_pickup_phone_num)
    EditText etPickupPhoneNum;
    @BindView(R.id.ll_pickup_address)
    LinearLayout llPickupAddress;
    @BindView(R.id.et_pickup_detail_address)
    EditText etPickupDetailAddress;
    @BindView(R.id.btn_save)
    Button btnSave;

    @Override
    public int getLayoutId() {

        return R.layout.activity_client_write_address;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public ClientWriteAddressPresenter newP() {

        return new ClientWriteAddressPresenter();
    }

    /**
     * 启动页面
     * @param activity
     */
    public static void launchWriteAddressActivity(Activity activity){
        // Starts the screen with no extras, so no data is passed in from the caller.
        Router.newIntent(activity)
                .to(ClientWriteAddressActivity.class)
                .launch();
    }

    @OnClick({R.id.ll_pickup_address, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_pickup_address:
                break;
            case R.id.btn_save:
                break;
        }
    }
}
