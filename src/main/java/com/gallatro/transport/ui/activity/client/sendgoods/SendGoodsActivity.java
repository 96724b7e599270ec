/*
 * Runs the client's send-goods order form: it gathers start and end addresses and a route from bus
 * events, loads the car list through the presenter, recommends a car from the six size fields,
 * prices the order and places it with up to five uploaded attachments. Most order fields build up
 * in the shared mParams map. Address events, the date pickers, the car filter, calculateFreight,
 * postCalCostSuc and the pay dialog write to it, and checkParams receives it at submit. Pricing
 * runs only once a route length and an in-range selected car index both exist, and any address
 * change sets the length back to zero, so a route must be chosen again. Presenter callbacks such
 * as postCatInfoListSuc, postCalCostSuc, updateImgToQiNiuSuc and postPlaceOrdersSuc feed results
 * back, and a PayFinishEvent closes the screen.
 */
package com.gallatro.transport.ui.activity.client.sendgoods;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.event.RxBusImpl;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.gallatro.transport.R;
import com.gallatro.transport.base.BaseActivity;
import com.gallatro.transport.domain.CalCostBean;
import com.gallatro.transport.domain.CarInfoBean;
import com.gallatro.transport.domain.PlaceOrdersBean;
import com.gallatro.transport.domain.event.ChooseWayPlanEvent;
import com.gallatro.transport.domain.event.FillAddressEvent;
import com.gallatro.transport.domain.event.PayFinishEvent;
import com.gallatro.transport.domain.sendGoods.AddFile;
import com.gallatro.transport.ui.activity.navigation.NavigationPlanForChooseActivity;
import com.gallatro.transport.ui.activity.preview.PreviewActivity;
import com.gallatro.transport.ui.activity.preview.PreviewImgView;
import com.gallatro.transport.ui.adapter.client.goods.CarSelectAdapter;
import com.gallatro.transport.ui.presenter.client.sendgoods.SendGoodsPresenter;
import com.gallatro.transport.utils.WechatHelper;
import com.gallatro.transport.widget.PayDialog;
import com.gallatro.transport.widget.SelectPicDialog;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.NormalFilePickActivity;
import com.vincent.filepicker.filter.entity.BaseFile;
import com.vincent.filepicker.filter.entity.ImageFile;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import top.zibin.luban.Luban;

/**
 * description：寄货页面
 */
public class SendGoodsActivity extends BaseActivity<SendGoodsPresenter> {

    /**
     * Besides logging, this string becomes the path of the add-file placeholder tile in initData.
     */
    private static final String TAG = "SendGoodsActivity";

    @BindView(R.id.tv_send_way_plan)
    TextView mTvSendWayPlan;
    @BindView(R.id.iv_car_pic_recommend)
    ImageView mIvCarRecommend;
    @BindView(R.id.iv_goods_car_left)
    ImageView mIvGoodsCarLeft;
    @BindView(R.id.iv_goods_car_right)
    ImageView mIvGoodsCarRight;
    @BindView(R.id.vp_goods_car_container)
    ViewPager mVpGoodsCarContainer;
    @BindView(R.id.cb_car_open_top)
    CheckBox mCbOpenTop;
    @BindView(R.id.cb_car_extra)
    CheckBox mCbCarExtra;
    @BindView(R.id.et_goods_name)
    EditText mEtGoodsName;
    @BindView(R.id.et_goods_po)
    EditText mEtGoodsPo;
    @BindView(R.id.et_goods_marks)
    EditText mEtGoodsMarks;
    @BindView(R.id.et_goods_num)
    EditText mEtGoodsNum;
    @BindView(R.id.iv_goods_num_reduce)
    ImageView mIvGoodsNumReduce;
    @BindView(R.id.iv_goods_num_add)
    ImageView mIvGoodsNumAdd;
    @BindView(R.id.et_goods_packaging)
    EditText mEtGoodsPackaging;
    @BindView(R.id.et_goods_all_weight)
    EditText mEtGoodsAllWeight;
    @BindView(R.id.et_goods_cubic)
    EditText mEtGoodsCubic;
    @BindView(R.id.et_goods_single_length)
    EditText mEtGoodsSingleLength;
    @BindView(R.id.et_goods_single_width)
    EditText mEtGoodsSingleWidth;
    @BindView(R.id.et_goods_single_height)
    EditText mEtGoodsSingleHeight;
    @BindView(R.id.et_goods_notes)
    EditText mEtGoodsNotes;
    @BindView(R.id.et_goods_sos)
    EditText mEtGoodsSos;
    @BindView(R.id.tv_goods_start_position)
    TextView mTvGoodsStartPosition;
    @BindView(R.id.tv_goods_end_position)
    TextView mTvGoodsEndPosition;
    @BindView(R.id.tv_goods_start_date)
    TextView mTvGoodsStartDate;
    @BindView(R.id.tv_goods_end_date)
    TextView mTvGoodsEndDate;
    @BindView(R.id.ll_goods_money_bar)
    LinearLayout mLlGoodsMoneyBar;
    @BindView(R.id.tv_goods_expect_cost)
    TextView mTvGoodsExpectCost;
    @BindView(R.id.tv_goods_cost_tips)
    TextView mTvGoodsCostTips;
    @BindView(R.id.tv_goods_send_now)
    TextView mTvGoodsSendNow;
    @BindView(R.id.tv_input_all_cost)
    TextView mTvAllCost;
    @BindView(R.id.rlv_send_extra_file)
    RecyclerView mRlvSendExtraFile;
    /**
     * Car list whose indexes match the ViewPager pages and mSelectedCarIndex; postCatInfoListSuc
     * refills this same list object rather than replacing it.
     */
    List<CarInfoBean.CarsInfoBean> mCarInfoBeanList = new ArrayList<>();
    /**
     * The last start and end address events, passed back to FillAddressActivity for editing. Route
     * planning needs both of them, and submit reads the start event's city and area.
     */
    private FillAddressEvent mFillAddressEventStart;
    private FillAddressEvent mFillAddressEventEnd;
    private CarSelectAdapter mCarSelectAdapter;
    /**
     * Request fields for the order, filled piece by piece as events arrive; calculateFreight reads
     * the coordinates back from it and checkParams receives the whole map at submit.
     */
    private Map<String, String> mParams = new HashMap<>();
    /**
     * Lower bound for the end date; initCurrTime sets it first, so the end-date check always has a
     * value to compare against.
     */
    private Date mStartDate;
    /**
     * -1 means no car is chosen yet, and calculateFreight returns early for it or any index
     * outside mCarInfoBeanList.
     */
    private int mSelectedCarIndex = -1;
    /**
     * Placeholder tile that opens the picker when tapped; it is kept as the last grid item only
     * while fewer than five items are in the list.
     */
    private AddFile addFile = new AddFile();

    //计算出来的总里程
    private double mWayAllLength = 0;
    FileShowAdapter mFileShowAdapter;
    /**
     * Upload keys for the attachments, replaced as a whole by updateImgToQiNiuSuc; the first five
     * fill the voucher fields at submit.
     */
    private List<String> mQiNiuKeyList = new ArrayList<>();

    public static void toSendGoodsActivity(Activity activity) {
        Router.newIntent(activity).to(SendGoodsActivity.class).launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The placeholder gets a path so that it has one like the real files do; it is told apart
        // from them by its AddFile type, not by this path.
        addFile.setPath(TAG);
        setTitleBar(getString(R.string.text_post_goods));
        initCurrTime();
        registerFillEvent();
        registerChooseWayEvent();
        // The car list arrives later in postCatInfoListSuc, which builds the pager; until then
        // calculateFreight finds no car and returns early.
        getP().postCatInfoList();
        registerObserver();
        initDirCreate();
        // Toggling either box reprices at once, but calculateFreight does nothing until a route
        // and a car are both known.
        mCbOpenTop.setOnCheckedChangeListener((compoundButton, b) -> calculateFreight());
        mCbCarExtra.setOnCheckedChangeListener((compoundButton, b) -> calculateFreight());
        registerFinishByPay();
        registerDrawableClick();
        initFilePick();

    }

    /**
     * Asks for storage access and makes the cache folder that the image compression in
     * onActivityResult writes into. A toast reports the result only when the folder did not exist
     * yet; if access is refused, the user is sent to an app-info prompt.
     */
    private void initDirCreate() {
        getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/外运通/cache/";
                        File cacheDir = new File(path);
                        if (!cacheDir.exists()) {
                            if (cacheDir.mkdirs()) {
                                Toast.makeText(SendGoodsActivity.this, "文件夹创建成功", Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(SendGoodsActivity.this, "文件夹创建失败", Toast.LENGTH_LONG).show();
                            }
                        }

                    } else {
                        showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    /**
     * Sets up a four-column attachment grid that starts with only the placeholder. A tap with tag
     * 0 opens the picker for the placeholder or previews a file, and tag 1 deletes the file.
     */
    private void initFilePick() {
        List<BaseFile> fileList = new ArrayList<>();
        fileList.add(addFile);
        mFileShowAdapter = new FileShowAdapter(this);
        mRlvSendExtraFile.setLayoutManager(new GridLayoutManager(this, 4));
        mRlvSendExtraFile.setAdapter(mFileShowAdapter);
        mFileShowAdapter.setData(fileList);
        mFileShowAdapter.setRecItemClick(new RecyclerItemCallback<BaseFile, FileShowAdapter.FileShowHolder>() {

            @Override
            public void onItemClick(int position, BaseFile model, int tag, FileShowAdapter.FileShowHolder holder) {
                super.onItemClick(position, model, tag, holder);
                //普通点击
                if (tag == 0) {
                    if (model instanceof AddFile) {
                        showFilePickDialog();
                    } else {
                        String path = model.getPath();
                        if (!TextUtils.isEmpty(path)) {
                            // Suffix matching is case-sensitive, and a path with any other ending
                            // does nothing when tapped.
                            if (path.endsWith(".jpg") ||
                                    path.endsWith(".png") ||
                                    path.endsWith(".jpeg")) {
                                PreviewImgView.toPreviewImgView(SendGoodsActivity.this, path);
                            } else if (path.endsWith(".pdf")) {
                                PreviewActivity.toPreviewActivity(SendGoodsActivity.this, path);
                            } else if (path.endsWith(".doc") ||
                                    path.endsWith(".docx") ||
                                    path.endsWith(".xlsx") ||
                                    path.endsWith(".xls")) {
                                PreviewActivity.toPreviewActivity(SendGoodsActivity.this, path);
                            }
                        }
                    }
                }else if(tag == 1){//点击删除
                    // Deleting also drops the matching upload key, so a removed file no longer
                    // shows up as a voucher at submit.
                    mFileShowAdapter.getDataSource().remove(model);
                    // Its upload key goes too, so the order no longer names the file.
                    mQiNiuKeyList.remove(getP().getFileName(model.getPath()));
                    //如果已选文件不足5
                    if(mFileShowAdapter.getDataSource().size() < 5){
                        //把添加item移到末尾
                        mFileShowAdapter.getDataSource().remove(addFile);
                        // The placeholder is removed and then appended, so it ends up last exactly
                        // once: with five files and no tile, deleting one leaves four and the tile
                        // comes back as the fifth item.
                        List<BaseFile> addFiles = new ArrayList<>();
                        addFiles.add(addFile);
                        mFileShowAdapter.addData(addFiles);
                    }
                    mFileShowAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Needs camera and storage permission before the dialog opens; option one picks images, with
     * the camera allowed, and option two picks office or PDF files. The request codes 256 and 1024
     * are the ones onActivityResult switches on.
     */
    private void showFilePickDialog() {
        getRxPermissions().request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        SelectPicDialog.showDialog(SendGoodsActivity.this, getResources().getString(R.string.text_album), getResources().getString(R.string.text_file), null);
                        SelectPicDialog.OnclickItem(new SelectPicDialog.ItemListener() {
                            @Override
                            public void onClickOne(String one) {
                                Intent i = new Intent(SendGoodsActivity.this, ImagePickActivity.class);
                                i.putExtra("IsNeedCamera", true);
                                // The pick limit is five minus the adapter's getRealCount(), so if
                                // that returns 3, the picker allows 2 more.
                                i.putExtra("MaxNumber", 5 - mFileShowAdapter.getRealCount());
                                startActivityForResult(i, 256);
                            }

                            @Override
                            public void onClickTwo(String two) {
                                Intent intent = new Intent(SendGoodsActivity.this, NormalFilePickActivity.class);
                                intent.putExtra("MaxNumber", 5 - mFileShowAdapter.getRealCount());
                                // Only these suffixes can be picked, and the tap handler in
                                // initFilePick previews every one of them through PreviewActivity.
                                intent.putExtra("Suffix", new String[]{"xlsx", "xls", "doc", "docx", "pdf"});
                                startActivityForResult(intent, 1024);
                            }
                        });
                    } else {
                        showAlert2AppInfo(getString(R.string.text_please_agree_to_authorize));
                    }
                });
    }

    /**
     * Gives six of the goods fields a clear-on-tap right-hand icon; the number, size, notes and
     * emergency fields are left out.
     */
    private void registerDrawableClick() {
        doDrawableRightClick(mEtGoodsAllWeight);
        doDrawableRightClick(mEtGoodsCubic);
        doDrawableRightClick(mEtGoodsMarks);
        doDrawableRightClick(mEtGoodsName);
        doDrawableRightClick(mEtGoodsPackaging);
        doDrawableRightClick(mEtGoodsPo);
    }

    /**
     * 初始化当前时间,开始时间为当前
     */
    private void initCurrTime() {
        // The start date defaults to now: the label shows the date only, while extractTime keeps
        // hours and minutes.
        Date currDate = new Date();
        mTvGoodsStartDate.setText(Kits.Date.getYmdLine(currDate));
        mParams.put("extractTime", Kits.Date.getYmdhm(currDate.getTime()));
        mStartDate = currDate;
    }

    /**
     * 选中路线之后填充后续内容
     */
    private void registerChooseWayEvent() {
        // Keeps the raw route value for pricing and shows it divided by 1000 to one decimal; for
        // example 12345 becomes 123.45, rounds to 123 and shows as 12.3. A new value triggers
        // repricing at once.
        RxBusImpl.get().toFlowable(ChooseWayPlanEvent.class).compose(bindToLifecycle()).subscribe(wayPlanEvent -> {
            if (wayPlanEvent != null) {
                mWayAllLength = wayPlanEvent.getWayKilometer();
                mTvSendWayPlan.setText(String.format(getString(R.string.text_fill_way),
                        wayPlanEvent.getWayPlanName(),
                        String.valueOf(Math.round(wayPlanEvent.getWayKilometer() / 100.0) / 10d)));
                calculateFreight();
            }
        });
    }

    /**
     * 地址填充完毕,填充起始地的基本信息
     */
    private void registerFillEvent() {
        // Sorts the event into the start or end request fields by isStartPosition. It then sets
        // the route length to zero, which makes calculateFreight return early, and clears the
        // shown prices and the prepay field, which blocks sendGoodsNow until a new route is chosen
        // and priced.
        RxBusImpl.get().toFlowable(FillAddressEvent.class).compose(bindToLifecycle()).subscribe(fillAddressEvent -> {
            //起始位置
            if (fillAddressEvent.isStartPosition()) {
                mFillAddressEventStart = fillAddressEvent;
                mTvGoodsStartPosition.setText(fillAddressEvent.getShowAddress());
                mParams.put("entrustment", fillAddressEvent.getName());
                mParams.put("entrustmentPhone", fillAddressEvent.getMobile());
                mParams.put("startingAddress", fillAddressEvent.getDetailAddress());
                mParams.put("startingAddressLatitude", String.valueOf(fillAddressEvent.getLatitude()));
                mParams.put("startingAddressLongitude", String.valueOf(fillAddressEvent.getLongitude()));
            } else {
                mFillAddressEventEnd = fillAddressEvent;
                mTvGoodsEndPosition.setText(fillAddressEvent.getShowAddress());
                mParams.put("receiver", fillAddressEvent.getName());
                mParams.put("receiverPhone", fillAddressEvent.getMobile());
                mParams.put("receivingAddress", fillAddressEvent.getDetailAddress());
                mParams.put("receivingAddressLatitude", String.valueOf(fillAddressEvent.getLatitude()));
                mParams.put("receivingAddressLongitude", String.valueOf(fillAddressEvent.getLongitude()));
            }
            //修改路程并清空价格
            mWayAllLength = 0;
            mTvAllCost.setText("");
            mTvGoodsExpectCost.setText("");
            mParams.put("prepay", "");
            //清空 路程规划
            mTvSendWayPlan.setText(getString(R.string.text_choose_way_plan));
            calculateFreight();
        });
    }

    /**
     * 观察者,用于监听重量,体积,的变化后筛选车辆
     */
    private void registerObserver() {
        // combineLatest emits only after all six fields have emitted, and textChanges emits the
        // current text on subscribe, so a result comes at once and on every edit. The result is
        // true only when none of the six is empty.
        Observable.combineLatest(RxTextView.textChanges(mEtGoodsNum),
                RxTextView.textChanges(mEtGoodsCubic),
                RxTextView.textChanges(mEtGoodsAllWeight),
                RxTextView.textChanges(mEtGoodsSingleLength),
                RxTextView.textChanges(mEtGoodsSingleWidth),
                RxTextView.textChanges(mEtGoodsSingleHeight),
                (num, cubic, allWeight, singleLength, singleWidth, singleHeight) -> {
                    return !(TextUtils.isEmpty(num) || TextUtils.isEmpty(cubic)
                            || TextUtils.isEmpty(allWeight) || TextUtils.isEmpty(singleLength)
                            || TextUtils.isEmpty(singleWidth) || TextUtils.isEmpty(singleHeight));
                }).delay(1, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(canFilter -> {
                    if (canFilter) {
                        // The fields are read again here instead of using the combined values;
                        // text that is not a whole number, such as "2.5", makes Integer.valueOf
                        // throw NumberFormatException.
                        Integer numi = parseInteger(mEtGoodsNum.getText().toString());
                        Integer cubici = parseInteger(mEtGoodsCubic.getText().toString());
                        Integer allWeighti = parseInteger(mEtGoodsAllWeight.getText().toString());
                        Integer singleLengthi = parseInteger(mEtGoodsSingleLength.getText().toString());
                        Integer singleWidthi = parseInteger(mEtGoodsSingleWidth.getText().toString());
                        Integer singleHeighti = parseInteger(mEtGoodsSingleHeight.getText().toString());
                        filterCar(singleLengthi, singleWidthi, singleHeighti, numi, cubici, allWeighti);
                    }
                });
    }

    /**
     * 计算费用，需要路程和车辆信息
     */
    private void calculateFreight() {
        // Needs both a route length and a selected car. Because addresses reset the length and a
        // route can only be planned with both addresses set, a nonzero length means all four
        // coordinates are already in mParams.
        if (mWayAllLength == 0) {
            return;
        }
        int currItem = mSelectedCarIndex;
        if (currItem < 0 || currItem >= mCarInfoBeanList.size()) {
            return;
        }
        String carType = mCarInfoBeanList.get(currItem).getCarType();
        //记录计价的车型
        mParams.put("carType", carType);
        // The tail-plate flag is sent as "1" only for car types 5, 6 and 7 with the extra box
        // ticked; all other types always send "0".
        String tailPlate = "0";
        switch (carType) {
            case "5":
            case "6":
            case "7":
                tailPlate = mCbCarExtra.isChecked() ? "1" : "0";
                break;
        }
        //是否开顶
        String openTop = "0";
        // onPageSelected shows this box only for cars whose getIsOpenTheTop() is "1", so a box
        // left ticked on a car without that option still sends "0".
        if (mCbOpenTop.getVisibility() == View.VISIBLE) {
            openTop = mCbOpenTop.isChecked() ? "1" : "0";
        }
        mParams.put("openTheTop", openTop);
        // The result comes back asynchronously through postCalCostSuc, which fills the total and
        // the prepay.
        getP().postCalCost(mParams.get("startingAddressLongitude"),
                mParams.get("startingAddressLatitude"),
                mParams.get("receivingAddressLongitude"),
                mParams.get("receivingAddressLatitude"),
                carType, tailPlate, openTop, String.valueOf(mWayAllLength));
    }

    /**
     * 支付成功,将当前界面销毁
     */
    private void registerFinishByPay() {
        // Listens on BusProvider's bus instead of RxBusImpl, and any PayFinishEvent closes the
        // screen while it is bound to the lifecycle.
        BusProvider.getBus().toFlowable(PayFinishEvent.class).compose(bindToLifecycle()).subscribe(payFinishEvent -> {
            finish();
        });
    }

    /**
     * 处理空字符串转Integer
     */
    private Integer parseInteger(String str) {
        // An empty string counts as 0, so an empty count field counts as zero pieces.
        return Integer.valueOf(TextUtils.isEmpty(str) ? "0" : str);
    }


    /**
     * description:根据货物信息筛选推荐车辆
     */
    private void filterCar(double singleLength, double singleWidth, double singleHeight, double num, double cubic, double allWeight) {
        // Chains three filters over the car list and recommends the first car left in list order.
        // The filters are capacity (total weight and volume within the car's limits), single-item
        // size (car height, width and length times 100 must each be strictly larger) and per-type
        // piece rules.
        Observable.fromIterable(mCarInfoBeanList).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(carsInfoBean -> {
                    double carVolume = carsInfoBean.getVolume();
                    double carMaxLoad = carsInfoBean.getMaxImumLoad();
                    boolean resultTrue = true;
                    boolean allWeightRight = allWeight <= carMaxLoad;
                    boolean cubicRight = cubic <= carVolume;
                    resultTrue = (allWeightRight && cubicRight);
                    XLog.e("第一步计算" + resultTrue);
                    return resultTrue;
                }).filter(carsInfoBean -> {
            // For example, a car length of 4.2 is compared as 420 against the single-item length
            // field.
            double height = carsInfoBean.getHeight() * 100;
            double width = carsInfoBean.getWidth() * 100;
            double length = carsInfoBean.getLength() * 100;
            return height > singleHeight && width > singleWidth && length > singleLength;
        }).filter(carsInfoBean -> {
            //每件体积为1方
            boolean isLongBox = cubic / num == 1;
            if ("1".equals(carsInfoBean.getCarType())) {
                return (cubic == 2 && num >= 15 && !isLongBox) || (cubic < 2 && !isLongBox);
            }
            // For example, type 2 with cubic 6 and 50 pieces passes, cubic 2 with 2 pieces passes
            // as long boxes, and cubic 6 with 10 pieces fails, since it is neither below 6 nor at
            // least 45 pieces.
            if ("2".equals(carsInfoBean.getCarType())) {
                return (cubic == 6 && num >= 45 && !isLongBox)
                        || (isLongBox && num <= 2) || (cubic < 6 && !isLongBox);
            }
            if ("3".equals(carsInfoBean.getCarType())) {
                return (cubic == 8 && num >= 60 && !isLongBox) ||
                        (isLongBox && num == 3) || (cubic < 8 && !isLongBox);
            }
            if ("4".equals(carsInfoBean.getCarType())) {
                return (cubic == 12 && num >= 100 && !isLongBox) ||
                        (isLongBox && num == 4) || (cubic < 12 && !isLongBox);
            }
            if ("5".equals(carsInfoBean.getCarType())) {
                return (cubic == 17 && num >= 120 && !isLongBox) ||
                        (isLongBox && 5 <= num && num <= 6) || (cubic < 17 && !isLongBox);
            }
            if ("6".equals(carsInfoBean.getCarType())) {
                return (cubic == 33 && num >= 120 && !isLongBox) ||
                        (isLongBox && 7 <= num && num <= 10) || (cubic < 33 && !isLongBox);
            }

            if ("7".equals(carsInfoBean.getCarType())) {
                return (cubic == 39 && num == 150 && !isLongBox) ||
                        (isLongBox && 11 <= num && num <= 12) || (cubic < 39 && !isLongBox);
            }
            // Car types not listed above skip this rule and pass.
            return true;
        }).toList().subscribe(carsInfoBeans -> {
            // When nothing fits, only the badge is hidden; mSelectedCarIndex and the pager stay
            // where they were.
            if (carsInfoBeans.isEmpty()) {
                getvDelegate().toastShort("没有合适的车辆");
                mIvCarRecommend.setVisibility(View.GONE);
            } else {
                CarInfoBean.CarsInfoBean carsInfoBean = carsInfoBeans.get(0);
                for (int i = 0; i < mCarInfoBeanList.size(); i++) {
                    // Every car's recommend flag is cleared on the way through, so only cars equal
                    // to the first match keep the flag.
                    mCarInfoBeanList.get(i).setRecomment(false);
                    if (mCarInfoBeanList.get(i).equals(carsInfoBean)) {
                        mCarInfoBeanList.get(i).setRecomment(true);
                        mCarSelectAdapter.updateData(mCarInfoBeanList);
                        // The car is marked recommended above, before setCurrentItem, so that
                        // onPageSelected shows the recommend badge on its page.
                        mSelectedCarIndex = i;
                        mIvCarRecommend.setVisibility(View.VISIBLE);
                        // setCurrentItem fires onPageSelected only when the page changes, so the
                        // index, badge and pricing are set here directly as well, which covers the
                        // case where the match is already on screen.
                        mVpGoodsCarContainer.setCurrentItem(i);
                        //记录选中的车型
                        mParams.put("carType", mCarInfoBeanList.get(i).getCarType());
                        XLog.e("选中的是" + mCarInfoBeanList.get(i).toString());
                        calculateFreight();
                    }
                }
            }

        });
    }

    @Override
    public SendGoodsPresenter newP() {
        return new SendGoodsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_send_goods;
    }

    /**
     * Each bound view maps to one action; the address rows pass the last event for that end, which
     * is null the first time.
     */
    @OnClick({R.id.tv_send_way_plan, R.id.tv_send_see_cost_detail, R.id.tv_goods_send_now,
            R.id.iv_goods_car_left, R.id.iv_goods_car_right,
            R.id.iv_goods_num_reduce, R.id.iv_goods_num_add,
            R.id.tv_goods_start_position, R.id.tv_goods_end_position,
            R.id.tv_goods_start_date, R.id.tv_goods_end_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //规划路径
            case R.id.tv_send_way_plan:
                showWayPlanChoose();
                break;
            //查看费用明细
            case R.id.tv_send_see_cost_detail:
                // Opens the cost detail screen with null as its second argument.
                CostDetailActivity.toCostDetailActivity(this, null);
                break;
            // 即刻下单
            case R.id.tv_goods_send_now:
                sendGoodsNow();
                break;
            //左
            case R.id.iv_goods_car_left:
                slideToLeft();
                break;
            //右
            case R.id.iv_goods_car_right:
                slideToRight();
                break;
            //件数减
            case R.id.iv_goods_num_reduce:
                reduceNum();
                break;
            // 加
            case R.id.iv_goods_num_add:
                addNum();
                break;
            //起点地址
            case R.id.tv_goods_start_position:
                FillAddressActivity.toFillAddressActivity(context, true, mFillAddressEventStart);
                break;
            //终点地址
            case R.id.tv_goods_end_position:
                FillAddressActivity.toFillAddressActivity(context, false, mFillAddressEventEnd);
                break;
            // 起始时间
            case R.id.tv_goods_start_date:
                showSelectDatePicker(true);
                break;
            //终止时间
            case R.id.tv_goods_end_date:
                showSelectDatePicker(false);
                break;
        }
    }

    /**
     * 去选择路径,必须填完起点和终点
     */
    private void showWayPlanChoose() {
        // Both address events must exist, since the route is planned between their coordinates.
        if (mFillAddressEventStart != null && mFillAddressEventEnd != null) {
            NavigationPlanForChooseActivity.toNavigationPlanActivity(this,
                    mFillAddressEventStart.getLatitude(),
                    mFillAddressEventStart.getLongitude(),
                    mFillAddressEventEnd.getLatitude(),
                    mFillAddressEventEnd.getLongitude());
        } else {
            showTs(getString(R.string.text_please_fill_address));
        }
    }

    /**
     * 已算出预付费用时弹出支付选择框，选择后检测参数数据
     */

    private void sendGoodsNow() {
        // Ordering is allowed only after a price came back: the prepay text is set solely by
        // postCalCostSuc and cleared by address changes. So at this point the route, both
        // addresses and mFillAddressEventStart are already set.
        String payMoney = mTvGoodsExpectCost.getText().toString();
        if (TextUtils.isEmpty(payMoney)) {
            getvDelegate().toastShort(getString(R.string.text_fill_goods_info_first));
            return;
        }
        PayDialog.showDialog(this, payMoney).setOnPayDialogClickListener((type, payWay) -> {
            //设置支付类型
            mParams.put("payWay", payWay);
            // Upload keys go into up to five fixed voucher fields in list order; keys beyond the
            // fifth are not sent.
            if (mQiNiuKeyList.size() > 0) {
                mParams.put("voucher", mQiNiuKeyList.get(0));
            }
            if (mQiNiuKeyList.size() > 1) {
                mParams.put("voucherTwo", mQiNiuKeyList.get(1));
            }
            if (mQiNiuKeyList.size() > 2) {
                mParams.put("voucherThree", mQiNiuKeyList.get(2));
            }
            if (mQiNiuKeyList.size() > 3) {
                mParams.put("voucherFour", mQiNiuKeyList.get(3));
            }
            if (mQiNiuKeyList.size() > 4) {
                mParams.put("voucherFive", mQiNiuKeyList.get(4));
            }
            // Fields are trimmed, while the two price texts are passed as shown; the presenter
            // validates everything and places the order.
            getP().checkParams(
                    mEtGoodsName.getText().toString().trim(),
                    mEtGoodsPo.getText().toString().trim(),
                    mEtGoodsMarks.getText().toString().trim(),
                    mEtGoodsNum.getText().toString().trim(),
                    mEtGoodsPackaging.getText().toString().trim(),
                    mEtGoodsCubic.getText().toString().trim(),
                    mEtGoodsSingleLength.getText().toString().trim(),
                    mEtGoodsSingleWidth.getText().toString().trim(),
                    mEtGoodsSingleHeight.getText().toString().trim(),
                    mEtGoodsAllWeight.getText().toString().trim(),
                    mEtGoodsNotes.getText().toString().trim(),
                    mEtGoodsSos.getText().toString().trim(),
                    mTvAllCost.getText().toString(),
                    mTvGoodsExpectCost.getText().toString(),
                    mFillAddressEventStart.getCity(),
                    mFillAddressEventStart.getArea(),
                    mWayAllLength,
                    mParams);
        });
    }


    /**
     * The count never goes below 1 from this button; an empty or "1" field is left unchanged.
     */
    private void reduceNum() {
        int num = parseInteger(mEtGoodsNum.getText().toString());
        if (num > 1) {
            mEtGoodsNum.setText(String.valueOf(num - 1));
        }
    }

    /**
     * An empty field counts as 0, so the first press writes "1".
     */
    private void addNum() {
        int num = parseInteger(mEtGoodsNum.getText().toString());
        mEtGoodsNum.setText(String.valueOf(num + 1));
    }

    /**
     * 选择日期的selector
     *
     * @param isStartTime 起始日期还是结束日期
     */
    private void showSelectDatePicker(boolean isStartTime) {
        // The picker shows year, month, day and hour only. A start pick replaces extractTime and
        // mStartDate, and an end pick is taken only if strictly after mStartDate, otherwise an
        // error toast shows and nothing changes.
        TimePickerView pvTime = new TimePickerBuilder(this, (date, v) -> {

            if (isStartTime) {
                mTvGoodsStartDate.setText(Kits.Date.getYmdLine(date));
                mParams.put("extractTime", Kits.Date.getYmdhm(date.getTime()));
                mStartDate = date;
            } else {
                //截止日期必须比起始日期晚
                if (date.after(mStartDate)) {
                    mTvGoodsEndDate.setText(Kits.Date.getYmdLine(date));
                    mParams.put("expectedArrivalTime", Kits.Date.getYmdhm(date.getTime()));
                } else {
                    showTs(getString(R.string.text_date_err));
                }

            }
        }).setType(new boolean[]{true, true, true, true, false, false}).build();
        pvTime.show();
    }

    /**
     * 轮播车列表左滑
     */
    private void slideToLeft() {
        // Does nothing on the first page.
        int currentItem = mVpGoodsCarContainer.getCurrentItem();
        if (currentItem >= 1) {
            mVpGoodsCarContainer.setCurrentItem(currentItem - 1);
        }
    }

    /**
     * 轮播车列表右滑
     */
    private void slideToRight() {
        // The check allows a move past the last page, but ViewPager clamps the target to count -
        // 1, so on the last page nothing changes.
        int currentItem = mVpGoodsCarContainer.getCurrentItem();
        PagerAdapter adapter = mVpGoodsCarContainer.getAdapter();
        if (adapter == null) {
            return;
        }
        if (currentItem < adapter.getCount()) {
            mVpGoodsCarContainer.setCurrentItem(currentItem + 1);
        }


    }

    /**
     * Starts payment for the placed order: payWay "1" goes to Alipay and "2" to WeChat Pay with
     * the prepay fields. A null result, an empty payWay or any other value closes the screen at
     * once.
     */
    public void postPlaceOrdersSuc(PlaceOrdersBean placeOrdersBean) {
        if (placeOrdersBean == null || TextUtils.isEmpty(placeOrdersBean.getPayWay())) {
            finish();
        } else {
            switch (placeOrdersBean.getPayWay()) {
                //支付宝
                case "1":
                    getP().doAliPay(context, placeOrdersBean.getPrepayInfo().getAlipayOrderString());
                    break;
                //微信支付
                case "2":
                    PlaceOrdersBean.PrepayInfoBean prepayInfo = placeOrdersBean.getPrepayInfo();
                    WechatHelper.getInstance().doWechatPay(prepayInfo.getAppid(),
                            prepayInfo.getPartnerid(),
                            prepayInfo.getPrepayid(),
                            prepayInfo.getTimestamp(),
                            prepayInfo.getNoncestr(),
                            prepayInfo.getSign());
                    break;
                default:
                    finish();
                    break;
            }
        }
    }

    @Override
    public void postCatInfoListSuc(CarInfoBean carInfoBean) {
        // The list is replaced in place, and mSelectedCarIndex stays -1 until a filter result or a page
        // selection sets it.
        mCarInfoBeanList.clear();
        mCarInfoBeanList.addAll(carInfoBean.getCarsInfo());
        initCarSelect(carInfoBean.getCarsInfo());
    }

    /**
     * description:车选择的选择
     */

    private void initCarSelect(List<CarInfoBean.CarsInfoBean> carsInfo) {
        // A new adapter is made for each car list. The offscreen limit of size - 1 keeps every car
        // page loaded, and ViewPager raises a value below 1 to 1.
        mCarSelectAdapter = new CarSelectAdapter(getSupportFragmentManager());
        mVpGoodsCarContainer.setAdapter(mCarSelectAdapter);
        mCarSelectAdapter.updateData(carsInfo);
        mVpGoodsCarContainer.setOffscreenPageLimit(carsInfo.size() - 1);//预加载界面数
        mVpGoodsCarContainer.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The badge follows the recommend flag that filterCar sets, so paging away from
                // the recommended car hides it.
                if (mCarInfoBeanList.get(position).isRecomment()) {
                    mIvCarRecommend.setVisibility(View.VISIBLE);
                } else {
                    mIvCarRecommend.setVisibility(View.GONE);
                }
                // From here on mSelectedCarIndex holds the page the user is on, and calculateFreight
                // prices this page's car; the badge follows the car's recommend flag.
                mSelectedCarIndex = position;
                // Visibility is set before calculateFreight below because openTheTop counts as
                // ticked only while this box is visible.
                mCbOpenTop.setVisibility(carsInfo.get(position).getIsOpenTheTop().equals("1") ? View.VISIBLE : View.GONE);
                // The extra box shows from the fifth page on, while calculateFreight counts it
                // only for car types 5, 6 and 7.
                if (position > 3) {
                    mCbCarExtra.setVisibility(View.VISIBLE);
                } else {
                    mCbCarExtra.setVisibility(View.GONE);
                }
                calculateFreight();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Shows the total and a 20% prepay, both with two decimals; for example 1234.5 shows as
     * "1234.50" with a prepay of "246.90". The formatted prepay text is what goes into mParams.
     */
    public void postCalCostSuc(CalCostBean calCostBean) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        double allCost = Double.parseDouble(calCostBean.getCalCost());
        mTvAllCost.setText(decimalFormat.format(allCost));
        //默认预付为总价的20%
        mTvGoodsExpectCost.setText(decimalFormat.format(allCost * 0.2));
        mParams.put("prepay", mTvGoodsExpectCost.getText().toString());
    }


    /**
     * Request code 256 brings picked images, which are mapped to paths, compressed into the cache
     * folder and wrapped as ImageFile. That runs on the io scheduler before the grid is updated on
     * the main thread, and any failure shows its message as a toast. Code 1024 brings files that
     * are added as they are. Other codes and cancelled results are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 256:
                if (resultCode == RESULT_OK) {
                    //先压缩文件，然后上传
                    Flowable.just(data.<ImageFile>getParcelableArrayListExtra("ResultPickImage"))
                            .observeOn(Schedulers.io())
                            .map(originList -> {
                                ArrayList<String> originFilePictures = new ArrayList<>();
                                for (ImageFile imageFile : originList) {
                                    originFilePictures.add(imageFile.getPath());
                                }
                                return originFilePictures;
                            })
                            //压缩
                            .map(originList -> {
                                // get() compresses in one blocking call, which is why this step
                                // runs after the observeOn to the io scheduler.
                                return Luban.with(SendGoodsActivity.this).setTargetDir(Environment.getExternalStorageDirectory().getAbsolutePath() + "/外运通/cache/")
                                        .load(originList).get();
                            }).map(imageLists -> {
                        List<ImageFile> fileList = new ArrayList<>();
                        for (File imageList : imageLists) {
                            ImageFile imageFile = new ImageFile();
                            imageFile.setPath(imageList.getPath());
                            imageFile.setName(imageList.getName());
                            fileList.add(imageFile);
                        }
                        return fileList;
                    })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(baseFiles -> {
                                updateFileList(baseFiles);
                            }, throwable -> {
                                throwable.printStackTrace();
                                showTs(throwable.getMessage());
                            });
                }
                break;
            case 1024:
                if (resultCode == RESULT_OK) {
                    updateFileList(data.getParcelableArrayListExtra("ResultPickFILE"));
                }
                break;
        }
    }

    /**
     * 更新列表
     *
     * @param fileList 添加的文件
     */
    private void updateFileList(List<ImageFile> fileList) {
        // Takes the placeholder out, appends the new files, uploads the whole list and puts the
        // placeholder back only while fewer than five items remain. For example, 2 files plus 2
        // new ones gives 4, so the tile returns; 3 plus 2 gives 5, so it does not.
        List<BaseFile> dataSource = mFileShowAdapter.getDataSource();
        for (int i = 0; i < dataSource.size(); i++) {
            if (dataSource.get(i) instanceof AddFile) {
                dataSource.remove(i);
            }
        }
        dataSource.addAll(fileList);
        // The upload is started after the placeholder is removed and before it is added back, and
        // it covers every file in the list, not just the new ones; this is why updateImgToQiNiuSuc
        // replaces the key list as a whole.
        getP().updateImgToQiNiu(dataSource);
        //如果选择的附件小于5，添加添加图标
        if (dataSource.size() < 5) {
            dataSource.add(addFile);
        }
        mFileShowAdapter.notifyDataSetChanged();
    }

    /**
     * Touch handler that clears the field and hides the keyboard when a finger lifts over its
     * right compound drawable. It always returns false, so normal focus and cursor handling still
     * happen.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void doDrawableRightClick(final EditText editText) {
        editText.setOnTouchListener((v, event) -> {
            Drawable drawable = editText.getCompoundDrawables()[2];
            if (drawable == null) {
                return false;
            }
            if (event.getAction() != MotionEvent.ACTION_UP) {
                return false;
            }
            // The hit area is the drawable's width inside the right padding; with width 600,
            // padding 20 and a 40-wide icon, any x above 540 clears.
            if (event.getX() > editText.getWidth() - editText.getPaddingRight() - drawable.getIntrinsicWidth()) {
                editText.setText("");
                hideKeyboard();
            }
            return false;
        });
    }



    /**
     * Uses the focused view's window token; with nothing focused, the keyboard is left as it is.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * A list that Kits.Empty.check reports as empty keeps the previous keys; any other list
     * replaces them entirely.
     */
    public void updateImgToQiNiuSuc(List<String> keys) {
        if (!Kits.Empty.check(keys)) {
            mQiNiuKeyList.clear();
            mQiNiuKeyList.addAll(keys);
        }
    }
}
