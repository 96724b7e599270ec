/*
 * Edits the user's profile: name, phone, gender, payment account labels and avatar. initData reads
 * the user type, asks the presenter for the current profile, which fillData shows, and hides the
 * phone row and disables avatar clicks for service users. Choosing an avatar asks for permissions,
 * then goes through the camera or the album and a crop in onActivityResult, leaving picPath on the
 * cropped file. On save, a set picPath is compressed off the main thread and uploaded, and
 * uploadImgSuc then commits the profile with the returned image path. Otherwise the profile is
 * committed at once with no image.
 */
package com.gallatro.transport.ui.activity.common;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.PictureUtils;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.MineInfoBean;
import com.gallatro.transport.ui.presenter.common.MineInfoPresenter;
import com.gallatro.transport.utils.ImageUtils;
import com.gallatro.transport.widget.SelectPicDialog;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * 我的个人信息界面
 */
public class MineInfoActivity extends BaseActivity<MineInfoPresenter> {
    @BindView(R.id.ll_title_container)
    AppBarLayout llTitleContainer;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.tv_male)
    TextView tvMale;
    @BindView(R.id.tv_female)
    TextView tvFemale;
    @BindView(R.id.tv_bind_alipay_account)
    TextView tvBindAlipayAccount;
    @BindView(R.id.tv_bind_weixin_account)
    TextView tvBindWeixinAccount;

    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.ll_mine_phone)
    LinearLayout mLlMinePhone;

    /**
     * Intent extra key that carries the user type from launchMineInfoActivity to initData.
     */
    private final static String USER_TYPE = "user_type";
    public final static String CLIENT = "client";
    public final static String SERVICE = "service";

    /**
     * Each started screen gets its own request code so onActivityResult can tell the results
     * apart.
     */
    private final static int REQ_GALLERY = 333;
    private final static int CROP_PHOTO = 444;
    private final static int REQUEST_CODE_PICK_IMAGE = 555;
    private final static int REQUEST_CODE_ALIPAY_ACCOUNT = 666;
    private final static int REQUEST_CODE_WECHAT_ACCOUNT = 777;

    private String userType = "";//类型
    /**
     * "0" is male and "1" is female, as set by the gender clicks. It starts as male until fillData
     * or a click changes it.
     */
    private String sex = "0";//性别
    /**
     * Set by the camera and crop steps, and cleared when either is cancelled. When it is
     * non-empty, saving compresses and uploads the picture first.
     */
    String picPath;//头像地址

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText(getResources().getString(R.string.text_mine_info));

        if (getIntent() != null) {
            userType = getIntent().getStringExtra(USER_TYPE);
        }

        getP().doMineInfo(userType);

        // This runs after the views are bound, and binding a click listener makes a view
        // clickable. Turning it off here stops service users from starting photo selection.
        if (userType.equals(SERVICE)) {
            mLlMinePhone.setVisibility(View.GONE);
            ivHead.setClickable(false);
        } else {
            mLlMinePhone.setVisibility(View.VISIBLE);
            ivHead.setClickable(true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    public MineInfoPresenter newP() {
        return new MineInfoPresenter();
    }

    @OnClick({R.id.ll_title_left, R.id.iv_head, R.id.tv_male, R.id.tv_female, R.id.ll_bind_alipay_account, R.id.ll_bind_weixin_account, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.iv_head:
                doSelectPic();
                break;
            case R.id.tv_male:
                // The stored value and the two label colours are always changed together, so the
                // highlight matches what is saved.
                sex = "0";
                tvMale.setTextColor(getResources().getColor(R.color.main_black));
                tvFemale.setTextColor(getResources().getColor(R.color.color_sex_unselected));
                break;
            case R.id.tv_female:
                sex = "1";
                tvFemale.setTextColor(getResources().getColor(R.color.main_black));
                tvMale.setTextColor(getResources().getColor(R.color.color_sex_unselected));
                break;
            // Opens the binding screen for a result, prefilled with the current label text. The
            // result comes back under its own request code.
            case R.id.ll_bind_alipay_account:
                //绑定支付宝
                BindAccountActivity.launchBindAccountActivity(this, getString(R.string.text_bind_alipay_account),
                        getString(R.string.text_input_alipay_account), tvBindAlipayAccount.getText().toString(), REQUEST_CODE_ALIPAY_ACCOUNT);
                break;
            case R.id.ll_bind_weixin_account:
                //绑定微信
                BindAccountActivity.launchBindAccountActivity(this, getString(R.string.text_bind_weixin_account),
                        getString(R.string.text_input_weixin_account), tvBindWeixinAccount.getText().toString(), REQUEST_CODE_WECHAT_ACCOUNT);
                break;
            // With a picture, saving waits for compression and upload, and uploadImgSuc commits
            // afterwards. Without one, the profile is committed now with a null image.
            case R.id.btn_save:
                //保存
                if (!TextUtils.isEmpty(picPath)) {
                    compressPic();
                } else {
                    // The phone number is trimmed but the name is sent as typed.
                    getP().commitMineInfo(userType, etRealName.getText().toString(), etPhoneNum.getText().toString().trim(),
                            sex, null, tvBindAlipayAccount.getText().toString(), tvBindWeixinAccount.getText().toString());
                }
                break;
        }
    }

    public static void launchMineInfoActivity(Activity activity, String userType) {
        Router.newIntent(activity).putString(USER_TYPE, userType).to(MineInfoActivity.class).launch();
    }

    //压缩图片
    private void compressPic() {
        //压缩
        new Compressor(this).compressToFileAsFlowable(new File(picPath)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(file -> {
            // Compression runs on the io scheduler, and this callback runs on the main thread with
            // the compressed file. If compression fails, the message is shown and nothing is
            // committed.
            getP().uploadImg(file.getPath());
        }, throwable -> {
            throwable.printStackTrace();
            showTs(throwable.getMessage());
        });
    }

    /**
     * 选择图片
     */
    private void doSelectPic() {
        // The photo dialog opens only if all three permissions are granted. Otherwise an alert is
        // shown that points to the app's settings.
        getRxPermissions()
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        SelectPicDialog.showDialog(MineInfoActivity.this, getResources().getString(R.string.text_take_photo), getResources().getString(R.string.text_album), "");
                        SelectPicDialog.OnclickItem(new SelectPicDialog.ItemListener() {
                            // The camera result carries no file path, so takePhoto's returned
                            // target path is stored in picPath right away for the REQ_GALLERY case
                            // to crop.
                            @Override
                            public void onClickOne(String name) {
                                // 拍照
                                picPath = Kits.PHOTO.takePhoto(MineInfoActivity.this, "com.ly.power_online", REQ_GALLERY);
                            }

                            @Override
                            public void onClickTwo(String name) {
                                // 从相册选择照片
                                Kits.PHOTO.getImageFromAlbum(MineInfoActivity.this, REQUEST_CODE_PICK_IMAGE);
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
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                //相册选取图片
                if (data == null) {
                    // No data comes back when the user leaves the album without picking, so
                    // nothing changes.
                    return;
                }
                Uri imageUri;
                String imagePath;
                imageUri = data.getData();
                // The image Uri is turned into a file path by one of two helpers, chosen by
                // whether the API level is at least 19.
                if (Integer.valueOf(Build.VERSION.SDK) >= 19) {
                    imagePath = PictureUtils.getPath_above19(this, imageUri);
                } else {
                    imagePath = PictureUtils.getFilePath_below19(this, imageUri);
                }
                XLog.e("相册图片地址--------》" + imagePath);
                // If the path cannot be resolved, the crop is skipped and picPath keeps its
                // earlier value.
                if (!TextUtils.isEmpty(imagePath)) {
                    //裁剪图片
                    picPath = Kits.PHOTO.startHeadPhotoZoom(this, new File(imagePath), CROP_PHOTO);
                }
                break;
            case REQ_GALLERY:
                //拍照
                if (resultCode != RESULT_OK) {
                    // The camera wrote no photo, so there is none to save.
                    picPath = null;
                    return;
                }
                XLog.e("拍照图片地址--------》" + picPath);
                // The crop writes to a new file, and picPath is switched to it so that save
                // uploads the cropped image.
                picPath = Kits.PHOTO.startHeadPhotoZoom(this, new File(picPath), CROP_PHOTO);
                break;
            case CROP_PHOTO:
                //裁剪图片
                if (resultCode == RESULT_OK) {
                    // The crop result is shown as a preview only; nothing is uploaded until save.
                    ImageUtils.loadUserPic(ivHead, picPath);
                } else {
                    // A cancelled crop writes no file, so there is no picture to save.
                    picPath = null;
                }
                XLog.e("裁剪图片地址--------》" + picPath);
                break;
            case REQUEST_CODE_ALIPAY_ACCOUNT:
                // A cancelled bind leaves the label unchanged. On success, the new account is read
                // from the "account" extra.
                if (resultCode != RESULT_OK) {
                    return;
                }
                tvBindAlipayAccount.setText(data.getStringExtra("account"));
                break;
            case REQUEST_CODE_WECHAT_ACCOUNT:
                if (resultCode != RESULT_OK) {
                    return;
                }
                tvBindWeixinAccount.setText(data.getStringExtra("account"));
                break;
        }
    }

    public void fillData(MineInfoBean bean) {
        // A null result is ignored, so the fields keep what they show.
        if (bean != null) {
            XLog.e("我的头像-----》" + bean.getHeadSculpture());
            // An empty avatar URL leaves the current image in place.
            if (!TextUtils.isEmpty(bean.getHeadSculpture()))
                Glide.with(context).load(bean.getHeadSculpture()).into(ivHead);
            // A client shows the customer name. Any other type, including a null userType, shows
            // the driver name.
            etRealName.setText(CLIENT.equals(userType) ? bean.getCustomerName() : bean.getDriverName());
            etPhoneNum.setText(bean.getMobPhone());
            tvBindAlipayAccount.setText(bean.getAlipayNum());
            tvBindWeixinAccount.setText(bean.getWecahtNum());
            // Only "1" highlights female. Any other value, including null, highlights male. The
            // sex field follows, so saving keeps the gender shown.
            sex = "1".equals(bean.getGender()) ? "1" : "0";
            if ("1".equals(bean.getGender())) {
                tvFemale.setTextColor(getResources().getColor(R.color.main_black));
                tvMale.setTextColor(getResources().getColor(R.color.color_sex_unselected));
            } else {
                tvMale.setTextColor(getResources().getColor(R.color.main_black));
                tvFemale.setTextColor(getResources().getColor(R.color.color_sex_unselected));
            }
        }
    }

    /**
     * Called with the uploaded image's path, it commits the same fields as a save without a
     * picture, plus that image path.
     */
    public void uploadImgSuc(String imgPath) {
        getP().commitMineInfo(userType, etRealName.getText().toString(), etPhoneNum.getText().toString().trim(),
                sex, imgPath, tvBindAlipayAccount.getText().toString(), tvBindWeixinAccount.getText().toString());
    }
}
