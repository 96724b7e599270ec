/*
 * Lets a client rate an order with stars, a text and one optional photo, then submit all three.
 * initData reads the order id from the launching intent and asks the presenter for the order's
 * details. getOrderInfoSuc fills the header and stores the driver and emergency numbers that the
 * call buttons later dial. A picked image is uploaded through the presenter and previewed, and
 * uploadImgSuc stores the returned key in cacheFile. The confirm button sends the order id,
 * rating, text and that key, and postEvaluateOrderSuc closes the screen when the presenter reports
 * success.
 */
package com.gallatro.transport.ui.activity.client.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.EvaluateOrderBean;
import com.gallatro.transport.domain.GlobalOrderInfoBean;
import com.gallatro.transport.ui.presenter.client.order.child.OrderEvaluationPresenter;
import com.gallatro.transport.utils.ImageUtils;
import com.gallatro.transport.widget.SelectPicDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.techery.properratingbar.ProperRatingBar;

import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class OrderEvaluationActivity extends BaseActivity<OrderEvaluationPresenter> {
    /**
     * Request code shared by the selector launch in onClick and the check in onActivityResult, so
     * both places must use the same value.
     */
    private static final int REQ_IMG = 333;
    private static final int REQUEST_CODE_PICK_IMAGE = 555;
    private static final int CROP_PHOTO = 444;
    String mPublicPhotoPath;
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
    @BindView(R.id.tv_eva_score)
    TextView mTvEvaScore;
    @BindView(R.id.prb_order_star)
    ProperRatingBar mPrbOrderStar;
    @BindView(R.id.et_back_problem)
    EditText mEtBackProblem;
    @BindView(R.id.tv_eva_pic)
    TextView mTvEvaPic;
    @BindView(R.id.iv_eva_pic)
    ImageView mIvEvaPic;
    @BindView(R.id.bt_back_confirm)
    Button mBtBackConfirm;
    private String mOrderId;
    /**
     * Holds the key returned by the upload, not a local path. It stays null until uploadImgSuc
     * runs and returns to null after the delete icon, and confirm sends whatever value it has at
     * that moment.
     */
    private String cacheFile = null;
    private String mEmerrgencyNumber;
    private String mDriverNumer;
    /**
     * Defaults to "1", so submitting without touching the bar sends one star. The rating listener
     * overwrites it with the bar's rating as a string, for example a rating of 4 becomes "4".
     */
    private String mStar="1";
    private String mHxNickName;
    private String mHxServiceName;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleBar(getString(R.string.text_order_eva));
        // The key must match the one put by toOrderEvaluationActivity. The feedback screen uses
        // "OrderId", so the two launch helpers cannot be swapped.
        mOrderId = getIntent().getStringExtra("orderId");
        XLog.e("order id" + mOrderId);
        // The fetch returns later through getOrderInfoSuc. Until then the driver and emergency
        // numbers are null.
        getP().getOrderInfo(mOrderId);
        initListener();
    }

    private void initListener() {
        // Keeps mStar in step with every rating change, so confirm always sends the bar's latest
        // value.
        mPrbOrderStar.setListener(properRatingBar -> {
            mStar=String.valueOf(properRatingBar.getRating());
        });
    }

    @Override
    public OrderEvaluationPresenter newP() {
        return new OrderEvaluationPresenter();
    }

    /**
     * Builds the intent with the order id under the "orderId" key that initData reads.
     */
    public static void toOrderEvaluationActivity(Activity activity, String orderId) {
        Router.newIntent(activity)
                .to(OrderEvaluationActivity.class)
                .putString("orderId", orderId)
                .launch();
    }


    /**
     * One handler serves every listed id. An id must appear both in this annotation and as a case
     * in the switch for a click to do anything.
     */
    @OnClick({R.id.iv_back_pic, R.id.tv_back_emergency, R.id.bt_back_confirm, R.id.tv_back_msg, R.id.tv_back_driver, R.id.iv_eva_pic, R.id.iv_eva_pic_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_pic:
                break;
            case R.id.tv_back_msg:
                Kits.Phone.tell(context, "10000000000");
                break;
            case R.id.tv_back_driver:
                Kits.Phone.tell(this, mDriverNumer);
                break;
            case R.id.tv_back_emergency:
                Kits.Phone.tell(this, mEmerrgencyNumber);
                break;
            // The selector allows up to 9 images in multi mode. onActivityResult only uses the
            // first image of the result.
            case R.id.iv_eva_pic:
                MultiImageSelector.create(context)
                        .showCamera(true)
                        .count(9)
                        .multi()
                        .start(this, REQ_IMG);
                break;
            // Clears the photo path, the upload key and the preview together, so a later confirm
            // sends no image.
            case R.id.iv_eva_pic_delete:
                mPublicPhotoPath = null;
                cacheFile = null;
                mIvEvaPic.setImageResource(R.drawable.order_pic);
                break;
            case R.id.bt_back_confirm:
                // The rating, the current text and the last stored upload key are read at tap
                // time. An upload still in progress is therefore not included.
                getP().postEvaluateOrder(mOrderId, mStar,mEtBackProblem.getText().toString(),cacheFile);

                break;
        }

    }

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
                                mPublicPhotoPath = Kits.PHOTO.takePhoto(OrderEvaluationActivity.this,"com.ly.power_online", REQ_IMG);
                            }

                            @Override
                            public void onClickTwo(String content) {
                                Kits.PHOTO.getImageFromAlbum(OrderEvaluationActivity.this, REQUEST_CODE_PICK_IMAGE);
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
        // Cancelled picks and other request codes are ignored, and data is read only when the pick
        // succeeded.
        if (requestCode == REQ_IMG && resultCode == RESULT_OK) {
            List<String> path = data.getStringArrayListExtra("select_result");
            // A null or empty selection does nothing. Otherwise only element 0 is used: picking
            // three images uploads and previews only the first.
            if (!Kits.Empty.check(path)) {
                String img = path.get(0);
                // The upload and the preview start together. The preview shows the local file at
                // once, while the key reaches cacheFile only when uploadImgSuc is called.
                getP().uploadImgToQiNiu(img);
                Glide.with(this).load(img).into(mIvEvaPic);
            }
        }
    }

    public void postEvaluateOrderSuc(EvaluateOrderBean bean) {
        finish();

    }

    public void getOrderInfoSuc(GlobalOrderInfoBean bean) {
        // A null bean leaves the header untouched and the phone numbers null. A non-null bean is
        // expected to carry a non-null order info.
        if (bean!=null){
            ImageUtils.loadUserPic(mIvBackPic, bean.getOrderInfo().getDriverPicture());
            // The raw status value is turned into display text by the presenter.
            mTvBackStatus.setText(getP().selectOrderStatus(bean.getOrderInfo().getOrderStatus()));
            // The goods value fills the placeholder of the text_format_goods string resource.
            mTvBackName.setText(String.format(getString(R.string.text_format_goods),bean.getOrderInfo().getGoods()));
            mDriverNumer = bean.getOrderInfo().getDriverMobPhone();
            mEmerrgencyNumber = bean.getOrderInfo().getEmergencyTel();
            mHxNickName = bean.getOrderInfo().getCustomerServiceHXNickname();
            mHxServiceName = bean.getOrderInfo().getCustomerServiceHXNickname();
        }

    }

    /**
     * Receives the key produced by uploadImgToQiNiu. Only this key, not the local image path, is
     * later sent with the evaluation.
     */
    public void uploadImgSuc(String  key) {
        cacheFile = key;
        Log.d("uploadImgSuc", "uploadImgSuc: "+cacheFile);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_evaluation;
    }
}
