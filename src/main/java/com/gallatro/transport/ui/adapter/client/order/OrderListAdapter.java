/*
 * Fills a scrolling list of client orders with one row per ClientOrderBean.OrdersListBean from the
 * inherited data list, each row inflated from item_order_waiting. For each row, onBindViewHolder
 * has the holder set the status text, the operation button and the expanded or collapsed detail
 * block. It then fills the text fields, shows or hides the optional fields, and attaches click and
 * long-click listeners. Each listener passes the row position, the bean, one of the CLICK_ codes
 * and the holder to the inherited item-click callback when one is set, so the screen that owns the
 * adapter decides what each tap does. The expanded state is stored on the bean:
 * updateCloseOpenStatus flips it and redraws, and the next bind reads it back.
 */
package com.gallatro.transport.ui.adapter.client.order;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;

import com.gallatro.transport.R;
import com.gallatro.transport.domain.ClientOrderBean;
import com.gallatro.transport.utils.ImageUtils;
import com.gallatro.transport.utils.cache.CarTypeListManager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 功能：订单界面订单列表adapter
 */

public class OrderListAdapter extends SimpleRecAdapter<ClientOrderBean.OrdersListBean, OrderListAdapter.OrderListHolder> {

    /**
     * Action codes sent as the third argument of the item-click callback, so one callback can tell
     * which control was tapped.
     */
    private final static int CLICK_MSG = 0;             //发信息
    private final static int CLICK_TELL = 1;            //打电话
    private final static int CLICK_EVA = 2;             //评价
    private final static int CLICK_PAY = 3;             //支付
    private final static int CLICK_INFO = 4;            //用户详情
    private final static int CLICK_PROOF = 5;           //凭证
    private final static int CLICK_OPEN_CLOSE = 6;      //展开
    private final static int CLICK_EMERGENCY = 7;      //应急
    private final static int CLICK_START_NAVIGATION = 8;  //导航到提货地址
    private final static int CLICK_END_NAVIGATION = 9;  //导航到送货地址
    private final static int CLICK_NAVIGATION = 10;    //导航
    private final static int CLICK_TO_CANCEL = 11;  //取消订单
    private final static int CLICK_TO_USER_DETIL = 12;  //查看用户详情

    public OrderListAdapter(Context context) {
        super(context);
    }

    /**
     * Flips the collapsed flag of the bean at position and redraws the rows, and onBindViewHolder
     * then calls closeInfo or openInfo from the new value. For example, a bean with isClose true
     * becomes false, so its row shows mLlWaitingInfo and the toggle shows text_close. position
     * must be a valid index into data.
     */
    public void updateCloseOpenStatus(int position) {
        final boolean close = data.get(position).isClose();
        data.get(position).setClose(!close);
        // The full refresh makes the row bind again and pick up the flipped flag.
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_waiting;
    }

    @Override
    public OrderListHolder newViewHolder(View view) {
        return new OrderListHolder(view);
    }

    @Override
    public void onBindViewHolder(OrderListHolder holder, int position) {
        // Every step below sits inside the null check, so a null entry leaves a reused holder
        // showing what its previous bind set.
        final ClientOrderBean.OrdersListBean bean = data.get(position);
        if (bean != null) {
            // Shows the operation button only for statuses "4", "7" and "5". The click handler below
            // turns "5" into evaluation and anything else into payment.
            holder.initOrderStatus(bean.getOrderStatus(), bean.getAlreadyComment());
            // The collapsed state is read from the bean, not the holder, so it survives scrolling
            // and the reuse of views.
            if (bean.isClose()) {
                holder.closeInfo(context);
            } else {
                holder.openInfo(context);
            }
            //设置下划线
            TextPaint paint = holder.mTvWaitingStart.getPaint();
            paint.setFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.mTvWaitingEnd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            //设置信息显示
            ImageUtils.loadUserPic(holder.mIvWaitingPic, bean.getDriverPicture());
            // Sets both the status label and the wording of the proof link from one status code;
            // see selectOrderStatus for codes it does not list.
            holder.selectOrderStatus(bean.getOrderStatus());
            holder.mTvWaitingGoodsName.setText(String.format(
                    getString(R.string.text_format_goods),
                    bean.getGoods()));
            holder.mTvWaitingStart.setText("提货：" + bean.getStartingAddress());
            holder.mTvWaitingEnd.setText("送货:" + bean.getReceivingAddress());
            holder.mTvWaitingVolume.setText(String.format(
                    getString(R.string.text_format_volume),
                    bean.getStere()));
            holder.mTvWaitingWeight.setText(String.format(
                    getString(R.string.text_format_weight),
                    bean.getAllWeight()));
            holder.mTvWaitingNum.setText(bean.getQuantity());
            // The car type code is turned into display text by CarTypeListManager, which is given
            // the context.
            holder.updateGoodsCarType(context, bean.getCarType());
            holder.mTvWaitingFreight.setText(String.format(
                    getString(R.string.text_format_cost),
                    bean.getCost()));
            holder.mTvWaitingNumber.setText(String.format(
                    getString(R.string.text_format_number),
                    bean.getOrderNumber()));
            holder.mTvWaitingDelivery.setText(String.format(
                    getString(R.string.text_format_receiver),
                    bean.getExpectedArrivalTime()));
            // PO, remark, packing and shipping mark all follow one pattern: shown with a formatted
            // string when non-empty, set to GONE when null or empty. The else branches matter
            // because holders are reused and would otherwise keep the previous row's visibility.
            String poNum = bean.getPoNum();
            if (!TextUtils.isEmpty(poNum)){
                holder.tvWaitingPo.setVisibility(View.VISIBLE);
                holder.tvWaitingPo.setText(String.format(getString(R.string.text_po), poNum));
            } else{
                holder.tvWaitingPo.setVisibility(View.GONE);
            }
            String remark = bean.getRemark();
            if (!TextUtils.isEmpty(remark)){
                holder.tvWaitingRemark.setVisibility(View.VISIBLE);
                holder.tvWaitingRemark.setText(String.format(getString(R.string.text_remark), remark));
            } else{
                holder.tvWaitingRemark.setVisibility(View.GONE);
            }
            String packing = bean.getPacking();
            if (!TextUtils.isEmpty(packing)){
                holder.tvWaitingPacking.setVisibility(View.VISIBLE);
                holder.tvWaitingPacking.setText(String.format(getString(R.string.text_packing), packing));
            } else{
                holder.tvWaitingPacking.setVisibility(View.GONE);
            }
            String shippingMark = bean.getShippingMark();
            if (!TextUtils.isEmpty(shippingMark)){
                holder.tvWaitingShippingMark.setVisibility(View.VISIBLE);
                holder.tvWaitingShippingMark.setText(String.format(getString(R.string.text_shippingMark), shippingMark));
            } else{
                holder.tvWaitingShippingMark.setVisibility(View.GONE);
            }
            //进入司机详情
            holder.mIvWaitingPic.setOnClickListener((view) -> {
                setClickEvent(position, bean, CLICK_INFO, holder);
            });
            //拨打电话
            holder.mIvWaitingTel.setOnClickListener((view) -> {
                setClickEvent(position, bean, CLICK_TELL, holder);
            });
            //发送信息
            holder.mIvWaitingMsg.setOnClickListener((view) -> {
                setClickEvent(position, bean, CLICK_MSG, holder);
            });
            //送货凭证
            holder.mTvWaitingTxt.setOnClickListener((view) -> {
                setClickEvent(position, bean, CLICK_PROOF, holder);
            });
            //展开/收起
            holder.mTvWaitingCloseOpen.setOnClickListener((view) -> {
                setClickEvent(position, bean, CLICK_OPEN_CLOSE, holder);
            });
            //评价或支付
            holder.mBtWaitingOperation.setOnClickListener((view) -> {
                if ("5".equals(bean.getOrderStatus())) {//评论
                    setClickEvent(position, bean, CLICK_EVA, holder);
                } else {//支付
                    setClickEvent(position, bean, CLICK_PAY, holder);
                }
            });
            //应急情况
            holder.mTvEmergency.setOnClickListener((view) -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, CLICK_EMERGENCY, holder);
                }
            });
            //待接单无接单司机，隐藏信息tel
            if (bean.getOrderStatus().equals("0")) {
                holder.mIvWaitingMsg.setVisibility(View.INVISIBLE);
                holder.mIvWaitingTel.setVisibility(View.INVISIBLE);
            } else {
                holder.mIvWaitingMsg.setVisibility(View.VISIBLE);
                holder.mIvWaitingTel.setVisibility(View.VISIBLE);
            }
            //提货地址导航
            holder.mTvWaitingStart.setOnClickListener((view) -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, CLICK_START_NAVIGATION, holder);
                }
            });
            //送货地址导航
            holder.mTvWaitingEnd.setOnClickListener((view) -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, CLICK_END_NAVIGATION, holder);
                }
            });
            //两个地址导航
            if (bean.getOrderStatus().equals("3")) {
                holder.itemView.setOnClickListener((view) -> {
                    if (getRecItemClick() != null) {
                        getRecItemClick().onItemClick(position, bean, CLICK_NAVIGATION, holder);
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
            //长按取消订单
            holder.itemView.setOnLongClickListener((view) -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemLongClick(position, bean, CLICK_TO_CANCEL, holder);
                }
                return true;
            });
            //设置送货凭证可见性
            holder.mTvWaitingTxt.setVisibility(TextUtils.isEmpty(bean.getVoucher()) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 统一处理点击事件
     *
     * @param position position
     * @param bean     bean
     * @param flag     标志
     * @param holder   holder
     */
    private void setClickEvent(int position, ClientOrderBean.OrdersListBean bean, int flag, OrderListHolder holder) {
        // Shared path for the listeners that use it: it does nothing when no callback is
        // registered, and otherwise passes the arguments through unchanged.
        if (getRecItemClick() != null) {
            getRecItemClick().onItemClick(position, bean, flag, holder);
        }
    }

    /**
     * Keeps direct references to one row's views, filled by ButterKnife.bind in the constructor.
     * The fields have no access modifier so the binding class in this package can assign them.
     */
    public static class OrderListHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_waiting_pic)  //成交司机头像
        CircleImageView mIvWaitingPic;
        @BindView(R.id.iv_waiting_msg)  //发信息
        TextView mIvWaitingMsg;
        @BindView(R.id.iv_waiting_tel)  //打电话
        TextView mIvWaitingTel;
        @BindView(R.id.tv_waiting_status)   //订单状态
        TextView mTvWaitingStatus;
        @BindView(R.id.tv_waiting_start)   //提货地址
        TextView mTvWaitingStart;
        @BindView(R.id.tv_waiting_end)    //送货地址
        TextView mTvWaitingEnd;
        @BindView(R.id.tv_waiting_volume)   //体积
        TextView mTvWaitingVolume;
        @BindView(R.id.tv_waiting_weight)   //重量
        TextView mTvWaitingWeight;
        @BindView(R.id.tv_waiting_num)  //数量
        TextView mTvWaitingNum;
        @BindView(R.id.tv_waiting_models)   //车型
        TextView mTvWaitingModels;
        @BindView(R.id.tv_waiting_freight)  //运费
        TextView mTvWaitingFreight;
        @BindView(R.id.tv_waiting_number)   //订单号
        TextView mTvWaitingNumber;
        @BindView(R.id.tv_waiting_delivery)   //送货时间
        TextView mTvWaitingDelivery;
        @BindView(R.id.tv_waiting_txt)   //送货凭证
        TextView mTvWaitingTxt;
        @BindView(R.id.ll_waiting_info)     //其他信息
        LinearLayout mLlWaitingInfo;
        @BindView(R.id.tv_waiting_close_open)   //展开
        TextView mTvWaitingCloseOpen;
        @BindView(R.id.bt_waiting_operation)   //评价/支付
        Button mBtWaitingOperation;
        @BindView(R.id.tv_waiting_goods_name)   //货物名称和数量
        TextView mTvWaitingGoodsName;
        @BindView(R.id.iv_waiting_emergency)   //应急情况
        TextView mTvEmergency;

        @BindView(R.id.tv_waiting_po)   //PO
        TextView tvWaitingPo;
        @BindView(R.id.tv_waiting_packing)   //包装
        TextView tvWaitingPacking;
        @BindView(R.id.tv_waiting_remark)   //备注
        TextView tvWaitingRemark;
        @BindView(R.id.tv_waiting_shippingMark)   //唛头
        TextView tvWaitingShippingMark;

        public OrderListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void updateGoodsCarType(Context context, String carType) {
            mTvWaitingModels.setText(CarTypeListManager.getCarInfoByCarType(context, carType));
        }

        /**
         * Maps a status code to two texts: the status label and the link text, which reads either
         * as viewing the delivery proof or as viewing the inspection proof. Codes not listed keep
         * the starting values, which match case "0"; for example "9" shows the
         * waiting-for-acceptance label with the delivery-proof text. status must be non-null,
         * since a switch on a null String throws NullPointerException.
         */
        private void selectOrderStatus(String status) {
            String tabTxt = "待接单";
            String sourceTxt = "查看送货凭证";
            switch (status) {
                case "0":
                    tabTxt = "待接单";
                    sourceTxt = "查看送货凭证";
                    break;
                case "4":
                    tabTxt = "待签收";
                    sourceTxt = "查看验货凭证";
                    break;
                case "3"://运输中",
                    tabTxt = "运输中";
                    sourceTxt = "查看送货凭证";
                    break;
                case "7"://待支付尾款",
                    tabTxt = "未支付";
                    sourceTxt = "查看验货凭证";
                    break;
                case "1"://已评价",
                    tabTxt = "已评价";
                    sourceTxt = "查看验货凭证";
                    break;
                // "2" and "6" share the same awaiting-shipment label and delivery-proof text.
                case "2":
                case "6":
                    tabTxt = "待发货";
                    sourceTxt = "查看送货凭证";
                    break;
                case "5":
                    tabTxt = "待评价";
                    sourceTxt = "查看验货凭证";
                    break;
                case "8":   //取消
                    tabTxt = "已取消";
                    sourceTxt = "查看验货凭证";
                    break;
            }
            mTvWaitingStatus.setText(tabTxt);
            mTvWaitingTxt.setText(sourceTxt);
        }

        //0,1,2,3,6,8 隐藏  4,5,7 显示
        private void initOrderStatus(String status, String alreadyComment) {
            // Only "4", "7" and "5" make the button visible, each setting its text: "4" and "7" the
            // pay string, "5" the evaluation label. Statuses not listed here leave the button as the
            // previous bind set it.
            switch (status) {
                case "0":
                case "2":
                case "6":
                case "3":
                    mBtWaitingOperation.setVisibility(View.GONE);
                    break;
                case "5":
                    mBtWaitingOperation.setVisibility(View.VISIBLE);
                    mBtWaitingOperation.setText("评价");
                    break;
                case "4":
                case "7":
                    mBtWaitingOperation.setVisibility(View.VISIBLE);
                    mBtWaitingOperation.setText(R.string.text_to_pay);
                    break;
                case "1":
                case "8":
                    mBtWaitingOperation.setVisibility(View.GONE);
                    break;
            }
        }

        //正向关闭
        private void closeInfo(Context context) {
            // Hides the detail block and sets the toggle to text_open, so the toggle always names
            // the opposite of the current state; openInfo below does the reverse with text_close.
            mLlWaitingInfo.setVisibility(View.GONE);
            mTvWaitingCloseOpen.setText(context.getString(R.string.text_open));
        }

        //反向展开
        private void openInfo(Context context) {
            mLlWaitingInfo.setVisibility(View.VISIBLE);
            mTvWaitingCloseOpen.setText(context.getString(R.string.text_close));
        }
    }
}
