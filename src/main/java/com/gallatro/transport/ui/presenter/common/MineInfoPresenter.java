/*
 * Reads and edits the current user's profile as a customer or a driver, and uploads an avatar
 * image. doMineInfo loads the profile into the screen. uploadImg sends a local file to Qiniu cloud
 * storage and reports the stored key back through uploadImgSuc. commitMineInfo posts the edited
 * fields, with the image reference passed separately as imgUrl and the saved login token, and
 * closes the screen on success. The role string "client" selects the Customer endpoints; anything
 * else selects the Driver ones.
 */
package com.gallatro.transport.ui.presenter.common;

import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.base.BaseBean;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.MineInfoBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.common.MineInfoActivity;
import com.gallatro.transport.utils.cache.UserLoginManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Presenter:个人信息
 */

public class MineInfoPresenter extends BasePresenter<MineInfoActivity> {

    /**
     * 获取个人信息
     */
    public void doMineInfo(String type) {
        String url;
        if("client".equals(type)) {
            url = "Customer/myInformation";
        }else {
            url = "Driver/myInformation";
        }
        HttpRequest.getApiService().postMineInfo(url)
                .compose(this.<MineInfoBean> showLoadingDialog(MineInfoBean.class))
                .compose(getV().<MineInfoBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MineInfoBean>(getV(),true,false) {

                    @Override
                    public void onSuccess(MineInfoBean res) {
                        getV().fillData(res);
                    }
                });
    }

    /**
     * 提交个人信息
     */
    public void commitMineInfo(String userType, String userName, String userPhone, String sex, String imgUrl, String aliPayNum, String wechatPayNum) {
        String url;
        if("client".equals(userType)) {
            url = "Customer/editInformationPost";
        }else {
            url = "Driver/editInformationPost";
        }
        Map<String, String> extraParams = new HashMap<>();
        // The name key follows the same role test as the endpoint: "client" sends customerName,
        // and any other type sends driverName.
        extraParams.put("client".equals(userType)?"customerName":"driverName", userName);
        extraParams.put("gender", sex);
        extraParams.put("alipayNum", aliPayNum);
        extraParams.put("wechatNum", wechatPayNum);
        // The token is read from UserLoginManager, not passed in, so a login must already have
        // stored it.
        extraParams.put("token", UserLoginManager.getToken());
        extraParams.put("mobPhone", userPhone);
        // An empty or null imgUrl leaves the picture field out of the request entirely.
        if(!TextUtils.isEmpty(imgUrl)) {
            extraParams.put("picture", imgUrl);
        }
        HttpRequest.getApiService().postSaveMineInfo(url, extraParams)
                .compose(this.<MineInfoBean> showLoadingDialog(MineInfoBean.class))
                .compose(getV().<MineInfoBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<MineInfoBean>(getV(),true) {
                    @Override
                    public void onSuccess(MineInfoBean bean) {
                        XLog.e("提交成功返回的头像--》"+bean.getPicture());
                        // Success only closes the screen; the returned profile is just logged.
                        getV().finish();
                    }

                });
    }

    /**
     * 上传头像到七牛
     */
    public void uploadImg(final String filePath) {
        // The storage key comes from getFileName on the path. The callback receives the key the
        // upload finished with as key1.
        String key = getFileName(filePath);
        TransPortApplication.getInstance().getUploadManager().put(filePath, key, TransPortApplication.getInstance().getQiNiuToken(), (key1, info, response) -> {
            if (info.isOK()) {
                Log.i("qiniu", "Upload Success");
                try {
                    // If uploadImgSuc throws, dismissLoadingDialog is skipped and the exception is
                    // only logged.
                    getV().uploadImgSuc(key1);
                    getV().dismissLoadingDialog();
                }catch (Exception e) {
                    Log.i("qiniu", "Upload Success"+e.getMessage());
                    e.printStackTrace();
                }
            } else {
                Log.i("qiniu", "Upload Fail");
                getV().dismissLoadingDialog();
                // info.error is the upload's error text and goes straight to the toast.
                getV().showTs(info.error);
            }
            // Runs after either branch and logs the key, the response info and the body.
            Log.i("qiniu", key1 + ",\r\n " + info + ",\r\n " + response);

        }, null);
    }

}
