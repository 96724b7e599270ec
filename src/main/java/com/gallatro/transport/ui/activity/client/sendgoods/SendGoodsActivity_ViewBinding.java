/*
 * Binds SendGoodsActivity's form views, including text inputs, check boxes, a ViewPager and a
 * RecyclerView, to its fields by layout id. Eleven clickable views each get a debouncing listener
 * that calls the one onViewClicked method, which must tell them apart by view id. Each view that
 * takes a listener is also kept in a private field here. unbind sets every bound field of the
 * target to null and then detaches those eleven listeners through the saved views, so the activity
 * no longer holds references to the layout.
 */
package com.gallatro.transport.ui.activity.client.sendgoods;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity_ViewBinding;

public class SendGoodsActivity_ViewBinding<T extends SendGoodsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * One saved view for each click listener, so unbind can detach all eleven even after the
   * target's fields are cleared.
   */
  private View tvGoodsStartPositionView;
  private View tvGoodsEndPositionView;
  private View ivGoodsNumReduceView;
  private View ivGoodsNumAddView;
  private View tvGoodsStartDateView;
  private View tvGoodsEndDateView;
  private View ivGoodsCarLeftView;
  private View ivGoodsCarRightView;
  private View tvGoodsSendNowView;
  private View tvSendWayPlanView;
  private View tvSendSeeCostDetailView;

  /**
   * Runs when the layout is attached. Any required id missing from source, or bound to a view of
   * another type, throws an exception naming the field, so the layout and these ids must change
   * together.
   */
  @UiThread
  public SendGoodsActivity_ViewBinding(final T target, View source) {
    // The base binding runs first, then each view is looked up, cast and stored on the target.
    super(target, source);

    View view;
    // Start and end position taps both go to onViewClicked, and the handler has to switch on the
    // view id to know which end was tapped.
    view = Utils.findRequiredView(source, R.id.tv_goods_start_position, "field 'mTvGoodsStartPosition' and method 'onViewClicked'");
    target.mTvGoodsStartPosition = Utils.castView(view, R.id.tv_goods_start_position, "field 'mTvGoodsStartPosition'", TextView.class);
    tvGoodsStartPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_end_position, "field 'mTvGoodsEndPosition' and method 'onViewClicked'");
    target.mTvGoodsEndPosition = Utils.castView(view, R.id.tv_goods_end_position, "field 'mTvGoodsEndPosition'", TextView.class);
    tvGoodsEndPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain inputs are bound by type only and get no listener, so nothing needs detaching for them
    // in unbind.
    target.mEtGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'mEtGoodsName'", EditText.class);
    target.mEtGoodsPo = Utils.findRequiredViewAsType(source, R.id.et_goods_po, "field 'mEtGoodsPo'", EditText.class);
    target.mEtGoodsMarks = Utils.findRequiredViewAsType(source, R.id.et_goods_marks, "field 'mEtGoodsMarks'", EditText.class);
    // The reduce and add buttons share the handler with every other clickable view, so any
    // quantity change is decided by their ids inside onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_goods_num_reduce, "field 'mIvGoodsNumReduce' and method 'onViewClicked'");
    target.mIvGoodsNumReduce = Utils.castView(view, R.id.iv_goods_num_reduce, "field 'mIvGoodsNumReduce'", ImageView.class);
    ivGoodsNumReduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The quantity input sits between the two buttons in the layout but is bound here without a
    // listener.
    target.mEtGoodsNum = Utils.findRequiredViewAsType(source, R.id.et_goods_num, "field 'mEtGoodsNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_num_add, "field 'mIvGoodsNumAdd' and method 'onViewClicked'");
    target.mIvGoodsNumAdd = Utils.castView(view, R.id.iv_goods_num_add, "field 'mIvGoodsNumAdd'", ImageView.class);
    ivGoodsNumAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtGoodsPackaging = Utils.findRequiredViewAsType(source, R.id.et_goods_packaging, "field 'mEtGoodsPackaging'", EditText.class);
    target.mEtGoodsCubic = Utils.findRequiredViewAsType(source, R.id.et_goods_cubic, "field 'mEtGoodsCubic'", EditText.class);
    target.mEtGoodsSingleLength = Utils.findRequiredViewAsType(source, R.id.et_goods_single_length, "field 'mEtGoodsSingleLength'", EditText.class);
    target.mEtGoodsSingleWidth = Utils.findRequiredViewAsType(source, R.id.et_goods_single_width, "field 'mEtGoodsSingleWidth'", EditText.class);
    target.mEtGoodsSingleHeight = Utils.findRequiredViewAsType(source, R.id.et_goods_single_height, "field 'mEtGoodsSingleHeight'", EditText.class);
    target.mEtGoodsAllWeight = Utils.findRequiredViewAsType(source, R.id.et_goods_all_weight, "field 'mEtGoodsAllWeight'", EditText.class);
    // Start and end date taps are routed like the rest, each saved in its own field for unbind.
    view = Utils.findRequiredView(source, R.id.tv_goods_start_date, "field 'mTvGoodsStartDate' and method 'onViewClicked'");
    target.mTvGoodsStartDate = Utils.castView(view, R.id.tv_goods_start_date, "field 'mTvGoodsStartDate'", TextView.class);
    tvGoodsStartDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_end_date, "field 'mTvGoodsEndDate' and method 'onViewClicked'");
    target.mTvGoodsEndDate = Utils.castView(view, R.id.tv_goods_end_date, "field 'mTvGoodsEndDate'", TextView.class);
    tvGoodsEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The left and right car arrows are bound as ImageViews with listeners, while the ViewPager
    // they sit beside is bound further down without one.
    view = Utils.findRequiredView(source, R.id.iv_goods_car_left, "field 'mIvGoodsCarLeft' and method 'onViewClicked'");
    target.mIvGoodsCarLeft = Utils.castView(view, R.id.iv_goods_car_left, "field 'mIvGoodsCarLeft'", ImageView.class);
    ivGoodsCarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_goods_car_right, "field 'mIvGoodsCarRight' and method 'onViewClicked'");
    target.mIvGoodsCarRight = Utils.castView(view, R.id.iv_goods_car_right, "field 'mIvGoodsCarRight'", ImageView.class);
    ivGoodsCarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as the support ViewPager class, so the layout must use that same widget type or the
    // cast fails.
    target.mVpGoodsCarContainer = Utils.findRequiredViewAsType(source, R.id.vp_goods_car_container, "field 'mVpGoodsCarContainer'", ViewPager.class);
    // Expected cost and cost tip texts are display only and take no listener.
    target.mTvGoodsExpectCost = Utils.findRequiredViewAsType(source, R.id.tv_goods_expect_cost, "field 'mTvGoodsExpectCost'", TextView.class);
    target.mTvGoodsCostTips = Utils.findRequiredViewAsType(source, R.id.tv_goods_cost_tips, "field 'mTvGoodsCostTips'", TextView.class);
    // The send-now tap goes through the same debouncing listener, so rapid repeated taps are
    // dropped.
    view = Utils.findRequiredView(source, R.id.tv_goods_send_now, "field 'mTvGoodsSendNow' and method 'onViewClicked'");
    target.mTvGoodsSendNow = Utils.castView(view, R.id.tv_goods_send_now, "field 'mTvGoodsSendNow'", TextView.class);
    tvGoodsSendNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlGoodsMoneyBar = Utils.findRequiredViewAsType(source, R.id.ll_goods_money_bar, "field 'mLlGoodsMoneyBar'", LinearLayout.class);
    // The lookup goes only by id, so mTvAllCost is filled from tv_input_all_cost and
    // mIvCarRecommend from iv_car_pic_recommend whatever the field names suggest.
    target.mTvAllCost = Utils.findRequiredViewAsType(source, R.id.tv_input_all_cost, "field 'mTvAllCost'", TextView.class);
    target.mIvCarRecommend = Utils.findRequiredViewAsType(source, R.id.iv_car_pic_recommend, "field 'mIvCarRecommend'", ImageView.class);
    target.mEtGoodsNotes = Utils.findRequiredViewAsType(source, R.id.et_goods_notes, "field 'mEtGoodsNotes'", EditText.class);
    target.mEtGoodsSos = Utils.findRequiredViewAsType(source, R.id.et_goods_sos, "field 'mEtGoodsSos'", EditText.class);
    // Both check boxes are bound without click listeners, so their state has to be read from the
    // fields when needed.
    target.mCbCarExtra = Utils.findRequiredViewAsType(source, R.id.cb_car_extra, "field 'mCbCarExtra'", CheckBox.class);
    target.mCbOpenTop = Utils.findRequiredViewAsType(source, R.id.cb_car_open_top, "field 'mCbOpenTop'", CheckBox.class);
    // The route-plan text gets a listener and a field on the target, like the other clickable
    // texts.
    view = Utils.findRequiredView(source, R.id.tv_send_way_plan, "field 'mTvSendWayPlan' and method 'onViewClicked'");
    target.mTvSendWayPlan = Utils.castView(view, R.id.tv_send_way_plan, "field 'mTvSendWayPlan'", TextView.class);
    tvSendWayPlanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The RecyclerView for extra files is bound by type with no listener attached here.
    target.mRlvSendExtraFile = Utils.findRequiredViewAsType(source, R.id.rlv_send_extra_file, "field 'mRlvSendExtraFile'", RecyclerView.class);
    // This view has a listener but no field on the target, so unbind only detaches the listener
    // and nulls the saved view.
    view = Utils.findRequiredView(source, R.id.tv_send_see_cost_detail, "method 'onViewClicked'");
    tvSendSeeCostDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind(), so the fields below can still be cleared
    // through it.
    T target = this.target;
    super.unbind();

    // Every field bound in the constructor is set to null, including all the clickable views.
    target.mTvGoodsStartPosition = null;
    target.mTvGoodsEndPosition = null;
    target.mEtGoodsName = null;
    target.mEtGoodsPo = null;
    target.mEtGoodsMarks = null;
    target.mIvGoodsNumReduce = null;
    target.mEtGoodsNum = null;
    target.mIvGoodsNumAdd = null;
    target.mEtGoodsPackaging = null;
    target.mEtGoodsCubic = null;
    target.mEtGoodsSingleLength = null;
    target.mEtGoodsSingleWidth = null;
    target.mEtGoodsSingleHeight = null;
    target.mEtGoodsAllWeight = null;
    target.mTvGoodsStartDate = null;
    target.mTvGoodsEndDate = null;
    target.mIvGoodsCarLeft = null;
    target.mIvGoodsCarRight = null;
    target.mVpGoodsCarContainer = null;
    target.mTvGoodsExpectCost = null;
    target.mTvGoodsCostTips = null;
    target.mTvGoodsSendNow = null;
    target.mLlGoodsMoneyBar = null;
    target.mTvAllCost = null;
    target.mIvCarRecommend = null;
    target.mEtGoodsNotes = null;
    target.mEtGoodsSos = null;
    target.mCbCarExtra = null;
    target.mCbOpenTop = null;
    target.mTvSendWayPlan = null;
    target.mRlvSendExtraFile = null;

    // Listeners are detached through the saved views, since the target's fields were nulled above,
    // and each saved view is then dropped.
    tvGoodsStartPositionView.setOnClickListener(null);
    tvGoodsStartPositionView = null;
    tvGoodsEndPositionView.setOnClickListener(null);
    tvGoodsEndPositionView = null;
    ivGoodsNumReduceView.setOnClickListener(null);
    ivGoodsNumReduceView = null;
    ivGoodsNumAddView.setOnClickListener(null);
    ivGoodsNumAddView = null;
    tvGoodsStartDateView.setOnClickListener(null);
    tvGoodsStartDateView = null;
    tvGoodsEndDateView.setOnClickListener(null);
    tvGoodsEndDateView = null;
    ivGoodsCarLeftView.setOnClickListener(null);
    ivGoodsCarLeftView = null;
    ivGoodsCarRightView.setOnClickListener(null);
    ivGoodsCarRightView = null;
    tvGoodsSendNowView.setOnClickListener(null);
    tvGoodsSendNowView = null;
    tvSendWayPlanView.setOnClickListener(null);
    tvSendWayPlanView = null;
    // The cost-detail view is cleared here too, though the target has no field for it.
    tvSendSeeCostDetailView.setOnClickListener(null);
    tvSendSeeCostDetailView = null;
  }
}
