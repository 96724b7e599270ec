/*
 * Stand-in for Android-PickerView's time picker (not served): show() opens an AlertDialog whose
 * view, built in code, is a vertical LinearLayout holding a DatePicker (starting today) and then
 * one NumberPicker for each of hour, minute, second the type asks for (starting at 0). Its
 * positive button "确定" calls OnTimeSelectListener.onTimeSelect with that date and time (fields
 * not offered are 0) and closes; "取消" only closes. A test drives it through
 * ShadowAlertDialog.getLatestAlertDialog(): set the DatePicker/NumberPickers, then click
 * getButton(DialogInterface.BUTTON_POSITIVE).
 */
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context context;
    private final OnTimeSelectListener listener;
    private final boolean[] type;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type) {
        this.context = context;
        this.listener = listener;
        this.type = type;
    }

    public void show() {
        final LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // The date picker is always shown, whatever the first three type flags say, whereas
        // Android-PickerView shows only the wheels its type turns on.
        final DatePicker datePicker = new DatePicker(context);
        content.addView(datePicker);
        final NumberPicker hour = offered(3) ? picker(content, 23) : null;
        final NumberPicker minute = offered(4) ? picker(content, 59) : null;
        final NumberPicker second = offered(5) ? picker(content, 59) : null;
        new AlertDialog.Builder(context)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (DialogInterface dialog, int which) -> {
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                            hour != null ? hour.getValue() : 0,
                            minute != null ? minute.getValue() : 0,
                            second != null ? second.getValue() : 0);
                    if (listener != null) {
                        listener.onTimeSelect(c.getTime(), content);
                    }
                })
                .show();
    }

    private boolean offered(int index) {
        return type != null && type.length > index && type[index];
    }

    private NumberPicker picker(LinearLayout content, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(0);
        picker.setMaxValue(max);
        content.addView(picker);
        return picker;
    }
}
