/*
 * Collects photos of the front and back of an identity card and submits them for review. Tapping
 * either card image records the side in isFace, asks for camera and storage permissions, then
 * offers camera or album. onActivityResult stores the chosen path in facePic or backPic for
 * whichever side isFace names when the result returns, and previews it. Confirm compresses both
 * images, face then back, and passes the results to the presenter's doVipIdentity.
 */
package com.gallatro.transport.ui.activity.client.center;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.kit.PictureUtils;
import cn.droidlover.xdroidmvp.router.Router;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.ui.presenter.client.center.ClientApplyVipPresenter;
import com.gallatro.transport.widget.SelectPicDialog;

import id.zelory.compressor.Compressor;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ClientApplyVipActivity extends BaseActivity<ClientApplyVipPresenter> {

    /**
     * REQUEST_CODE_TAKE_PHOTO is the camera request code and REQUEST_CODE_PICK_IMAGE is the
     * album one. onActivityResult switches on both.
     */
    private static final int REQUEST_CODE_TAKE_PHOTO = 333;
    private static final int REQUEST_CODE_PICK_IMAGE = 555;
    @BindView(R.id.ll_title_left)
    LinearLayout llTitleLeft;
    @BindView(R.id.tv_title_msg)
    TextView tvTitleMsg;
    @BindView(R.id.iv_identity_card_face)
    ImageView ivIdentityCardFace;
    @BindView(R.id.iv_identity_card_back)
    ImageView ivIdentityCardBack;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    /**
     * Which card side the next picture belongs to; set on each tap before the picker opens and
     * read when the result comes back.
     */
    boolean isFace = false;
    /**
     * Paths of the chosen back and face pictures; null until a picture is chosen for that side.
     */
    String backPic;
    String facePic;
    String takenPic;

    @Override
    public int getLayoutId() {
        return R.layout.activity_client_apply_vip;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tvTitleMsg.setText(getString(R.string.text_identity_examine));
    }

    @Override
    public ClientApplyVipPresenter newP() {
        return new ClientApplyVipPresenter();
    }

    public static void launchApplyVipActivity(Activity activity) {
        Router.newIntent(activity)
                .to(ClientApplyVipActivity.class)
                .launch();
    }

    @OnClick({R.id.ll_title_left, R.id.iv_identity_card_face, R.id.iv_identity_card_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // Each id is routed here by the generated view binding; ids outside these four are
        // ignored.
        switch (view.getId()) {
            case R.id.ll_title_left:
                finish();
                break;
            case R.id.iv_identity_card_face:
                isFace = true;
                doSelectPic();
                break;
            case R.id.iv_identity_card_back:
                isFace = false;
                doSelectPic();
                break;
            case R.id.btn_confirm:
                // No check of the pictures happens here; compressPic decides whether to compress
                // or submit as is.
                compressPic();
                break;
        }
    }

    /**
     * A side with no picture file goes to doVipIdentity as it is, which names the missing side.
     * The face image is compressed first and the back only after it, so both files exist before
     * doVipIdentity. An error in either step shows its message and nothing is submitted.
     */
    private void compressPic() {
        // A File is made only for a side whose path is set, so a side never picked stays null.
        File face = facePic == null ? null : new File(facePic), back = backPic == null ? null : new File(backPic);
        if (face == null || !face.exists() || back == null || !back.exists()) {
            getP().doVipIdentity(face, back);
            return;
        }
        // Compressor writes a smaller copy on an io thread, and results come back on the main
        // thread so showTs and the presenter call run on the UI thread.
        new Compressor(this)
                .compressToFileAsFlowable(new File(facePic))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(faceFile -> {
                    new Compressor(ClientApplyVipActivity.this)
                            .compressToFileAsFlowable(new File(backPic))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(backFile -> {
                                getP().doVipIdentity(faceFile,backFile);
                            }, throwable -> {
                                throwable.printStackTrace();
                                showTs(throwable.getMessage());
                            });
                }, throwable -> {
                    throwable.printStackTrace();
                    showTs(throwable.getMessage());
                });
    }

    private void doSelectPic() {
        // granted is one flag for the whole request; when it is false no picker opens and an alert
        // asks the user to authorize instead.
        getRxPermissions()
                .request(
                        Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        SelectPicDialog.showDialog(ClientApplyVipActivity.this, getResources().getString(R.string.text_take_photo), getResources().getString(R.string.text_album), "");
                        // Choice one goes to the camera and choice two to the album; neither uses
                        // the url argument.
                        SelectPicDialog.OnclickItem(new SelectPicDialog.ItemListener() {
                            @Override
                            public void onClickOne(String url) {
                                // The target path is kept apart until the camera returns, so
                                // onActivityResult moves it into the matching field only for a
                                // taken photo.
                                takenPic = Kits.PHOTO.takePhoto(ClientApplyVipActivity.this, "com.ly.power_online", REQUEST_CODE_TAKE_PHOTO);
                            }

                            @Override
                            public void onClickTwo(String url) {
                                // The album result carries a content Uri, which onActivityResult
                                // turns into a file path.
                                Kits.PHOTO.getImageFromAlbum(ClientApplyVipActivity.this, REQUEST_CODE_PICK_IMAGE);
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
        // The switch is on the request code alone; other codes pass through untouched after the
        // super call.
        switch (requestCode) {
            case REQUEST_CODE_TAKE_PHOTO://相机
                // A cancelled capture keeps the side's earlier picture and loads no preview.
                if (resultCode != RESULT_OK)
                    return;
                // The photo goes to the side chosen before the camera opened: tapping the back
                // image sets isFace false, so the capture lands in backPic and ivIdentityCardBack.
                if (isFace) {
                    facePic = takenPic;
                    ILFactory.getLoader().loadFile(ivIdentityCardFace, new File(facePic), null);
                } else {
                    backPic = takenPic;
                    ILFactory.getLoader().loadFile(ivIdentityCardBack, new File(backPic), null);
                }
                break;
            case REQUEST_CODE_PICK_IMAGE:
                // A pick returning no intent leaves both sides as they were.
                if (data == null)
                    return;
                Uri uri = data.getData();
                String picturePath;
                // Path lookup depends on the platform version: KITKAT is API 19, so a device on
                // API 21 uses getPath_above19 and one on API 18 uses getFilePath_below19.
                if (Integer.valueOf(Build.VERSION.SDK) >= Build.VERSION_CODES.KITKAT) {
                    picturePath = PictureUtils.getPath_above19(this, uri);
                    if (isFace) {
                        facePic = picturePath;
                    } else {
                        backPic = picturePath;
                    }
                } else {//4.4以下系统调用方法
                    picturePath = PictureUtils.getFilePath_below19(this, uri);
                    if (isFace) {
                        facePic = picturePath;
                    } else {
                        backPic = picturePath;
                    }
                }
                // The side's path is overwritten even when the lookup finds nothing, but a preview
                // is only loaded for a non-empty path.
                if (!TextUtils.isEmpty(picturePath)) {
                    if (isFace) {
                        ILFactory.getLoader().loadFile(ivIdentityCardFace, new File(facePic), null);
                    } else {
                        ILFactory.getLoader().loadFile(ivIdentityCardBack, new File(backPic), null);
                    }
                }
                break;

        }
    }

}
