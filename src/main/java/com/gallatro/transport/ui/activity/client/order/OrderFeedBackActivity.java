/*
 * Sends free-text feedback about an order, with one optional uploaded photo. It works like the
 * evaluation screen, but it has no star rating and no delete icon. initData reads the order id and
 * asks the presenter for the order. getOrderInfoSuc fills the header and stores the numbers the
 * call buttons dial. A picked image is uploaded and previewed, and uploadImgSuc keeps the returned
 * key for the confirm button. When the presenter reports that the post succeeded,
 * postFeedBackOrderSuc finishes the screen.
 */
package com.gallatro.transport.ui.activity.client.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.EvaluateOrderBean;
import com.gallatro.transport.domain.GlobalOrderInfoBean;
import com.gallatro.transport.ui.presenter.client.order.child.OrderFeedBackPresenter;
import com.gallatro.transport.utils.ImageUtils;
import com.gallatro.transport.widget.SelectPicDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class OrderFeedBackActivity extends BaseActivity<OrderFeedBackPresenter> {
    /**
     * Must match both the selector launch in onViewClicked and the check in onActivityResult.
     */
    private static final int REQ_IMG = 333;
    @BindView(R.id.iv_back_pic)
    CircleImageView mIvBackPic;
    @BindView(R.id.tv_back_msg)
    TextView mTvBackMsg;
    @BindView(R.id.tv_back_driver)
    TextView mTvBackDriver;
    @BindView(R.id.tv_back_emergency)
    TextView mTvBackEmergency;
    @BindView(R.id.tv_back_status)
    TextView mTvBackStatus;
    @BindView(R.id.tv_back_name)
    TextView mTvBackName;
    @BindView(R.id.et_back_problem)
    EditText mEtBackProblem;
    @BindView(R.id.iv_eva_pic)
    ImageView mIvEvaPic;
    @BindView(R.id.bt_back_confirm)
    Button mBtBackConfirm;
    private String mOrderId;
    /**
     * Stays null until an upload succeeds, and then confirm sends null as the image key. There is
     * no delete action here, so a stored key is only ever replaced by a later upload.
     */
    private String cacheFile = null;
    private String mEmerrgencyNumber;
    private String mDriverNumer;
    private static final int REQUEST_CODE_PICK_IMAGE = 555;
    private static final int CROP_PHOTO = 444;
    private String mHxNickName;
    private String mHxServiceName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_feed_back;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_feed_back));
        // The key is case-sensitive and matches toOrderFeedBackActivity's "OrderId". It differs
        // from the evaluation screen's "orderId".
        mOrderId = getIntent().getStringExtra("OrderId");
        // Loads the order asynchronously. The driver and emergency numbers stay null until
        // getOrderInfoSuc runs.
        getP().getOrderInfo(mOrderId);

    }

    @Override
    public OrderFeedBackPresenter newP() {
        return new OrderFeedBackPresenter();
    }

    /**
     * Puts the order id under "OrderId", the exact key initData reads.
     */
    public static void toOrderFeedBackActivity(Activity activity, String orderId) {
        Router.newIntent(activity)
                .to(OrderFeedBackActivity.class)
                .putString("OrderId", orderId)
                .launch();
    }

    /**
     * Each listed id reaches the switch below. An id added here without a matching case is
     * ignored.
     */
    @OnClick({R.id.tv_back_msg, R.id.tv_back_driver, R.id.tv_back_emergency, R.id.bt_back_confirm, R.id.iv_eva_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back_msg:
                Kits.Phone.tell(context, "10000000000");
                break;
            case R.id.tv_back_driver:
                Kits.Phone.tell(this, mDriverNumer);
                break;
            case R.id.tv_back_emergency:
                Kits.Phone.tell(this, mEmerrgencyNumber);
                break;
            case R.id.bt_back_confirm:
                // The text is read at tap time and sent as-is, so an empty field is sent as an
                // empty string. No image means a null key.
                getP().postFeedBackOrder(mOrderId, mEtBackProblem.getText().toString(), cacheFile);
                break;
            // Up to 9 images can be picked, but only the first is used when the result comes back.
            case R.id.iv_eva_pic:
                MultiImageSelector.create(context)
                        .showCamera(true)
                        .count(9)
                        .multi()
                        .start(this, REQ_IMG);
                break;
        }
    }

    String mPublicPhotoPath;

    private void doSelectPic() {
        getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        SelectPicDialog.showDialog(this, getResources().getString(R.string.text_take_photo),
                                getResources().getString(R.string.text_album), "");
                        SelectPicDialog.OnclickItem(new SelectPicDialog.ItemListener() {
                            @Override
                            public void onClickOne(String content) {
                                mPublicPhotoPath = Kits.PHOTO.takePhoto(OrderFeedBackActivity.this,"com.ly.power_online", REQ_IMG);
                            }

                            @Override
                            public void onClickTwo(String content) {
                                Kits.PHOTO.getImageFromAlbum(OrderFeedBackActivity.this, REQUEST_CODE_PICK_IMAGE);
                            }
                        });
                    } else {
                        showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for REQ_IMG. Cancelled picks leave the current preview
        // and key as they were.
        if (requestCode == REQ_IMG && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            // A null or empty list is skipped. Otherwise the first path is uploaded and shown
            // right away, before the key arrives.
            if (!Kits.Empty.check(path)) {
                String img = path.get(0);
                getP().uploadImgToQiNiu(img);
                Glide.with(this).load(img).into(mIvEvaPic);
            }
        }
    }


    /**
     * Closes the screen once the presenter reports that the feedback was posted.
     */
    public void postFeedBackOrderSuc(EvaluateOrderBean bean) {
        finish();

    }

    public void getOrderInfoSuc(GlobalOrderInfoBean bean) {
        // A null bean leaves the header blank and the call numbers null. Otherwise the driver
        // picture, the status text from the presenter, the goods label and the contact fields come
        // from the bean's order info.
        if (bean != null) {
            ImageUtils.loadUserPic(mIvBackPic, bean.getOrderInfo().getDriverPicture());
            mTvBackStatus.setText(getP().selectOrderStatus(bean.getOrderInfo().getOrderStatus()));
            mTvBackName.setText(String.format(getString(R.string.text_format_goods),bean.getOrderInfo().getGoods()));
            mDriverNumer=  bean.getOrderInfo().getDriverMobPhone();
            mEmerrgencyNumber=  bean.getOrderInfo().getEmergencyTel();
            mHxNickName = bean.getOrderInfo().getCustomerServiceHXNickname();
            mHxServiceName = bean.getOrderInfo().getCustomerServiceHXNickname();
        }

    }

    /**
     * Stores the key produced by the upload, which the confirm button sends instead of the local
     * image path.
     */
    public void uploadImgSuc(String key) {
        cacheFile = key;
    }
}
