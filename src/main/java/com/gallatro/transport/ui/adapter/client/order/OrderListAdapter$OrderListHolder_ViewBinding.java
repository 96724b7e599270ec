/*
 * Connects an OrderListHolder to the views of one order row and later releases them. The
 * constructor looks up each of the 23 views by resource id inside the row's root view, casts it to
 * the declared type and stores it in the matching holder field. unbind sets every one of those
 * fields back to null and then drops the holder reference. ButterKnife.bind in the holder's
 * constructor creates this binding, so the fields are filled as soon as the holder exists, and
 * unbind may succeed only once per binding.
 */
package com.gallatro.transport.ui.adapter.client.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gallatro.transport.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Generic over T so the same binding serves subclasses of OrderListHolder. It writes straight into
 * the holder's package-visible fields, which is why it has to sit in the holder's package.
 */
public class OrderListAdapter$OrderListHolder_ViewBinding<T extends OrderListAdapter.OrderListHolder>
        implements Unbinder {
    /**
     * Set by the constructor and kept until unbind. A null value afterwards is how unbind detects
     * a second call.
     */
    protected T target;

    @UiThread
    public OrderListAdapter$OrderListHolder_ViewBinding(T target, View source) {
        this.target =
                target;
        target.mIvWaitingPic = Utils.findRequiredViewAsType(source, R.id.iv_waiting_pic,
                "field 'mIvWaitingPic'", CircleImageView.class);
        target.mIvWaitingMsg = Utils.findRequiredViewAsType(source, R.id.iv_waiting_msg,
                "field 'mIvWaitingMsg'", TextView.class);
        target.mIvWaitingTel = Utils.findRequiredViewAsType(source, R.id.iv_waiting_tel,
                "field 'mIvWaitingTel'", TextView.class);
        target.mTvWaitingStatus = Utils.findRequiredViewAsType(source, R.id.tv_waiting_status,
                "field 'mTvWaitingStatus'", TextView.class);
        target.mTvWaitingStart = Utils.findRequiredViewAsType(source, R.id.tv_waiting_start,
                "field 'mTvWaitingStart'", TextView.class);
        target.mTvWaitingEnd = Utils.findRequiredViewAsType(source, R.id.tv_waiting_end,
                "field 'mTvWaitingEnd'", TextView.class);
        target.mTvWaitingVolume = Utils.findRequiredViewAsType(source, R.id.tv_waiting_volume,
                "field 'mTvWaitingVolume'", TextView.class);
        target.mTvWaitingWeight = Utils.findRequiredViewAsType(source, R.id.tv_waiting_weight,
                "field 'mTvWaitingWeight'", TextView.class);
        target.mTvWaitingNum = Utils.findRequiredViewAsType(source, R.id.tv_waiting_num,
                "field 'mTvWaitingNum'", TextView.class);
        target.mTvWaitingModels = Utils.findRequiredViewAsType(source, R.id.tv_waiting_models,
                "field 'mTvWaitingModels'", TextView.class);
        target.mTvWaitingFreight = Utils.findRequiredViewAsType(source, R.id.tv_waiting_freight,
                "field 'mTvWaitingFreight'", TextView.class);
        target.mTvWaitingNumber = Utils.findRequiredViewAsType(source, R.id.tv_waiting_number,
                "field 'mTvWaitingNumber'", TextView.class);
        target.mTvWaitingDelivery = Utils.findRequiredViewAsType(source,
                R.id.tv_waiting_delivery, "field 'mTvWaitingDelivery'", TextView.class);
        target.mTvWaitingTxt = Utils.findRequiredViewAsType(source, R.id.tv_waiting_txt,
                "field 'mTvWaitingTxt'", TextView.class);
        target.mLlWaitingInfo = Utils.findRequiredViewAsType(source, R.id.ll_waiting_info,
                "field 'mLlWaitingInfo'", LinearLayout.class);
        target.mTvWaitingCloseOpen = Utils.findRequiredViewAsType(source,
                R.id.tv_waiting_close_open, "field 'mTvWaitingCloseOpen'", TextView.class);
        target.mBtWaitingOperation = Utils.findRequiredViewAsType(source,
                R.id.bt_waiting_operation, "field 'mBtWaitingOperation'", Button.class);
        target.mTvWaitingGoodsName = Utils.findRequiredViewAsType(source,
                R.id.tv_waiting_goods_name, "field 'mTvWaitingGoodsName'", TextView.class);
        // The emergency field uses an id with the iv prefix but is read as a TextView. The cast
        // succeeds only while the layout declares that id as a TextView or a subclass of it.
        target.mTvEmergency = Utils.findRequiredViewAsType(source, R.id.iv_waiting_emergency,
                "field 'mTvEmergency'", TextView.class);
        target.tvWaitingPo = Utils.findRequiredViewAsType(source, R.id.tv_waiting_po,
                "field 'tvWaitingPo'", TextView.class);
        target.tvWaitingPacking = Utils.findRequiredViewAsType(source, R.id.tv_waiting_packing,
                "field 'tvWaitingPacking'", TextView.class);
        target.tvWaitingRemark = Utils.findRequiredViewAsType(source, R.id.tv_waiting_remark,
                "field 'tvWaitingRemark'", TextView.class);
        target.tvWaitingShippingMark = Utils.findRequiredViewAsType(source, R.id.tv_waiting_shippingMark,
                "field 'tvWaitingShippingMark'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the null check and all the clearing below work on one reference.
        T target = this.target;
        // A second unbind arrives here with target already null and fails loudly instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mIvWaitingPic = null;
        target.mIvWaitingMsg = null;
        target.mIvWaitingTel = null;
        target.mTvWaitingStatus = null;
        target.mTvWaitingStart = null;
        target.mTvWaitingEnd = null;
        target.mTvWaitingVolume = null;
        target.mTvWaitingWeight = null;
        target.mTvWaitingNum = null;
        target.mTvWaitingModels = null;
        target.mTvWaitingFreight = null;
        target.mTvWaitingNumber = null;
        target.mTvWaitingDelivery = null;
        target.mTvWaitingTxt = null;
        target.mLlWaitingInfo = null;
        target.mTvWaitingCloseOpen = null;
        target.mBtWaitingOperation = null;
        target.mTvWaitingGoodsName = null;
        target.mTvEmergency = null;
        target.tvWaitingPo = null;
        target.tvWaitingPacking = null;
        target.tvWaitingRemark = null;
        target.tvWaitingShippingMark = null;

        // Cleared only after all the fields. From then on the binding no longer references the
        // holder, and any further unbind call hits the check above.
        this.target = null;
    }
}
