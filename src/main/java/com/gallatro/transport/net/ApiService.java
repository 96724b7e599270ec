/*
 * Declares the transport backend's HTTP endpoints for Retrofit. Each method returns a Flowable, so
 * the request is built from the annotated fields, map or parts and is sent when the Flowable is
 * subscribed. Relative routes resolve against the base URL that HttpRequest.getApiService passes
 * to Retrofit. Every method except postDriverDetail and getQiNiuToken wraps its bean in
 * SimpleResponse, which is the input type HttpTransformer and HttpFlowableTransformer expect;
 * those two methods emit their bean bare. Several methods take their whole route as an encoded
 * @Path argument, and the String constants are relative routes of that shape.
 */
package com.gallatro.transport.net;

import com.gallatro.transport.base.BaseBean;
import com.gallatro.transport.domain.CalCostBean;
import com.gallatro.transport.domain.CarInfoBean;
import com.gallatro.transport.domain.CenterBean;
import com.gallatro.transport.domain.ClientOrderBean;
import com.gallatro.transport.domain.DealDetailBean;
import com.gallatro.transport.domain.DriverDetailBean;
import com.gallatro.transport.domain.DriverOrdersBean;
import com.gallatro.transport.domain.EvaluateOrderBean;
import com.gallatro.transport.domain.GlobalOrderInfoBean;
import com.gallatro.transport.domain.LoginBean;
import com.gallatro.transport.domain.MineInfoBean;
import com.gallatro.transport.domain.MyVipBean;
import com.gallatro.transport.domain.OrderLocationResultBean;
import com.gallatro.transport.domain.OrderNotifiedBean;
import com.gallatro.transport.domain.PayOrderBean;
import com.gallatro.transport.domain.PlaceOrdersBean;
import com.gallatro.transport.domain.QiNiuTokenBean;
import com.gallatro.transport.domain.RecentBean;
import com.gallatro.transport.domain.ShippedOrdersBean;
import com.gallatro.transport.domain.VipIdentityBean;
import com.gallatro.transport.domain.WithdrawBean;
import com.gallatro.transport.domain.DownloadBean;
import com.gallatro.transport.domain.sendGoods.CostDetailListBean;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    String REGISTER_SEND_CODE_URL = "CDlogin/sendMessage";
    String FORGOT_PWD_SEND_CODE_URL = "CDlogin/sendForgotMessage";
    String MODIFY_PWD_SEND_CODE_URL = "CDlogin/sendModifyMessage";

    String REGISTER_URL = "CDlogin/register";
    String FORGOT_PWD_URL = "CDlogin/forgotPassword";
    String MODIFY_PWD_URL = "CDlogin/modifyPassword";

    /**
     * The Driver and Customer routes of each pair differ only in their first segment, so a caller
     * can choose one by role and keep the same fields and response bean.
     */
    String SERVICE_DEAL_DETAIL = "Driver/myJournals";
    String CLIENT_DEAL_DETAIL = "Customer/myJournals";
    String SERVICE_WITHDRAW = "Driver/withdrawMoney";
    String CLIENT_WITHDRAW = "Customer/withdrawMoney";


    /**
     * A profile read through postMineInfo posts no fields of its own, so after interception its
     * body holds at most the token. Writes go through a postSaveMineInfo overload, either with a
     * field map or with multipart parts that include image files.
     */
    String MINE_INFO_SERVICE_GET = "Driver/myInformation";
    String MINE_INFO_SERVICE_COMMIT = "Driver/editInformationPost";
    String MINE_INFO_CLIENT_GET = "Customer/myInformation";
    String MINE_INFO_CLIENT_COMMIT = "Customer/editInformationPost";


    /**
     * 登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("CDlogin/Login")
    Flowable<SimpleResponse<LoginBean>> postLogin(@Field("mobPhone") String phone,
                                                  @Field("password") String pwd);

    /**
     * 获取验证码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("{sendMessageUrl}")
    Flowable<SimpleResponse<NullBean>> postVerCode(@Path(value = "sendMessageUrl", encoded = true) String sendMessageUrl,
                                                   @Field("mobPhone") String mobPhone);

    /**
     * 注册/修改/忘记密码
     *
     * @return
     */
    @FormUrlEncoded
    @POST("{regForgotModifyUrl}")
    Flowable<SimpleResponse<NullBean>> postRegForgotModify(@Path(value = "regForgotModifyUrl", encoded = true) String regForgotModifyUrl,
                                                           @Field("mobPhone") String phone,
                                                           @Field("verCode") String vercode,
                                                           @Field("password") String pwd,
                                                           @Field("confirmPassword") String conPwd,
                                                           @Field("identityCard") String idCode,
                                                           @Field("customerName") String realName);

    /**
     * 司机订单列表
     *
     * @param type
     * @param pageNo
     * @param startTime
     * @param endTime
     * @return
     */
    @FormUrlEncoded
    @POST("Driver/myOrders")
    Flowable<SimpleResponse<DriverOrdersBean>> postDriverOrderList(@Field("type") String type,
                                                                   @Field("page") int pageNo,
                                                                   @Field("startTime") String startTime,
                                                                   @Field("endTime") String endTime);

    /**
     * 异常订单反馈
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Customer/abnormalOrder")
    Flowable<SimpleResponse<EvaluateOrderBean>> postFeedBackOrder(@FieldMap Map<String, String> map);


    /**
     * 评价订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Customer/evaluateOrder")
    Flowable<SimpleResponse<EvaluateOrderBean>> postEvaluateOrder(@FieldMap Map<String, String> map);

    /**
     * 取消订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Customer/cancelOrder")
    Flowable<SimpleResponse<BaseBean>> postCancelOrder(@Field("orderId") String orderId);

    /**
     * 下单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Customer/placeOrders")
    Flowable<SimpleResponse<PlaceOrdersBean>> postPlaceOrders(@FieldMap Map<String, String> map);


    /**
     * 接单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Driver/confirmDispatch")
    Flowable<SimpleResponse<BaseBean>> postReceiverOrder(@Field("orderId") String orderId);


    /**
     * 送达回调
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Driver/orderDelivered")
    Flowable<SimpleResponse<BaseBean>> postOrderDelivered(@FieldMap Map<String, String> map);

    /**
     * 更新经纬度
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Location/updateLocation")
    Flowable<SimpleResponse<BaseBean>> postUpdateLocation(@Field("longitude") double longitude,@Field("latitude") double latitude);

    /**
     * 装货
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Driver/loadGoods")
    Flowable<SimpleResponse<NullBean>> postLoadGoods(@Field("orderId") String orderId);

    /**
     * 菜单 2
     *
     * @return
     */
    @POST("Driver/myCenter")
    Flowable<SimpleResponse<CenterBean>> postDriverCenter();

    /**
     * 司机首页
     *
     * @return
     */
    @POST("Driver/driverHome")
    Flowable<SimpleResponse<RecentBean>> postDriverHome();

    /**
     * 菜单 1
     *
     * @return
     */
    @POST("Customer/myCenter")
    Flowable<SimpleResponse<CenterBean>> postCustomerCenter();


    /**
     * 查看司机信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("/Customer/driverDetail")
    Flowable<DriverDetailBean> postDriverDetail(@Field("driverId") String driverId);


    /**
     * 途径判断
     *
     * @return
     */
    @POST("/Customer/orderNotified")
    Flowable<SimpleResponse<OrderNotifiedBean>> postOrderNotified();

    /**
     * 客户订单列表
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Customer/myOrders")
    Flowable<SimpleResponse<ClientOrderBean>> postClientOrder(@Field("orderStatus") String orderStatus);

    /**
     * 车型
     *
     * @return
     */
    @POST("Car/carsInfo")
    Flowable<SimpleResponse<CarInfoBean>> postCarInfo();

    /**
     * 费用明细
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Customer/costDetails")
    Flowable<SimpleResponse<CostDetailListBean>> postCostDetail(@Field("distance") String distance, @Field("calCost") String calCost);

    /**
     * 一键支付VIP欠款
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Customer/payVIPArrears")
    Flowable<SimpleResponse<PayOrderBean>> postOneKeyPay(@Field("payWay") String payWay);

    /**
     * 获取我的vip 数据
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Customer/myVIP")
    Flowable<SimpleResponse<MyVipBean>> postMyVip(@Field("page") int page,@Field("pageSize") int pageSize);


    /**
     * 充值
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Customer/recharge")
    Flowable<SimpleResponse<PayOrderBean>> postRecharge(@Field("payWay") String payWay, @Field("money") String money);

    /**
     * 重新支付订单
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Customer/payOrder")
    Flowable<SimpleResponse<PayOrderBean>> postOrderPay(@Field("payWay") String payWay, @Field("orderId") String orderId);

    /**
     * 申请时判断
     *
     * @return
     */
    @POST("Customer/applyVIP")
    Flowable<SimpleResponse<NullBean>> postIsCanApplyVip();

    /**
     * 货物信息
     *
     * @return
     */
    @POST("Customer/VIPArea")
    Flowable<SimpleResponse<ShippedOrdersBean>> postShippedOrders();

    /**
     * 获取七牛的token
     *
     * @return
     */
    @FormUrlEncoded
    @POST("CDlogin/getSevenCowToken")
    Flowable<QiNiuTokenBean> getQiNiuToken(@Field("toke1n") String token);

    /**
     * 客户首页
     *
     * @return
     */
    @POST("Customer/customerHome")
    Flowable<SimpleResponse<RecentBean>> postCustomerOrder();

    /**
     * VIP身份认证
     *
     * @param grids
     * @return
     */
    @Multipart
    @POST("Customer/proveIdentity")
    Flowable<SimpleResponse<VipIdentityBean>> postVipIdentity(@PartMap Map<String, RequestBody> grids);

    /**
     * 调用计价的方法
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Customer/calCost")
    Flowable<SimpleResponse<CalCostBean>> postCalCost(@Field("from") String from, @Field("to") String to,
                                                      @Field("carType") String carType,
                                                      @Field("tailPlate") String tailPlate,
                                                      @Field("openTheTop") String openTheTop,
                                                      @Field("distance") String distance);

    /**
     * 停留司机下派
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Driver/orderInfo")
    Flowable<SimpleResponse<GlobalOrderInfoBean>> postDriverOrderInfo(@Field("orderId") String orderId);


    /**
     * 停留客户下派
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Customer/orderInfo")
    Flowable<SimpleResponse<GlobalOrderInfoBean>> postCustomerOrderInfo(@Field("orderId") String orderId);

    /**
     * 查看订单位置
     *
     * @return
     */
    @FormUrlEncoded
    @POST("Location/orderLocation")
    Flowable<SimpleResponse<OrderLocationResultBean>> postOrderLocation(@Field("orderId") String orderId);

    /**
     * 获取文件想相关属性
     *
     * @param urlAddress
     * @return
     */
    @Streaming
    @GET
    Flowable<SimpleResponse<DownloadBean>> downloadFile(@Url String urlAddress);

    /**
     * 送达时上传文件
     *
     * @return
     */
    @Multipart
    @POST("Driver/orderDelivered")
    Flowable<SimpleResponse<BaseBean>> uploadFiles(@Part("orderId") RequestBody rbOrderId, @Part("additionalCosts") RequestBody rbAdditionalCosts,
                                                   @Part MultipartBody.Part image1, @Part MultipartBody.Part image2, @Part MultipartBody.Part videoFile);

    /**
     * 个人中心
     *
     * @return
     */
    @POST("{mineInfoUrl}")
    Flowable<SimpleResponse<MineInfoBean>> postMineInfo(@Path(value = "mineInfoUrl", encoded = true) String mineInfoUrl);

    /**
     * 个人中心
     *
     * @return
     */
    @FormUrlEncoded
    @POST("{mineInfoUrl}")
    Flowable<SimpleResponse<MineInfoBean>> postSaveMineInfo(@Path(value = "mineInfoUrl", encoded = true) String mineInfoUrl, @FieldMap Map<String, String> map);

    /**
     * 个人中心，有图片的方法
     *
     * @param mineInfoUrl
     * @param token
     * @param realName
     * @param phone
     * @param sex
     * @param aliAccount
     * @param weChat
     * @param files
     * @return
     */
    @Multipart
    @POST("{mineInfoUrl}")
    Flowable<SimpleResponse<MineInfoBean>> postSaveMineInfo(@Path(value = "mineInfoUrl", encoded = true) String mineInfoUrl,
                                                            @Part("token") RequestBody token,
                                                            @Part("customerName") RequestBody realName,
                                                            @Part("mobPhone") RequestBody phone,
                                                            @Part("gender") RequestBody sex,
                                                            @Part("alipayNum") RequestBody aliAccount,
                                                            @Part("wechatNum") RequestBody weChat,
                                                            @Part List<MultipartBody.Part> files);

    /**
     * 提现接口
     *
     * @param url
     * @param money
     * @param payWay
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Flowable<SimpleResponse<WithdrawBean>> postWithdraw(@Path(value = "url", encoded = true) String url, @Field("money") String money, @Field("payWay") String payWay);

    /**
     * 交易明细接口
     *
     * @param url
     * @param pageNo
     * @param pageSize
     * @param startTime
     * @param endTime
     * @return
     */
    @FormUrlEncoded
    @POST("{url}")
    Flowable<SimpleResponse<DealDetailBean>> postDealDetail(@Path(value = "url", encoded = true) String url,
                                                            @Field("pageNo") int pageNo,
                                                            @Field("pageSize") int pageSize,
                                                            @Field("startTime") String startTime,
                                                            @Field("endTime") String endTime);
}
