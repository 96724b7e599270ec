/*
 * Shows the specs of one vehicle type (load, size, volume, picture and a recommended badge) inside
 * a selector page. A caller builds it with newInstance, which stores the vehicle bean and an index
 * in the arguments bundle. initData then reads them back and fills the bound views. The vehicle
 * type string is turned into a drawable in two steps: first into a position, then into a resource
 * id.
 */
package com.gallatro.transport.ui.fragment.client.carSelect;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.log.XLog;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseFragment;
import com.gallatro.transport.domain.CarInfoBean;
import com.gallatro.transport.ui.presenter.client.sendgoods.CarSelectPresenter;

public class CarSelectFragment extends BaseFragment<CarSelectPresenter> {


    @BindView(R.id.iv_car_pic)
    ImageView mIvCarPic;
    @BindView(R.id.tv_car_name)
    TextView mTvCarName;
    @BindView(R.id.tv_car_weight)
    TextView mTvCarWeight;
    @BindView(R.id.tv_car_size)
    TextView mTvCarSize;
    @BindView(R.id.tv_car_cargo)
    TextView mTvCarCargo;
    @BindView(R.id.iv_car_pic_recommend)
    ImageView mIvCarRecommend;
    /**
     * Starts as an empty bean, so updateViewWithSource has something to render when no arguments
     * were set. initData replaces it when arguments are present.
     */
    CarInfoBean.CarsInfoBean mSource = new CarInfoBean.CarsInfoBean();
    private int mIndex;


    /**
     * Putting the data into the arguments Bundle means it comes back when the system recreates the
     * fragment. The bean must be Serializable, and the keys "extra" and "index" must match the
     * ones initData reads.
     */
    public static CarSelectFragment newInstance(int index, CarInfoBean.CarsInfoBean source) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("extra", source);
        bundle.putInt("index", index);
        CarSelectFragment fragment = new CarSelectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without arguments, both the default empty bean and the index of zero are kept as they
        // are.
        if (getArguments() != null) {
            mSource = (CarInfoBean.CarsInfoBean) getArguments().getSerializable("extra");
            mIndex = getArguments().getInt("index");
        }

        updateViewWithSource(mSource);
    }

    private void updateViewWithSource(CarInfoBean.CarsInfoBean source) {
        // The maximum load is turned into a string and filled into the pattern taken from the
        // weight format resource.
        mTvCarWeight.setText(String.format(getString(R.string.text_format_weight), String.valueOf(source.getMaximumLoad())));
        // Joins the three dimensions with asterisks. For example, a length of 4.2, width of 2 and
        // height of 1.8 shows as "4.2*2*1.8".
        mTvCarSize.setText(String.format("%s*%s*%s", source.getLength(), source.getWidth(), source.getHeight()));
        mTvCarCargo.setText(String.format(getString(R.string.text_format_volume), String.valueOf(source.getVolume())));
        // Sets the picture as the view's background rather than as its image source.
        mIvCarPic.setBackgroundResource(getResIdByCarId(source.getCarType()));
        XLog.e("the card is" + source.toString());
        // The recommended badge shows only when isRecomment() is true. Otherwise it is GONE and
        // takes up no layout space.
        mIvCarRecommend.setVisibility(!source.isRecomment() ? View.GONE : View.VISIBLE);
    }

    /**
     * @param carId id
     * @return resId   correspond res id
     */
    private int getResIdByCarId(String carId) {
        // -1 marks an unknown type. It reaches the default branch of the second switch, so the
        // picture stays car_one.
        int position = -1;
        XLog.e("carIds" + carId);

        // Maps "1" through "7" to positions 0 through 6. For example, "3" becomes position 2 and
        // then car_three, while "9" stays at -1 and shows car_one.
        switch (carId) {
            case "1":
                position = 0;
                break;
            case "2":
                position = 1;
                break;
            case "3":
                position = 2;
                break;
            case "4":
                position = 3;
                break;
            case "5":
                position = 4;
                break;
            case "6":
                position = 5;
                break;
            case "7":
                position = 6;
                break;
            default:
                break;
        }

        // Preset so that any position outside 0 to 6 still returns a valid drawable.
        int resId = R.drawable.car_one;
        switch (position) {
            case 0:
                resId = R.drawable.car_one;
                break;
            case 1:
                resId = R.drawable.car_two;
                break;
            case 2:
                resId = R.drawable.car_three;
                break;
            case 3:
                resId = R.drawable.car_four;
                break;
            case 4:
                resId = R.drawable.car_five;
                break;
            case 5:
                resId = R.drawable.car_six;
                break;
            case 6:
                resId = R.drawable.car_seven;
                break;
            default:
                break;
        }
        return resId;
    }

    @Override
    public CarSelectPresenter newP() {
        return new CarSelectPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_car_selector;
    }

}
