/*
 * Sends the front and back photos of an ID card, plus the login token, as one multipart request
 * that applies for VIP status. The files are checked before anything is built, and a missing file
 * stops the call with a prompt. On success the activity finishes.
 */
package com.gallatro.transport.ui.presenter.client.center;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.VipIdentityBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.net.RequestBodyHelper;
import com.gallatro.transport.ui.activity.client.center.ClientApplyVipActivity;
import com.gallatro.transport.utils.cache.UserLoginManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ClientApplyVipPresenter extends BasePresenter<ClientApplyVipActivity> {

    /**
     * Both files must be non-null and exist on disk. The front photo is checked first, so when
     * both are missing only the front-photo prompt is passed to showTs.
     */
    public void doVipIdentity(final File faceFile, final File backFile) {
        if (faceFile == null || !faceFile.exists()) {
            getV().showTs("请上传身份证正面照");
            return;
        }
        if (backFile == null || !backFile.exists()) {
            getV().showTs("请上传身份证反面照");
            return;
        }
        Map<String, String> params = new HashMap<>();
        HashMap<String, RequestBody> pictures = new HashMap<>();

        params.put("token", UserLoginManager.getToken());
        // pictures is replaced by the helper's return value, which turns the token entry of params
        // into request-body entries; the image parts are added to that returned map afterwards.
        pictures = RequestBodyHelper.addParams2Map(pictures, params);
        // The key closes the part name's quote and adds a filename attribute, so a header built as
        // name="key" also carries the file name. For example, a.jpg gives the key frontImg";
        // filename="a.jpg.
        pictures.put("frontImg\"; filename=\"" + faceFile.getName(), RequestBody.create(MediaType.parse("image/*"), faceFile));
        pictures.put("backImg\"; filename=\"" + backFile.getName(), RequestBody.create(MediaType.parse("image/*"), backFile));

        HttpRequest.getApiService()
                .postVipIdentity(pictures)
                .compose(this.<VipIdentityBean>showLoadingDialog(VipIdentityBean.class))
                .compose(getV().<VipIdentityBean>bindToLifecycle())
                .subscribe(new ApiSubscriber<VipIdentityBean>(getV(), true, true) {
                    @Override
                    public void onSuccess(VipIdentityBean vipIdentityBean) {
                        // No data from the response is used; success simply closes the screen.
                        getV().finish();
                    }
                });
    }


}
