/*
 * Backs the send-goods form in SendGoodsActivity. It loads the car type list, prices a trip
 * between two coordinate pairs, uploads a batch of images to Qiniu cloud storage, and places the
 * order. Placing an order takes two stages: the caller first fills a shared map with address,
 * time, car and payment entries, then checkParams validates those keys and the form strings,
 * copies the strings into the same map and posts it. Validation stops at the first failing check
 * with a single toast. Network results reach the view through its Suc callbacks.
 */
package com.gallatro.transport.ui.presenter.client.sendgoods;

import android.text.TextUtils;
import android.util.Log;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;

import com.gallatro.transport.R;
import com.gallatro.transport.application.TransPortApplication;
import com.gallatro.transport.base.BasePresenter;
import com.gallatro.transport.domain.CalCostBean;
import com.gallatro.transport.domain.CarInfoBean;
import com.gallatro.transport.domain.PlaceOrdersBean;
import com.gallatro.transport.net.HttpRequest;
import com.gallatro.transport.ui.activity.client.sendgoods.SendGoodsActivity;
import com.gallatro.transport.utils.cache.UserLoginManager;
import com.vincent.filepicker.filter.entity.BaseFile;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SendGoodsPresenter extends BasePresenter<SendGoodsActivity> {

    /**
     * 下载车型选择列表
     */
    public void postCatInfoList() {
        // The CarInfoBean result is passed unchanged to postCatInfoListSuc.
        HttpRequest.getApiService().postCarInfo()
                .compose(showLoadingDialog(CarInfoBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CarInfoBean>(getV(), true) {
                    @Override
                    public void onSuccess(CarInfoBean data) {
                        getV().postCatInfoListSuc(data);
                    }
                });
    }

    /**
     * 计算运费
     *
     * @param startLongitude
     * @param startLatitude
     * @param destinationLongitude
     * @param destinationLatitude
     */
    public void postCalCost(String startLongitude, String startLatitude,
                            String destinationLongitude, String destinationLatitude,
                            String carType, String tailPlate, String openTheTop, String distance) {
        // Pricing needs both coordinates of both ends, plus car type and tail plate. If any of
        // them is empty, the method returns silently without a toast. openTheTop and distance
        // may be empty.
        if (TextUtils.isEmpty(startLongitude) || TextUtils.isEmpty(startLatitude)
                || TextUtils.isEmpty(destinationLongitude) || TextUtils.isEmpty(destinationLatitude)
                || TextUtils.isEmpty(carType) || TextUtils.isEmpty(tailPlate)) {
            return;
        }
        // Each end is sent as one "longitude,latitude" string; for example, longitude 121.47 and
        // latitude 31.23 become "121.47,31.23".
        String from = startLongitude + "," + startLatitude;
        String to = destinationLongitude + "," + destinationLatitude;
        XLog.e("the from is" + from);
        XLog.e("the to is" + to);
        XLog.e("the cartType is" + carType);
        XLog.e("the tailPlate is" + tailPlate);

        // openTheTop and distance are sent as given, possibly empty, and the CalCostBean result
        // goes to postCalCostSuc.
        HttpRequest.getApiService().postCalCost(from, to, carType, tailPlate, openTheTop, distance)
                .compose(showLoadingDialog(CalCostBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<CalCostBean>(getV(), true) {
                    @Override
                    public void onSuccess(CalCostBean data) {
                        getV().postCalCostSuc(data);
                    }
                });
    }


    /**
     * 格式化填写的数据
     *
     * @param goods                名称
     * @param poNum                po单号
     * @param shippingMark         唛头
     * @param quantity             件数
     * @param packing              包装
     * @param stere                立方
     * @param singleLength         单长
     * @param singleWidthInput     单宽
     * @param singleHeight         单高
     * @param weight               总重量
     * @param remark               特殊要求
     * @param otherContacts        货物联系人
     * @param cost                 总运费
     * @param prepay               预付费用
     * @param deliverGoodsCity     送货城市
     * @param deliverGoodsArea     送货地址
     * @param distance             总距离
     * @param params               数据集合准备上传
     */
    public void checkParams(String goods, String poNum, String shippingMark, String quantity,
                            String packing, String stere, String singleLength,
                            String singleWidthInput, String singleHeight, String weight,
                            String remark, String otherContacts, String cost, String prepay,
                            String deliverGoodsCity, String deliverGoodsArea, double distance, Map<String, String> params) {
        // The checks short-circuit in this order, so only the first missing item is toasted: start
        // address, end address, the required form strings from goods to prepay, pickup time,
        // arrival time, car, delivery area, then payment. Map checks test only that a key exists,
        // so a key holding an empty string passes. poNum, shippingMark, packing, remark,
        // otherContacts and deliverGoodsCity are not checked and may be empty.
        if (!checkStartAddressParams(params)
                || !checkEndAddressParams(params)
                || !checkParams(goods, getV().getString(R.string.text_input_name))
                || !checkParams(quantity, getV().getString(R.string.text_input_num))
                || !checkParams(stere, getV().getString(R.string.text_input_goods_cubic))
                || !checkParams(singleLength, getV().getString(R.string.text_input_singlelength))
                || !checkParams(singleWidthInput, getV().getString(R.string.text_input_goods_singlewidth))
                || !checkParams(singleHeight, getV().getString(R.string.text_input_singleheight))
                || !checkParams(weight, getV().getString(R.string.text_input_goods_weight))
                || !checkParams(cost, getV().getString(R.string.text_input_all_cost))
                || !checkParams(prepay, getV().getString(R.string.text_input_pre_cost))
                || !checkExtractTime(params)
                || !checkArrivalTime(params)
                || !checkCar(params)
                || !checkDeliverGoodsArea(deliverGoodsArea)
                || !checkPay(params))
            return;
        // Fields are written into the caller's own map, so after a call it holds both the caller's
        // entries and these, and a later call overwrites them. distance is the double turned into
        // text; for example, 12.5 becomes "12.5".
        params.put("distance", String.valueOf(distance));
        params.put("goods", goods);
        params.put("poNum", poNum);
        params.put("shippingMark", shippingMark);
        params.put("quantity", quantity);
        params.put("packing", packing);
        params.put("stere", stere);
        params.put("singleLength", singleLength);
        params.put("singleHeight", singleHeight);
        // Form names differ from request keys here: singleWidthInput is sent as singleWidth, and
        // weight is sent as allWeight.
        params.put("singleWidth", singleWidthInput);
        params.put("allWeight", weight);
        params.put("remark", remark);
        // The token is read from UserLoginManager at send time and replaces any token entry
        // already in the map.
        params.put("token", UserLoginManager.getToken());
        params.put("otherContacts", otherContacts);
        params.put("cost", cost);
        params.put("prepay", prepay);
        params.put("deliverGoodsCity", deliverGoodsCity);
        params.put("deliverGoodsArea", deliverGoodsArea);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // 日志中不输出 token
            if ("token".equals(entry.getKey())) continue;
            XLog.d("key= " + entry.getKey() + " and value= " + entry.getValue());
        }
        // The response parses as PlaceOrdersBean and goes to postPlaceOrdersSuc.
        HttpRequest.getApiService().postPlaceOrders(params)
                .compose(showLoadingDialog(PlaceOrdersBean.class))
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<PlaceOrdersBean>(getV(), true) {
                    @Override
                    public void onSuccess(PlaceOrdersBean data) {
                        getV().postPlaceOrdersSuc(data);
                        // On success the dialog is dismissed explicitly, after the view callback
                        // has run.
                        getV().dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // super.onError keeps ApiSubscriber's own error handling, and the dialog
                        // is dismissed after it.
                        super.onError(t);
                        getV().dismissLoadingDialog();
                    }
                });
    }

    /**
     * Shared empty check for the form strings: a null or empty value shows emptyTip and returns
     * false, and anything else returns true. Whitespace-only text counts as filled, because
     * TextUtils.isEmpty checks only null and length.
     */
    private boolean checkParams(String data, String emptyTip) {
        if (TextUtils.isEmpty(data)) {
            getV().showTs(emptyTip);
            return false;
        }
        return true;
    }

    /**
     * All five keys must be present: entrustment, entrustmentPhone, startingAddress and both
     * startingAddress coordinates. Their values are not inspected, and any missing key gives the
     * same toast.
     */
    private boolean checkStartAddressParams(Map<String, String> params) {
        if (params.containsKey("entrustment") && params.containsKey("entrustmentPhone")
                && params.containsKey("startingAddress") && params.containsKey("startingAddressLatitude")
                && params.containsKey("startingAddressLongitude")) {
            return true;
        } else {
            getV().showTs("请填写提货详情地址");
            return false;
        }
    }

    /**
     * Needs receiver, receiverPhone, receivingAddress and both receivingAddress coordinates as
     * keys. Values are not inspected, and any one missing gives the same toast.
     */
    private boolean checkEndAddressParams(Map<String, String> params) {
        if (params.containsKey("receiver") && params.containsKey("receiverPhone")
                && params.containsKey("receivingAddress") && params.containsKey("receivingAddressLatitude")
                && params.containsKey("receivingAddressLongitude")) {
            return true;
        } else {
            getV().showTs("请填写送货详情地址");
            return false;
        }
    }

    /**
     * Only the presence of extractTime is checked, not its format or how it relates to
     * expectedArrivalTime.
     */
    private boolean checkExtractTime(Map<String, String> params) {
        if (params.containsKey("extractTime")) {
            return true;
        } else {
            getV().showTs("请填写提货送达时间");
            return false;
        }
    }

    /**
     * Only the presence of expectedArrivalTime is checked, not its value.
     */
    private boolean checkArrivalTime(Map<String, String> params) {
        if (params.containsKey("expectedArrivalTime")) {
            return true;
        } else {
            getV().showTs("请填写预计送达时间");
            return false;
        }
    }

    /**
     * This check reads the string argument rather than the map, because deliverGoodsArea is copied
     * into params only after validation.
     */
    private boolean checkDeliverGoodsArea(String deliverGoodsArea) {
        if (!TextUtils.isEmpty(deliverGoodsArea)) {
            return true;
        } else {
            getV().showTs("请完善货物达到地点");
            return false;
        }
    }

    /**
     * carType must already be in the map, since checkParams itself never writes that key.
     */
    private boolean checkCar(Map<String, String> params) {
        if (params.containsKey("carType")) {
            return true;
        } else {
            getV().showTs("请确认车型");
            return false;
        }
    }

    /**
     * Both prepay and payWay must be present. prepay is looked up before the form's prepay string
     * is copied in, so the caller has to have put it already.
     */
    private boolean checkPay(Map<String, String> params) {
        if (params.containsKey("prepay") && params.containsKey("payWay")) {
            return true;
        } else {
            getV().showTs("请确认支付信息");
            return false;
        }
    }

    private static final String TEMP_DATA_KEY = "temp_key_data";

    private void saveTempData(String data) {
        SharedPref.getInstance(TransPortApplication.getInstance()).putString(TEMP_DATA_KEY, data);
    }


    /**
     * 上传多图到七牛
     *
     * @param imgPathList
     */
    public void updateImgToQiNiu(List<BaseFile> imgPathList) {
        // Keys of finished uploads collect here in callback order, which need not match the order
        // of imgPathList.
        List<String> qiniuPathList = new ArrayList<>();
        // The batch counts as done once this many keys are collected; for example, with three
        // files the third successful callback makes the size 3 and fires updateImgToQiNiuSuc.
        int fileCount = imgPathList.size();
        // One loading dialog covers the whole batch. It is dismissed when the last key arrives or
        // when an upload fails.
        getV().showLoadingDialog(true);
        // Each file gets its own put call, with the application's current token and a key from
        // getFileName(file.getPath()).
        for (BaseFile file : imgPathList) {
            // 只记录是否已获取上传凭证，不输出凭证本身
            Log.d("getUploadToken", "onSuccess: "+!TextUtils.isEmpty(TransPortApplication.getInstance().getQiNiuToken()));
            TransPortApplication.getInstance().getUploadManager().put(file.getPath(),
                    getFileName(file.getPath()), TransPortApplication.getInstance().getQiNiuToken(), (key, info, response) -> {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                            try {
                                qiniuPathList.add(key);
                                Log.d("------------------", "updateImgToQiNiu: "+qiniuPathList.toString());
                                Log.d("------------------", "imgPathList: "+imgPathList.toString());
                                // A failed upload adds no key, so after any failure the size
                                // cannot reach fileCount and updateImgToQiNiuSuc is not called for
                                // this batch.
                                if (qiniuPathList.size() == fileCount) {
                                    getV().updateImgToQiNiuSuc(qiniuPathList);
                                    getV().dismissLoadingDialog();
                                }
                            } catch (Exception e) {
                                Log.i("qiniu", "Upload Success" + e.getMessage());
                                e.printStackTrace();
                            }
                        } else {
                            // A failure dismisses the shared dialog and shows info.error as a
                            // toast, while other uploads in the batch may still be pending.
                            Log.i("qiniu", "Upload Fail");
                            getV().dismissLoadingDialog();
                            getV().showTs(info.error);
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
                    }, null);
        }
    }

}
