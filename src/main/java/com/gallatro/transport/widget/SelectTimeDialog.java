/*
 * A centered dialog with two date pickers that reports a start date and an end date as
 * dot-separated year.month.day text. showDialog or newInstance place the initial strings in the
 * arguments. initView parses them, falls back to today for empty or malformed ones, and sets up
 * pickers whose change callbacks rewrite mStartTime and mEndTime. Submit hands both strings to the
 * per-instance listener. updateTime can later move both pickers, but it relies on initView having
 * already assigned them.
 */
package com.gallatro.transport.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.log.XLog;

import com.gallatro.transport.R;

import java.util.Date;

/**
 * @function 选择时间弹出框
 */
public class SelectTimeDialog extends DialogFragment {

    /**
     * This is a plain field outside the arguments, so it must be set on the instance that
     * showDialog returns. With no listener set, submit neither reports nor closes.
     */
    private OnDateSelectedListener mOnDateSelectedListener;

    public void setOnDateSelectedListener(OnDateSelectedListener onDateSelectedListener) {
        mOnDateSelectedListener = onDateSelectedListener;
    }

    public interface OnDateSelectedListener {
        void onDateSelect(String startTime, String endTime);
    }

    /**
     * Simple class name used as the fragment tag for the lookup in showDialog.
     */
    private static final String TAG = SelectTimeDialog.class.getSimpleName();
    private Dialog dialog;

    /**
     * These hold the chosen dates as text with months counted from 1. The picker callbacks
     * overwrite them and submit reports them.
     */
    private String mStartTime;
    private String mEndTime;

    private DatePicker dpStart;
    private DatePicker dpEnd;

    public static SelectTimeDialog newInstance(String startTime, String endTime) {
        Bundle bundle = new Bundle();

        bundle.putString("startTime", startTime);
        bundle.putString("endTime", endTime);

        SelectTimeDialog dialogFragment = new SelectTimeDialog();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * The arguments are empty, so initView starts both pickers at today.
     */
    public static SelectTimeDialog newInstance() {
        Bundle bundle = new Bundle();
        SelectTimeDialog dialogFragment = new SelectTimeDialog();
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog);
        View view = View.inflate(getActivity(), R.layout.dialog_select_time, null);
        builder.setView(view);

        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.CENTER;
        // Centered and only as wide as its content.
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);

        initView(view);

        return dialog;
    }

    private void initView(View view) {
        XLog.e("initView ");
        if (getArguments() != null) {
            mStartTime = getArguments().getString("startTime");
            mEndTime = getArguments().getString("endTime");
        }
        dpStart = view.findViewById(R.id.dp_start);
        dpEnd = view.findViewById(R.id.dp_end);

        // Today's date from Kits.Date.getYmdDot, used in place of any missing or empty start or
        // end.
        String currDate = Kits.Date.getYmdDot(new Date());
        XLog.e("the currDate is" + currDate);
        if (TextUtils.isEmpty(mStartTime)) {
            mStartTime = currDate;
        }
        if (TextUtils.isEmpty(mEndTime)) {
            mEndTime = currDate;
        }

        // Parsing expects three numeric parts, and a non-numeric part throws NumberFormatException
        // from Integer.valueOf. Any other count of parts skips init and resets the text to today,
        // which leaves the picker at its own default.
        String[] dateArrays = mStartTime.split("\\.");
        XLog.e("dateArrays ----" + dateArrays);
        if (dateArrays.length == 3) {
            int startYear = Integer.valueOf(dateArrays[0]).intValue();
            // DatePicker counts months from 0, so a text month of 3 becomes index 2. The callback
            // adds 1 back, so choosing index 0 and day 5 in year Y stores "Y.1.5", with no zero
            // padding.
            int startMonth = Integer.valueOf(dateArrays[1]).intValue() - 1;
            int startDay = Integer.valueOf(dateArrays[2]).intValue();
            // This fires only when the user changes the picker; an untouched picker leaves the
            // parsed text as it was.
            dpStart.init(startYear, startMonth, startDay, (view1, year, monthOfYear, dayOfMonth) -> {
                            mStartTime = String.valueOf(year + "." + (monthOfYear + 1) + "." + dayOfMonth);
                        }
            );
        } else {
            mStartTime = currDate;
        }

        // The end date is parsed and falls back in the same way as the start, independently of it.
        String[] finishTimeArray = mEndTime.split("\\.");
        if (finishTimeArray.length == 3) {
            int endYear = Integer.valueOf(finishTimeArray[0]).intValue();
            int endMonth = Integer.valueOf(finishTimeArray[1]).intValue() - 1;
            int endDay = Integer.valueOf(finishTimeArray[2]).intValue();
            dpEnd.init(endYear, endMonth, endDay, (view12, year, monthOfYear, dayOfMonth) -> {
                        mEndTime = String.valueOf(year + "." + (monthOfYear + 1) + "." + dayOfMonth);
                    }
            );
        } else {
            mEndTime = currDate;
        }

        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            if (mOnDateSelectedListener != null) {
                // The dialog is dismissed before the listener runs; the fields passed already hold
                // the last picker changes.
                dialog.dismiss();
                mOnDateSelectedListener.onDateSelect(mStartTime, mEndTime);
                XLog.e("mStartTime ----" + mStartTime);
                XLog.e("mEndTime ----" + mEndTime);
            }
        });
    }

    /**
     * Call this only after onCreateDialog, because the pickers are assigned in initView. Both
     * pickers are re-initialized to the passed dates, today standing in for an empty one.
     */
    public void updateTime(String startTime, String endTime) {
        this.mStartTime = startTime;
        this.mEndTime = endTime;

        String currDate = Kits.Date.getYmdDot(new Date());
        XLog.e("the currDate is" + currDate);
        if (TextUtils.isEmpty(mStartTime)) {
            mStartTime = currDate;
        }
        if (TextUtils.isEmpty(mEndTime)) {
            mEndTime = currDate;
        }

        String[] dateArrays = mStartTime.split("\\.");
        String[] finishTimeArray = mEndTime.split("\\.");
        // Both pickers move only when both dates have three parts; otherwise the fields take the
        // new strings but neither picker changes position.
        if (dateArrays.length == 3 && finishTimeArray.length == 3) {
            int startYear = Integer.valueOf(dateArrays[0]).intValue();
            int startMonth = Integer.valueOf(dateArrays[1]).intValue() - 1;
            int startDay = Integer.valueOf(dateArrays[2]).intValue();
            dpStart.init(startYear, startMonth, startDay, (view1, year, monthOfYear, dayOfMonth) -> {
                        mStartTime = String.valueOf(year + "." + (monthOfYear + 1) + "." + dayOfMonth);
                    }
            );

            // Calling init again replaces the earlier change listener, so from now on only these
            // callbacks update the fields.
            dpEnd.init(Integer.valueOf(finishTimeArray[0]).intValue(), Integer.valueOf(finishTimeArray[1]).intValue() - 1,
                    Integer.valueOf(finishTimeArray[2]).intValue(), (view12, year, monthOfYear, dayOfMonth) -> {
                        mEndTime = String.valueOf(year + "." + (monthOfYear + 1) + "." + dayOfMonth);
                    }
            );
        }
    }

    /**
     * An existing fragment under TAG is reused with its original dates; startTime and endTime
     * apply only to a newly created one.
     */
    public static SelectTimeDialog showDialog(FragmentActivity context, String startTime, String endTime) {

        FragmentManager fm = context.getSupportFragmentManager();
        SelectTimeDialog dialogFragment = (SelectTimeDialog) fm.findFragmentByTag(TAG);
        if (dialogFragment == null) {
            dialogFragment = SelectTimeDialog.newInstance(startTime, endTime);
        }
        // The same instance is returned whether or not it was added, so the caller can set the
        // listener on it.
        if (!dialogFragment.isAdded()) {
            fm.beginTransaction().add(dialogFragment, TAG).commitAllowingStateLoss();
        }
        return dialogFragment;
    }
}
