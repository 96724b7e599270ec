/*
 * Shows an order that is waiting for payment and lets the client pay it. initData reads the order
 * id from the intent, asks OrderPayPresenter for the order, and sets up the extra-cost list and a
 * three-column picture grid. getOrderInfoSuc is the public callback for the loaded order: it fills
 * the views, stores the phone numbers and computes the amount due with getNeedCost. The submit
 * button opens PayDialog with that amount and sends the chosen pay way to postOrderPay.
 * postOrderPaySuc then starts WeChat Pay or Alipay, and a PayFinishEvent on the bus closes the
 * screen.
 */
package com.gallatro.transport.ui.activity.client.order;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.GlobalOrderInfoBean;
import com.gallatro.transport.domain.PayOrderBean;
import com.gallatro.transport.domain.event.PayFinishEvent;
import com.gallatro.transport.domain.AdditionalCostBean;
import com.gallatro.transport.ui.activity.preview.PreviewImgView;
import com.gallatro.transport.ui.adapter.client.order.PayDeliveryAdapter;
import com.gallatro.transport.ui.adapter.service.order.PicShowAdapter;
import com.gallatro.transport.ui.presenter.client.order.child.OrderPayPresenter;
import com.gallatro.transport.utils.ImageUtils;
import com.gallatro.transport.utils.WechatHelper;
import com.gallatro.transport.widget.PayDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OrderPayActivity extends BaseActivity<OrderPayPresenter> {


  @BindView(R.id.tv_pay_pic)
  CircleImageView mIvPayPic;
  @BindView(R.id.tv_pay_msg)
  TextView mTvPayMsg;
  @BindView(R.id.tv_pay_tel)
  TextView mTvPayCustomer;
  @BindView(R.id.tv_pay_driver)
  TextView mTvPayDriver;
  @BindView(R.id.tv_waiting_status)
  TextView mTvWaitingStatus;
  @BindView(R.id.tv_pay_name)
  TextView mTvPayName;
  @BindView(R.id.tv_pay_start)
  TextView mTvPayStart;
  @BindView(R.id.tv_pay_end)
  TextView mTvPayEnd;
  @BindView(R.id.tv_pay_freight)
  TextView mTvPayFreight;
  @BindView(R.id.tv_pay_number)
  TextView mTvPayNumber;
  @BindView(R.id.rlv_pay_delivery)
  RecyclerView mRlvPayDelivery;
  @BindView(R.id.tv_pay_info)
  LinearLayout mTvPayInfo;
  @BindView(R.id.id_tv_pay_tips)
  TextView mIdTvPayTips;
  @BindView(R.id.tv_pay_unit)
  TextView mTvPayUnit;
  @BindView(R.id.tv_pay_count)
  TextView mTvPayCount;
  @BindView(R.id.tv_order_feedback)
  TextView mTvOrderFeedback;
  @BindView(R.id.tv_pay_post_tips)
  TextView mTvPayPostTips;
  @BindView(R.id.bt_pay_submit)
  Button mBtPaySubmit;
  @BindView(R.id.rlv_pay_pics)
  RecyclerView mRlvPayPics;
  private PayDeliveryAdapter mPayDeliveryAdapter;
  private String mHxId;
  private String mHxImNumber;
  /**
   * The driver and emergency numbers are set in getOrderInfoSuc and stay null until it runs; the
   * tv_pay_driver and tv_pay_tel clicks dial them.
   */
  private String mTellNumberDriver;
  private String mTellNumberEmergency;
  /**
   * This is the amount due as formatted by getNeedCost, such as "77.50". It stays null until the
   * order is loaded and is the amount PayDialog shows.
   */
  private String mAllCost;
  /**
   * The order id is read from the "orderId" extra and reused for the info request, payment and
   * feedback.
   */
  private String mOrderId;
  private PicShowAdapter mPicShowAdapter;


  @Override
  public void initData(Bundle savedInstanceState) {
    setTitleBar(getString(R.string.text_order_confirm));
    // The id arrives under the "orderId" extra written by toOrderPayActivity. Without that extra
    // it is null and is still passed on to the presenter.
    mOrderId = getIntent().getStringExtra("orderId");
    getP().getOrderInfo(mOrderId);
    initDeliveryAdapter();
    mTvPayPostTips.setText(getString(R.string.text_your_pic));
    registerFinishByPay();
    initPics();
  }


  private void initPics() {
    mPicShowAdapter = new PicShowAdapter(context);
    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
    mRlvPayPics.setLayoutManager(gridLayoutManager);
    mRlvPayPics.setAdapter(mPicShowAdapter);

    // A tap on a picture opens the preview with model, the picture string itself, so exactly the
    // tapped entry is shown.
    mPicShowAdapter.setRecItemClick(new RecyclerItemCallback<String, PicShowAdapter.PicUploadHolder>() {
      @Override
      public void onItemClick(int position, String model, int tag, PicShowAdapter.PicUploadHolder holder) {
        super.onItemClick(position, model, tag, holder);
        PreviewImgView.toPreviewImgView(OrderPayActivity.this, model);
      }
    });
  }

  private void registerFinishByPay() {
    // Any PayFinishEvent posted on the shared bus closes this screen. bindToLifecycle ends the
    // subscription with the activity's lifecycle, so a later event does not reach a destroyed
    // activity.
    BusProvider.getBus()
        .toFlowable(PayFinishEvent.class)
        .compose(bindToLifecycle())
        .subscribe(event -> finish());
  }


  private void initDeliveryAdapter() {
    mPayDeliveryAdapter = new PayDeliveryAdapter(context);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
    mRlvPayDelivery.setLayoutManager(linearLayoutManager);
    mRlvPayDelivery.setAdapter(mPayDeliveryAdapter);
  }

  @Override
  public OrderPayPresenter newP() {
    return new OrderPayPresenter();
  }

  public static void toOrderPayActivity(Activity activity, String orderId) {
    Router.newIntent(activity)
        .to(OrderPayActivity.class)
        .putString("orderId", orderId)
        .launch();
  }


  /**
   * One handler serves all five clickable views, and the switch chooses the action by view id.
   */
  @OnClick({R.id.tv_pay_msg, R.id.tv_order_feedback, R.id.tv_pay_driver, R.id.bt_pay_submit, R.id.tv_pay_tel})
  public void onViewClicked(View view) {

    switch (view.getId()) {
      case R.id.tv_pay_driver:   //呼叫司机
        Kits.Phone.tell(OrderPayActivity.this, mTellNumberDriver);
        break;
      case R.id.tv_pay_tel:       //呼叫专线
        Kits.Phone.tell(OrderPayActivity.this, mTellNumberEmergency);
        break;
      case R.id.tv_pay_msg:
        Kits.Phone.tell(context, "13800000000");
        break;
      case R.id.tv_order_feedback:   //投诉专用
        // Opens the feedback screen for the same order id.
        OrderFeedBackActivity.toOrderFeedBackActivity(context, mOrderId);
        break;
      case R.id.bt_pay_submit:
        // The money value the dialog hands back is not used. Only the chosen pay way and mOrderId
        // go to postOrderPay.
        PayDialog.showDialog(OrderPayActivity.this, mAllCost)
            .setOnPayDialogClickListener((money, payWay) -> getP().postOrderPay(payWay, mOrderId));
        break;
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_order_pay;
  }

  public void getOrderInfoSuc(GlobalOrderInfoBean bean) {
    // A null bean leaves the screen unchanged. A non-null bean must carry non-null order info,
    // because every line below dereferences getOrderInfo().
    if (bean != null) {
      ImageUtils.loadUserPic(mIvPayPic, bean.getOrderInfo().getDriverPicture());
      // The presenter turns the raw status value into display text.
      mTvWaitingStatus.setText(getP().selectOrderStatus(bean.getOrderInfo().getOrderStatus()));
      mTvPayName.setText(String.format(getString(R.string.text_format_goods), bean.getOrderInfo().getGoods()));
      mTvPayStart.setText(bean.getOrderInfo().getStartingAddress());
      mTvPayEnd.setText(bean.getOrderInfo().getReceivingAddress());
      mTvPayFreight.setText(String.format(getString(R.string.text_order_cost_info),
          bean.getOrderInfo().getCost(), bean.getOrderInfo().getPrepay()));
      //计算总价
      mAllCost = getNeedCost(bean.getOrderInfo().getCost(),
          bean.getOrderInfo().getPrepay(), bean.getOrderInfo().getAdditionalCosts());
      mTvPayCount.setText(mAllCost);
      mPayDeliveryAdapter.setData(bean.getOrderInfo().getAdditionalCosts());

      mHxId = bean.getOrderInfo().getCustomerServiceHXNickname();
      mHxImNumber = bean.getOrderInfo().getCustomerServiceHXName();

      mTellNumberDriver = bean.getOrderInfo().getDriverMobPhone();
      mTellNumberEmergency = bean.getOrderInfo().getEmergencyTel();

//     拼拍照
      List<String> pics = new ArrayList<>();
      // Each of the nine picture slots is added only when it is non-empty, and TextUtils.isEmpty
      // is also true for null. Slot order is kept, so the grid shows 0 to 9 pictures with no gaps.
      if (!TextUtils.isEmpty(bean.getOrderInfo().getCheckUpPOne())) pics.add(bean.getOrderInfo().getCheckUpPOne());
      if (!TextUtils.isEmpty(bean.getOrderInfo().getCheckUpPTwo())) pics.add(bean.getOrderInfo().getCheckUpPTwo());
      if (!TextUtils.isEmpty(bean.getOrderInfo().getCheckUpPThr())) pics.add(bean.getOrderInfo().getCheckUpPThr());
      if (!TextUtils.isEmpty(bean.getOrderInfo().getCheckUpPFour())) pics.add(bean.getOrderInfo().getCheckUpPFour());
      if (!TextUtils.isEmpty(bean.getOrderInfo().getCheckUpPFive())) pics.add(bean.getOrderInfo().getCheckUpPFive());
      if (!TextUtils.isEmpty(bean.getOrderInfo().getCheckUpPSix())) pics.add(bean.getOrderInfo().getCheckUpPSix());
      if (!TextUtils.isEmpty(bean.getOrderInfo().getCheckUpPSeven())) pics.add(bean.getOrderInfo().getCheckUpPSeven());
      if (!TextUtils.isEmpty(bean.getOrderInfo().getCheckUpPEight())) pics.add(bean.getOrderInfo().getCheckUpPEight());
      if (!TextUtils.isEmpty(bean.getOrderInfo().getCheckUpPNine())) pics.add(bean.getOrderInfo().getCheckUpPNine());
      mPicShowAdapter.addData(pics);
    }
  }


  /**
   * @param cost      总价
   * @param prepay    预付
   * @param extraCost 额外费用
   * @return 需要付款的钱数
   */
  private String getNeedCost(String cost, String prepay, List<AdditionalCostBean> extraCost) {
    // Amount due is cost minus prepay plus every extra money value. Empty or null strings count as
    // 0, and a non-numeric string makes Double.parseDouble throw NumberFormatException. Example:
    // cost "100", prepay "30" and extras "5", "", "2.5" give 70 plus 7.5, so mTvPayNumber shows
    // "7.50" and the method returns "77.50".
    double needCost;
    double prepayCost;
    if (TextUtils.isEmpty(cost)) {
      needCost = 0;
    } else {
      needCost = Double.parseDouble(cost);
    }

    if (TextUtils.isEmpty(prepay)) {
      prepayCost = 0;
    } else {
      prepayCost = Double.parseDouble(prepay);
    }
    // Prepay is subtracted before extras are added. With cost empty, prepay "30" and no extras,
    // the result is "-30.00".
    needCost = needCost - prepayCost;
    double extra = 0;
    double extraSum = 0;
    // extraCost must not be null. An empty list adds nothing and shows an extras sum of "0.00".
    for (AdditionalCostBean bean : extraCost) {
      String money = bean.getMoney();
      if (!TextUtils.isEmpty(money)) {
        extra = Double.parseDouble(money);
      } else {
        extra = 0;
      }
      needCost += extra;
      extraSum += extra;

    }
    // The extras subtotal goes straight into a view, so this method has to run on the UI thread
    // after binding.
    mTvPayNumber.setText(String.format(getString(R.string.text_order_extra_money_format), String.format(Locale.US, "%.2f", extraSum)));
    // Locale.US keeps a dot as the decimal separator whatever the device locale, so the total
    // matches the extras text and can be parsed again.
    return String.format(Locale.US, "%.2f", needCost);
  }

  public void postOrderPaySuc(PayOrderBean bean) {
    PayOrderBean.PrepayInfoBean prepayInfo = bean.getPrepayInfo();
    // An empty or null pay way closes the screen without starting any payment. "2" starts WeChat
    // Pay with six fields from prepayInfo. Any other value is treated as Alipay and hands the
    // single signed order string to the presenter.
    if (TextUtils.isEmpty(bean.getPayWay())) {
      finish();
      return;
    }
    if (bean.getPayWay().equals("2")) {     //微信支付
      WechatHelper.getInstance().doWechatPay(prepayInfo.getAppid(), prepayInfo.getPartnerid(), prepayInfo.getPrepayid(), prepayInfo.getTimestamp(),
          prepayInfo.getNoncestr(), prepayInfo.getSign());
    } else {    //支付宝支付
      String signStr = prepayInfo.getAlipayOrderString();
      getP().doAliPay(this, signStr);
    }
  }
}
