/*
 * Shows one driver's profile. initData looks up the header, name, phone, car number and licence
 * views, reads the driverId extra and asks the presenter for the details. getDriverDetailSuc later
 * fills those views from the returned bean. The driverId extra is put there by
 * toDriverDetailInfoActivity.
 */
package com.gallatro.transport.ui.activity.client;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.DriverDetailBean;
import com.gallatro.transport.ui.presenter.client.DriverDetailInfoPresenter;
import com.gallatro.transport.utils.ImageUtils;

public class DriverDetailInfoActivity extends BaseActivity<DriverDetailInfoPresenter> {
    private ImageView mIv_head;
    private TextView mTv_real_name;
    private TextView mTv_real_phone;
    private TextView mTv_real_car_number;
    private TextView tv_drivingLicense;

    @Override
    public int getLayoutId() {
        return R.layout.activity_driver_detail;
    }

    @Override
    public DriverDetailInfoPresenter newP() {
        return new DriverDetailInfoPresenter();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar("司机详情");
        mIv_head = (ImageView) findViewById(R.id.iv_head);
        mTv_real_name = (TextView) findViewById(R.id.tv_real_name);
        mTv_real_phone = (TextView) findViewById(R.id.tv_real_phone);
        mTv_real_car_number = (TextView) findViewById(R.id.tv_real_car_number);
        tv_drivingLicense = (TextView) findViewById(R.id.tv_drivingLicense);
        // Null when the screen was started without the extra; it is passed on to the presenter
        // unchanged.
        String driverId = getIntent().getStringExtra("driverId");
        getP().postDriverDetail(driverId);
    }
    /**
     * The extra key must match the one read in initData.
     */
    public static void toDriverDetailInfoActivity(Activity activity, String driverId){
        Router.newIntent(activity)
                .to(DriverDetailInfoActivity.class)
                .putString("driverId",driverId)
                .launch();
    }

    /**
     * Missing data, such as a null bean or data block, throws inside the try and is printed; views
     * set before the failure keep their new text and the rest keep what they held.
     */
    public void getDriverDetailSuc(DriverDetailBean driverDetailBean) {
        try {
            ImageUtils.loadUserPic(mIv_head, driverDetailBean.getData().getHeadSculpture());
            mTv_real_name.setText(driverDetailBean.getData().getDriverName());
            mTv_real_phone.setText(driverDetailBean.getData().getMobPhone());
            mTv_real_car_number.setText(driverDetailBean.getData().getCarNumber());
            tv_drivingLicense.setText(driverDetailBean.getData().getDrivingLicense());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
