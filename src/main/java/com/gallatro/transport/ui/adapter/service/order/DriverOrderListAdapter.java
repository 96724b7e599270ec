/*
 * Fills the rows of a RecyclerView list of driver orders and reports taps on those rows. For each
 * row, onBindViewHolder first styles it by the adapter-wide order flag. It then writes the order's
 * fields, shows or hides optional lines, and picks the action button and the consignee label from
 * the order status code. Each tappable view sends the row position, the order bean, a CLICK_* code
 * and the holder to the item-click listener, if one is set, so the listener can tell which view
 * was tapped. The inner holder gets its views through ButterKnife and provides the status text and
 * the flag-based styling.
 */
package com.gallatro.transport.ui.adapter.service.order;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.log.XLog;

import com.gallatro.transport.R;
import com.gallatro.transport.domain.DriverOrdersBean;
import com.gallatro.transport.utils.ImageUtils;
import com.gallatro.transport.utils.cache.CarTypeListManager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Function:司机订单列表适配器
 */

public class DriverOrderListAdapter extends SimpleRecAdapter<DriverOrdersBean.OrdersListBean, DriverOrderListAdapter.DriverOrderListHolder> {

    /**
     * Action codes passed as the third argument of onItemClick. Each tappable view sends a
     * different code, and a listener must compare against these same values.
     */
    private final static int CLICK_MSG = 0;
    private static final int CLICK_TELL = 1;
    private static final int CLICK_PROOF = 2;
    private static final int CLICK_PACKAGE = 3;
    private static final int CLICK_INFO = 4;
    private static final int CLICK_ARRIVE = 5;
    private static final int CLICK_RECEIVER_ORDER = 6;
    private static final int CLICK_EMERGENCY = 7;
    private static final int CLICK_TO_START = 8;
    private static final int CLICK_TO_END = 9;

    /**
     * Order-list mode applied to every row. "0" selects one layout, and any other value selects
     * the other (see updateStatus).
     */
    private String mOrderFlag;

    /**
     * flag should not be null: updateStatus calls equals on it for every bound row.
     */
    public DriverOrderListAdapter(Context context,String flag) {
        super(context);
        this.mOrderFlag = flag;
    }

    @Override
    public DriverOrderListHolder newViewHolder(View view) {
        // The holder's constructor binds all of its view fields, so each view named there must
        // exist in item_order_list.
        return new DriverOrderListHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_order_list;
    }

    @Override
    public void onBindViewHolder(DriverOrderListHolder holder, int position) {
        // This runs before the bean is read, so the flag styling is applied even when the bean is
        // null. Later steps in this method change the visibility of the consignee and consignor
        // views again, and those later settings win.
        holder.updateStatus(context,mOrderFlag);
        //适配器内部持有实际数据的List
        DriverOrdersBean.OrdersListBean bean = data.get(position);
        // If the bean is null, nothing below runs, and the row keeps the texts and listeners from
        // the last item it showed.
        if (bean != null) {
            //添加下划线
            holder.mTvWaitingStart.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            holder.mTvWaitingEnd.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

            //加载客户头像
            ImageUtils.loadUserPic(holder.mIvWaitingPic,bean.getCustomerPicture());

            //设置时间
            holder.mTvWaitingTime.setText(bean.getExpectedArrivalTime());

            //设置状态
            holder.updateGoodsStatus(bean.getOrderStatus());

            //车辆类型
            holder.updateGoodsCarType(context,bean.getCarType());

            //设置名称
            holder.mTvWaitingName.setText(String.format(
                    getString(R.string.text_format_goods),bean.getGoods()));

            //设置提货地址
            holder.mTvWaitingStart.setText("提货：" +bean.getStartingAddress());

            //设置收货地址
            holder.mTvWaitingEnd.setText("送货"+bean.getReceivingAddress());

            // Each format string from resources takes the bean value as its argument, so a change
            // to a resource's placeholders must match the value passed here.
            holder.mTvWaitingVolume.setText(String.format(
                    getString(R.string.text_format_volume),bean.getStere()));

            holder.mTvWaitingWeight.setText(String.format(
                    getString(R.string.text_format_weight),bean.getAllWeight()));

            holder.mTvWaitingNum.setText(bean.getQuantity());

            holder.mTvWaitingFreight.setText(String.format(
                     getString(R.string.text_format_cost),bean.getCost()));

            holder.mTvWaitingNumber.setText(String.format(
                    getString(R.string.text_format_number),bean.getOrderNumber()));

            // The delivery line shows the same expected arrival time as mTvWaitingTime, only
            // through a format string.
            holder.mTvWaitingDelivery.setText(String.format(
                    getString(R.string.text_format_receiver),bean.getExpectedArrivalTime()));

            // The voucher view appears only when the order has a non-empty voucher. Tapping it
            // sends CLICK_PROOF.
            holder.mTvWaitingTxt.setVisibility(TextUtils.isEmpty(bean.getVoucher())?View.GONE:View.VISIBLE);

            // The consignor view shows fixed resource text, not the phone number. Its visibility
            // depends only on whether a customer phone exists.
            holder.mTvWaitingConsignor.setText(context.getString(R.string.text_service_mob_phone));

            //判断客户电话
            if (!TextUtils.isEmpty(bean.getCustomerMobPhone())){
                // This overrides the visibility set by updateStatus. In flag "0" mode, an order
                // with no customer phone still hides the view.
                holder.mTvWaitingConsignor.setVisibility(View.VISIBLE);
            }else {
                holder.mTvWaitingConsignor.setVisibility(View.GONE);
            }

            //判断收件人电话
            if(!TextUtils.isEmpty(bean.getEntrustmentPhone())){
                holder.mTvWaitingConsignee.setVisibility(View.VISIBLE);
            }else {
                holder.mTvWaitingConsignee.setVisibility(View.GONE);
            }

            // PO number, remark, packing and shipping mark all follow one rule: an empty or null
            // value hides the line, and otherwise the value goes into its format string.
            String poNum = bean.getPoNum();
            if (!TextUtils.isEmpty(poNum)){
                holder.tvWaitingPo.setVisibility(View.VISIBLE);
                holder.tvWaitingPo.setText(String.format(getString(R.string.text_po),poNum));
            }else {
                holder.tvWaitingPo.setVisibility(View.GONE);
            }

            String remark = bean.getRemark();
            if (!TextUtils.isEmpty(remark)){
                holder.tvWaitingRemark.setVisibility(View.VISIBLE);
                holder.tvWaitingRemark.setText(String.format(getString(R.string.text_remark),remark));
            }else {
                holder.tvWaitingRemark.setVisibility(View.GONE);
            }

            String packing = bean.getPacking();
            if (!TextUtils.isEmpty(packing)){
                holder.tvWaitingPacking.setVisibility(View.VISIBLE);
                holder.tvWaitingPacking.setText(String.format(getString(R.string.text_packing),packing));
            }else {
                holder.tvWaitingPacking.setVisibility(View.GONE);
            }

            String shippingMark = bean.getShippingMark();
            if (!TextUtils.isEmpty(shippingMark)){
                holder.tvWaitingShippingMark.setVisibility(View.VISIBLE);
                holder.tvWaitingShippingMark.setText(String.format(getString(R.string.text_shippingMark),shippingMark));
            }else {
                holder.tvWaitingShippingMark.setVisibility(View.GONE);
            }

            // Picks the action button from the status code. For example, "2" shows 开始装货, "3" shows
            // 货物送达, "6" shows 确认接单, and "0", "1", "4" or "5" hide it. A null status makes this
            // switch throw.
            switch (bean.getOrderStatus()){
                //开始装货
                case "2":
                    holder.mBtWaitingCloseOpen.setVisibility(View.VISIBLE);
                    holder.mBtWaitingCloseOpen.setText("开始装货");
                    break;
                //货物送达
                case "3":
                    holder.mBtWaitingCloseOpen.setVisibility(View.VISIBLE);
                    holder.mBtWaitingCloseOpen.setText("货物送达");
                    break;
                //待发货
                case "6":
                    holder.mBtWaitingCloseOpen.setVisibility(View.VISIBLE);
                    holder.mBtWaitingCloseOpen.setText("确认接单");
                    break;
                default:
                    holder.mBtWaitingCloseOpen.setVisibility(View.GONE);
                    break;
            }
            // Listeners are replaced on every bind, so a recycled holder reports the bean and
            // position it was most recently bound to, not an earlier item.
            holder.mTvWaitingTxt.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, CLICK_PROOF, holder);
                }
            });

            //联系收件人
            holder.mTvWaitingConsignee.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    // Sends CLICK_MSG whichever label the view currently shows: the consignee
                    // label or the emergency label chosen at the end of this method.
                    getRecItemClick().onItemClick(position, bean, CLICK_MSG, holder);
                }
            });

            //联系客户
            holder.mTvWaitingConsignor.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, CLICK_TELL, holder);
                }
            });

            //紧急停止
            holder.mTvWaitingEmergency.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, CLICK_EMERGENCY, holder);
                }
            });

            //确认接单 or 开始装货 and 到达目的地
            holder.mBtWaitingCloseOpen.setOnClickListener(v -> {
               // The status is read from the captured bean when the tap happens, and it maps to
               // the same three codes used to show the button: "2" gives CLICK_PACKAGE and "3"
               // gives CLICK_ARRIVE.
               if (getRecItemClick() != null) {
                    switch (bean.getOrderStatus()){
                    //开始装货
                    case "2":
                         getRecItemClick().onItemClick(position, bean, CLICK_PACKAGE, holder);
                         break;
                    //到达目的地
                    case "3":
                         getRecItemClick().onItemClick(position, bean, CLICK_ARRIVE, holder);
                         break;
                    //确认接单
                    case "6":
                         // Status "6" reports CLICK_RECEIVER_ORDER.
                         getRecItemClick().onItemClick(position, bean, CLICK_RECEIVER_ORDER, holder);
                    default:
                         break;
               }
               }


            });

            //点击头像
            holder.mIvWaitingPic.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, CLICK_INFO, holder);
                }
            });

            //点击起点显示详情
            holder.mTvWaitingStart.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, CLICK_TO_START, holder);
                }
            });

            //点击终点显示详情
            holder.mTvWaitingEnd.setOnClickListener(v -> {
                if (getRecItemClick() != null) {
                    getRecItemClick().onItemClick(position, bean, CLICK_TO_END, holder);
                }
            });


            //这些状态显示收件人，其余显示紧急停止
            switch (bean.getOrderStatus()){
                // Statuses "1", "3", "4" and "5" label the consignee view with text_consignee, and
                // every other code uses text_emergency. For example, status "3" shows 运输中, the
                // 货物送达 button and the consignee label.
                case "1":
                case "3":
                case "4":
                case "5":
                    holder.mTvWaitingConsignee.setText(getString(R.string.text_consignee));
                    break;
                     default:
                         holder.mTvWaitingConsignee.setText(getString(R.string.text_emergency));
                         break;
            }


        }

    }

    /**
     * ViewHolder
     */
    public static class DriverOrderListHolder extends RecyclerView.ViewHolder {

        /**
         * These fields are package-private so the binding class in the same package can assign
         * them. Each id must exist in item_order_list.
         */
        @BindView(R.id.tv_waiting_time)
        TextView mTvWaitingTime;
        @BindView(R.id.tv_waiting_type)
        TextView mTvWaitingType;
        @BindView(R.id.iv_waiting_pic)
        CircleImageView mIvWaitingPic;
        //       收件人
        @BindView(R.id.tv_waiting_consignee)
        TextView mTvWaitingConsignee;
        //        联系客户
        @BindView(R.id.tv_waiting_client)
        TextView mTvWaitingConsignor;
        //        紧急停止
        @BindView(R.id.tv_waiting_send)
        TextView mTvWaitingEmergency;
        @BindView(R.id.tv_waiting_status)
        TextView mTvWaitingStatus;
        //        起点
        @BindView(R.id.tv_waiting_start)
        TextView mTvWaitingStart;
        //        终点
        @BindView(R.id.tv_waiting_end)
        TextView mTvWaitingEnd;
        //        体积
        @BindView(R.id.tv_waiting_volume)
        TextView mTvWaitingVolume;
        //重量
        @BindView(R.id.tv_waiting_weight)
        TextView mTvWaitingWeight;
        //        件数
        @BindView(R.id.tv_waiting_num)
        TextView mTvWaitingNum;
        //        车辆类型
        @BindView(R.id.tv_waiting_models)
        TextView mTvWaitingModels;
        //  总金额
        @BindView(R.id.tv_waiting_freight)
        TextView mTvWaitingFreight;
        //        编号
        @BindView(R.id.tv_waiting_number)
        TextView mTvWaitingNumber;
        //        交货时间
        @BindView(R.id.tv_waiting_delivery)
        TextView mTvWaitingDelivery;
        //        凭证
        @BindView(R.id.tv_waiting_txt)
        TextView mTvWaitingTxt;
        @BindView(R.id.ll_waiting_info)
        LinearLayout mLlWaitingInfo;
        //        关闭/打开
        @BindView(R.id.bt_waiting_close_open)
        Button mBtWaitingCloseOpen;
        //     名称
        @BindView(R.id.tv_waiting_name)
        TextView mTvWaitingName;

        @BindView(R.id.tv_waiting_po)
        TextView tvWaitingPo;
        @BindView(R.id.tv_waiting_packing)
        TextView tvWaitingPacking;
        @BindView(R.id.tv_waiting_remark)
        TextView tvWaitingRemark;
        @BindView(R.id.tv_waiting_shippingMark)
        TextView tvWaitingShippingMark;

        public DriverOrderListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        void updateGoodsCarType(Context context,String carType){
            // The model text comes from CarTypeListManager's lookup for the raw car type code.
            mTvWaitingModels.setText(CarTypeListManager.getCarInfoByCarType(context,carType));
        }

        /**
         * Turns the status code into the status label and logs each code it receives. A null code
         * throws at the switch.
         */
        void updateGoodsStatus(String orderStatus){
            XLog.e("the orderStatus is" + orderStatus);
            //未知状态按待接单显示
            String statusText = "待接单";
            // "2" and "6" both show 待发货. Any code not listed keeps the default 待接单.
            switch (orderStatus){
                    case "0":
                        statusText = "待接单";
                        break;
                    case "1":
                        statusText = "已评价";
                        break;
                    case "2":
                        statusText = "待发货";
                        break;
                    case "3":
                        statusText = "运输中";
                        break;
                    case "4":
                        statusText = "未付款";
                        break;
                    case "5":
                        statusText = "已付款";
                        break;
                    case "6":
                        statusText = "待发货";
                        break;
                    default:
                        break;
            }
            // This is the only place the status view's text is set.
            mTvWaitingStatus.setText(statusText);

        }

        /**
         * 根据订单标识更新UI
         */
        void updateStatus(Context context,String orderFlag) {
            // Flag "0" hides the time and type lines, shows both contact views and uses the blue
            // voucher icon and color. Any other flag does the reverse and uses the grey icon and
            // second color.
            if (orderFlag.equals("0")){
                mTvWaitingTime.setVisibility(View.GONE);
                mTvWaitingType.setVisibility(View.GONE);
                mTvWaitingConsignee.setVisibility(View.VISIBLE);
                mTvWaitingConsignor.setVisibility(View.VISIBLE);
                setDrawableTop(context,R.drawable.icon_txt,mTvWaitingTxt);
                mTvWaitingTxt.setTextColor(context.getResources().getColor(R.color.blue_color));
            }else {
                //显示时效性
                mTvWaitingTime.setVisibility(View.VISIBLE);
                // In this mode, onBindViewHolder can still show the contact views again if the
                // order has the matching phone numbers.
                mTvWaitingType.setVisibility(View.VISIBLE);
                //不显示收发件人 和联系方式
                mTvWaitingConsignee.setVisibility(View.GONE);
                mTvWaitingConsignor.setVisibility(View.GONE);
                //美化显示
                setDrawableTop(context,R.drawable.icon_txt_hui,mTvWaitingTxt);
                mTvWaitingTxt.setTextColor(context.getResources().getColor(R.color.second_color));
            }

        }

        /**
         * Puts the drawable above the text at its intrinsic size. The null arguments also clear
         * any left, right or bottom drawable the view had.
         */
        private void setDrawableTop(Context context,int resource,TextView textView){
            Drawable icon = context.getResources().getDrawable(resource);
            textView.setCompoundDrawablesWithIntrinsicBounds(null,icon,null,null);
        }
    }


}
