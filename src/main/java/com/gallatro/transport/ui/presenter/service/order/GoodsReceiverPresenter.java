/*
 * Handles the delivery step of an order for GoodsReceiverActivity. It loads the order details and
 * compresses the chosen photos with Luban. Each photo gets an ImageCompressListener that uploads
 * it and collects its key, and the keys reach the activity through updateImgToQiNiuSuc.
 * postOrderDelivered sends the order id, extra costs as JSON and up to nine image values, then
 * finishes the activity on success.
 */
package com.gallatro.transport.ui.presenter.service.order;

import android.os.Environment;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.base.BaseBean;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.GlobalOrderInfoBean;
import com.gallatro.transport.domain.OrderExtraBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.service.GoodsReceiverActivity;
import com.gallatro.transport.utils.cache.UserLoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;

public class GoodsReceiverPresenter extends BasePresenter<GoodsReceiverActivity> {

    public GoodsReceiverPresenter() {
    }

    public void postDriverOrderInfo(String orderId) {
        HttpRequest.getApiService().postDriverOrderInfo(orderId).compose(
                showLoadingDialog(GlobalOrderInfoBean.class)).compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<GlobalOrderInfoBean>(getV(), true) {
                    @Override
                    public void onSuccess(GlobalOrderInfoBean bean) {
                        getV().postDriverOrderInfoSuc(bean);
                    }
                });
    }

    /**
     * orderExtras and imgUrls must not be null, but either may be empty, in which case the
     * matching parameters are left out.
     */
    public void postOrderDelivered(String orderId, List<OrderExtraBean> orderExtras, List<String> imgUrls) {
        String orderExtraJson = extraBean2Json(orderExtras);
        Map<String, String> params = new HashMap<>();
        params.put("token", UserLoginManager.getToken());
        params.put("orderId", orderId);
        if (!TextUtils.isEmpty(orderExtraJson))
            params.put("additionalCosts", orderExtraJson);
        // Each image fills its own numbered field in list order, so at most nine are sent and any
        // beyond the ninth are dropped; with three images only checkUpPOne to checkUpPThr are set.
        if (imgUrls.size()>0)
            params.put("checkUpPOne", imgUrls.get(0));
        if (imgUrls.size()>1)
            params.put("checkUpPTwo", imgUrls.get(1));
        if (imgUrls.size()>2)
            params.put("checkUpPThr", imgUrls.get(2));
        if (imgUrls.size()>3)
            params.put("checkUpPFour", imgUrls.get(3));
        if (imgUrls.size()>4)
            params.put("checkUpPFive", imgUrls.get(4));
        if (imgUrls.size()>5)
            params.put("checkUpPSix", imgUrls.get(5));
        if (imgUrls.size()>6)
            params.put("checkUpPSeven", imgUrls.get(6));
        if (imgUrls.size()>7)
            params.put("checkUpPEight", imgUrls.get(7));
        if (imgUrls.size()>8)
            params.put("checkUpPNine", imgUrls.get(8));
        HttpRequest.getApiService().postOrderDelivered(params).compose(showLoadingDialog(BaseBean.class))
                .compose(getV().bindToLifecycle()).subscribe(new ApiSubscriber<BaseBean>(getV(), true) {
            @Override
            public void onSuccess(BaseBean bean) {
                getV().finish();
            }
        });
    }

    /**
     * Builds a flat JSON object from the entries that have both a message and an amount; the
     * message is quoted as JSON. For example, message "toll" with money "20" gives {"toll":"20"}.
     * Returns null when no entry qualifies.
     */
    private String extraBean2Json(List<OrderExtraBean> orderExtras) {
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        for (OrderExtraBean item : orderExtras) {
            if (!TextUtils.isEmpty(item.getExtraMoney()) && !TextUtils.isEmpty(item.getExtraMsg())) {
                builder.append(JSONObject.quote(item.getExtraMsg()));
                builder.append(":");
                builder.append("\"");
                builder.append(item.getExtraMoney());
                builder.append("\"");
                builder.append(",");
            }
        }
        // Drops the last character: the trailing comma after at least one entry, or the opening
        // brace when none qualified, which leaves "}" after the next append.
        builder.delete(builder.length() - 1, builder.length());
        builder.append("}");
        String str = builder.toString();
        // No qualifying entry yields "}", which this check turns into null; the length test also
        // rejects any result of three characters or fewer.
        if (str.equals("}")||str.length()<=3)
            return null;
        else
            return str;
    }

    /**
     * Shows the loading dialog, then starts one asynchronous Luban job per path; the listeners
     * dismiss the dialog when the collected keys match the batch target.
     */
    public void imgToLuban(final List<String> pathList) {
        getV().showLoadingDialog(true);
        // Shared by all listeners of this batch, each of which appends its uploaded key here.
        final List comFiles=new ArrayList<String>();
        // A copy: the caller appends the add tile to pathList after this call.
        final List<String> picked = new ArrayList<>(pathList);
        for (String path : pathList) {
            Luban.with(getV())
                    .load(path)
                    .ignoreBy(100)
                    .setTargetDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/外运通/cache/")
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new ImageCompressListener(this, comFiles, picked)).launch();

        }
    }

}
