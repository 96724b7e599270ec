/*
 * Screen for recording delivery of an order: it shows the order's details and contact numbers,
 * lets the user add extra-fee rows and up to 9 goods photos, and submits them. initData builds
 * both lists and asks the presenter for the order, whose answer arrives in postDriverOrderInfoSuc.
 * Photos chosen in the selector come back through onActivityResult and go to the presenter's
 * imgToLuban, while upload keys arrive in updateImgToQiNiuSuc. Submit sends the order id, the
 * adapter's fee rows and the keys held at that moment.
 */
package com.gallatro.transport.ui.activity.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.GlobalOrderInfoBean;
import com.gallatro.transport.domain.OrderExtraBean;
import com.gallatro.transport.ui.adapter.service.order.OrderExtraAdapter;
import com.gallatro.transport.ui.adapter.service.order.PicUploadAdapter;
import com.gallatro.transport.ui.presenter.service.order.GoodsReceiverPresenter;
import com.gallatro.transport.utils.ImageUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class GoodsReceiverActivity extends BaseActivity<GoodsReceiverPresenter> {

    @BindView(R.id.iv_waiting_pic)
    CircleImageView mIvWaitingPic;
    @BindView(R.id.tv_waiting_status)
    TextView mTvWaitingStatus;
    @BindView(R.id.tv_waiting_start)
    TextView mTvWaitingStart;
    @BindView(R.id.tv_waiting_end)
    TextView mTvWaitingEnd;
    @BindView(R.id.mt_waiting_goods_name)
    TextView mTvOrderGoodsName;
    @BindView(R.id.rlv_order_info_extra_list)
    RecyclerView mRlvOrderInfoExtraList;
    @BindView(R.id.tv_order_info_extra_cost)
    TextView mTvOrderInfoExtraCost;
    @BindView(R.id.tv_order_extra_cost)
    TextView mTvOrderExtraCost;
    @BindView(R.id.tv_order_all_cost)
    TextView mTvOrderAllCost;
    @BindView(R.id.tv_waiting_client)
    TextView mTvPhoneClient;
    @BindView(R.id.tv_waiting_send)
    TextView mTvPhoneSend;
    @BindView(R.id.rlv_goods_pics)
    RecyclerView mRlvGoodsPics;

    private PicUploadAdapter mPicUploadAdapter;
    private OrderExtraAdapter mOrderExtraAdapter;
    /**
     * Only chooses the title in initData.
     */
    private boolean isSeeOnly = false;
    /**
     * The three phone numbers stay null until postDriverOrderInfoSuc stores them.
     */
    private String mTelClient;
    private String mTelSend;
    private String mTelReceiver;
    //pic
    private ArrayList<String> mPicsList = new ArrayList<>();
    /**
     * Sentinel entry the adapter draws as the add button rather than a photo, so it must be
     * stripped before paths are used.
     */
    private static final String PIC_ADD_FLAG = "Ly";
    /**
     * Request code that onActivityResult matches to recognise the selector's result.
     */
    private static final int REQUEST_IMAGE = 0x11;
    private String mOrderId;
    /**
     * Upload keys sent on submit; replaced by updateImgToQiNiuSuc and pruned when a photo is
     * deleted.
     */
    private ArrayList<String> mQiNiuKeyList=new ArrayList<>();

    @OnClick({R.id.tv_order_extra_cost,
            R.id.bt_order_info_submit,
              R.id.tv_waiting_consignee,
                R.id.tv_waiting_send,
            R.id.tv_waiting_client,
            R.id.iv_waiting_pic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_order_extra_cost: {

                // Only one unconfirmed fee row may exist at a time: a new row is added only when
                // every existing row is already locked.
                for (OrderExtraBean orderExtraBean : mOrderExtraAdapter.getDataSource()) {
                    if (orderExtraBean.isIseditable()) {
                        showTs("请先勾选已经输入的额外费用");
                        return;
                    }
                }
                addInputExtraCost();
                break;
            }
            case R.id.bt_order_info_submit:
                // Sends every row in the adapter and only the keys received so far; photos whose
                // keys have not arrived yet are left out.
                getP().postOrderDelivered(mOrderId, mOrderExtraAdapter.getDataSource(), mQiNiuKeyList);
                break;
            case R.id.tv_waiting_consignee:
                // Each call button dials the number taken from the loaded order info.
                Kits.Phone.tell(context, mTelReceiver);
                break;
            case R.id.tv_waiting_send:
                Kits.Phone.tell(context, mTelSend);
                break;
            case R.id.tv_waiting_client:
                Kits.Phone.tell(context, mTelClient);
                break;
        }
    }

    @Override
    public GoodsReceiverPresenter newP() {
        return new GoodsReceiverPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_receiver;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        mOrderId = getIntent().getStringExtra("orderId");
        // Title is chosen before the lists are built.
        setTitleBar(getString(isSeeOnly ? R.string.text_see_goods : R.string.text_goods_receiver));
        initExtraList();
        initPics();
        // The request goes out last so that both adapters exist by the time postDriverOrderInfoSuc
        // fills the views.
        getP().postDriverOrderInfo(mOrderId);
    }

    private void initPics() {
        // Starting with only the add tile lets an empty grid still open the selector.
        mPicsList.add(PIC_ADD_FLAG);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRlvGoodsPics.setLayoutManager(manager);
        // The adapter is given the sentinel so it can tell the add tile apart from real paths.
        mPicUploadAdapter = new PicUploadAdapter(context, PIC_ADD_FLAG);
        mRlvGoodsPics.setAdapter(mPicUploadAdapter);
        mPicUploadAdapter.setData(mPicsList);
        mPicUploadAdapter.setRecItemClick(new RecyclerItemCallback<String, PicUploadAdapter.PicUploadHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, PicUploadAdapter.PicUploadHolder holder) {
                super.onItemClick(position, model, tag, holder);
                switch (tag) {
                    // delete a picture
                    case 0:
                        // Delete removes the tile and the key the presenter derives from the path,
                        // then brings the add tile back if it is missing and fewer than 9 entries
                        // remain. Example: a full grid of 9 photos has no tile; deleting one
                        // leaves 8, so the tile returns as the ninth entry.
                        mPicUploadAdapter.removeElement(position);
                        mQiNiuKeyList.remove(getP().getFileName(model));
                        if (mPicUploadAdapter.getDataSource().size() < 9
                                && !mPicUploadAdapter.getDataSource().contains(PIC_ADD_FLAG)) {
                            mPicUploadAdapter.getDataSource().add(PIC_ADD_FLAG);
                            mPicUploadAdapter.notifyDataSetChanged();
                        }
                        break;
                    // add pictures
                    case 2:
                        // Assumes the sentinel is the last entry. It is removed from a copy, so the
                        // grid keeps its add tile if the selector is cancelled, and only real paths
                        // go to the selector as the preselected set, counted against the limit of 9.
                        ArrayList<String> currentOrigin = new ArrayList<>(mPicUploadAdapter.getDataSource());
                        if (currentOrigin.size() > 0) {
                            currentOrigin.remove(currentOrigin.size() - 1);
                        }
                        // Camera and multi-select are allowed, with at most 9 images including the
                        // preselected ones.
                        MultiImageSelector.create(context)
                                .showCamera(true)
                                .count(9)
                                .multi()
                                .origin(currentOrigin)
                                .start(GoodsReceiverActivity.this, REQUEST_IMAGE);
                        break;
                }
            }

        });
    }

    private void initExtraList() {
        mOrderExtraAdapter = new OrderExtraAdapter(context);
        mRlvOrderInfoExtraList.setLayoutManager(new LinearLayoutManager(context));
        mRlvOrderInfoExtraList.setAdapter(mOrderExtraAdapter);
        mOrderExtraAdapter.setRecItemClick(new RecyclerItemCallback<OrderExtraBean, OrderExtraAdapter.OrderExtraHolder>() {
            @Override
            public void onItemClick(int position, OrderExtraBean model, int tag, OrderExtraAdapter.OrderExtraHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Tag 0 confirms a row: amount and note must both be non-empty, the amount a
                // number (the decimal field also takes a lone "."), and then the row is locked
                // and its amount added to the total. Any other tag deletes the row.
                if (tag == 0) {
                    String money = holder.getMoney();
                    String msg = holder.getMsg();
                    if (!TextUtils.isEmpty(money) && !".".equals(money) && !TextUtils.isEmpty(msg)) {
                        model.setIseditable(false);
                        model.setExtraMoney(money);
                        model.setExtraMsg(msg);
                        mOrderExtraAdapter.updateElement(model, position);
                        // addAllCost adds the confirmed amount to the displayed total.
                        addAllCost(money);
                    } else {
                        showTs(getString(R.string.text_finish_extra_info));
                    }
                } else {
                    // Delete subtracts the row's stored amount first; an unconfirmed row still has
                    // a null amount, so reduceAllCost leaves the total as it is.
                    reduceAllCost(model.getExtraMoney());
                    mOrderExtraAdapter.removeElement(position);
                }
            }
        });

    }

    /**
     * The "orderId" key must match the one initData reads, since the presenter requests are made
     * with that id.
     */
    public static void toGoodsReceiverActivity(Activity context, String orderId, String type) {
        Router.newIntent(context)
                .to(GoodsReceiverActivity.class)
                .putString("orderId", orderId)
                .putString("ifSeeOnly", type)
                .launch();
    }

    /**
     * Presenter callback; if the response has no order info, nothing on screen or in the phone
     * fields changes.
     */
    public void postDriverOrderInfoSuc(GlobalOrderInfoBean model) {
        GlobalOrderInfoBean.OrderInfoBean orderInfoBean = model.getOrderInfo();
        if (orderInfoBean != null) {
            ImageUtils.loadUserPic(mIvWaitingPic, model.getOrderInfo().getCustomerPicture());
            mTelClient = model.getOrderInfo().getCustomerMobPhone();
            mTelSend = model.getOrderInfo().getEntrustmentPhone();
            mTelReceiver = orderInfoBean.getReceiverPhone();
            mTvWaitingStatus.setText(getP().selectOrderStatus(orderInfoBean.getOrderStatus()));
            mTvOrderGoodsName.setText(String.format(getString(R.string.text_format_goods), orderInfoBean.getGoods()));
            mTvWaitingStart.setText(orderInfoBean.getStartingAddress());
            mTvWaitingEnd.setText(orderInfoBean.getReceivingAddress());
            mTvOrderAllCost.setText(String.format(getString(R.string.text_order_cost_info), orderInfoBean.getCost(), orderInfoBean.getPrepay()));
            // The extra-fee total starts from the order cost, so addAllCost and reduceAllCost
            // adjust from that base and need it to be a number that Double.parseDouble can read.
            mTvOrderInfoExtraCost.setText(orderInfoBean.getCost());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK) {
                // The selector's result replaces the list, so earlier photos that it returned as
                // preselected stay and any it dropped are gone.
                mPicsList = data.getStringArrayListExtra("select_result");
                // Every sentinel is removed; i-- re-checks the index that the next entry shifts
                // into.
                for (int i = 0; i < mPicsList.size(); i++) {
                    if (mPicsList.get(i).equals(PIC_ADD_FLAG)) {
                        mPicsList.remove(i);
                        i--;
                    }
                }
                //压缩图片并返回
                getP().imgToLuban(mPicsList);
                // The add tile returns only below the limit: 9 picks leave no tile, while 8 picks
                // give 8 photos plus the tile.
                if (mPicsList.size() < 9) {
                    mPicsList.add(PIC_ADD_FLAG);
                }
                mPicUploadAdapter.setData(mPicsList);
            }
        }
    }

    //添加额外费用
    private void addInputExtraCost() {
        // A new row has no amount or note and is editable, so onClick refuses to add another until
        // this one is confirmed.
        OrderExtraBean orderExtraBean = new OrderExtraBean(null, null, true);
        mOrderExtraAdapter.addElement(orderExtraBean);

    }

    /**
     * Works on the text shown in the view, which is the running total. Example: "100.00" plus
     * "12.5" gives 112.5, shown as "112.50".
     */
    private void addAllCost(String currentCost) {
        String allString = mTvOrderInfoExtraCost.getText().toString();
        if (!TextUtils.isEmpty(allString) && !TextUtils.isEmpty(currentCost)) {
            double old = Double.parseDouble(allString);
            double current = Double.parseDouble(currentCost);
            DecimalFormat df = new DecimalFormat("0.00");
            mTvOrderInfoExtraCost.setText(df.format(old + current));
        }
    }

    /**
     * Mirrors addAllCost. Example: "112.50" minus "12.5" gives "100.00"; an empty amount or total
     * leaves the text unchanged.
     */
    private void reduceAllCost(String currentCost) {
        String allString = mTvOrderInfoExtraCost.getText().toString();
        if (!TextUtils.isEmpty(allString) && !TextUtils.isEmpty(currentCost)) {
            double old = Double.parseDouble(allString);
            double current = Double.parseDouble(currentCost);
            DecimalFormat df = new DecimalFormat("0.00");
            mTvOrderInfoExtraCost.setText(df.format(old - current));
        }
    }

    /**
     * Replaces the stored keys with the latest list; a list that Kits.Empty.check reports as empty
     * keeps the old keys.
     */
    public void updateImgToQiNiuSuc(List<String> qiniuImgsKey) {
        if (!Kits.Empty.check(qiniuImgsKey)) {
            mQiNiuKeyList.clear();
            mQiNiuKeyList.addAll(qiniuImgsKey);
        }
    }
}
