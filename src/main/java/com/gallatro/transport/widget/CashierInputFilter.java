/*
 * Limits an EditText to money amounts: digits and one decimal point, at most two decimals, and a
 * value no more than 100000. filter returns the text that replaces each edit, or an empty string
 * to reject it. Typing a point at the start or inside the digits works differently: it rewrites
 * the whole EditText through moneyFomatWithTwoPoint, installs this filter again and rejects the
 * keystroke.
 */
package com.gallatro.transport.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter {
    Pattern mPattern;

    /**
     * The field being filtered; used only to rewrite its text when a point is inserted before the
     * end.
     */
    private EditText et;
    private static final String POINTER = ".";

    private static final String ZERO = "0";
    /**
     * Most digits allowed after the point.
     */
    private static final int POINTER_LENGTH = 2;
    private static final int MAX_VALUE = 100000;

    public CashierInputFilter(EditText et) {
        this.et = et;
        // Accepts any run of digits and points, including the empty string.
        mPattern = Pattern.compile("([0-9]|\\.)*");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        if (TextUtils.isEmpty(sourceText)) { // 删除时
            // e.g. deleting the "5" of "5.2" returns "0", so the text becomes "0.2" instead of
            // ".2".
            if (dstart == 0 && destText.indexOf(POINTER) == 1) { // 删除小数点前唯一一位时补0
                return ZERO;
            }
            return "";
        } else {
            Matcher matcher = mPattern.matcher(source);
            if (destText.contains(POINTER)) {
                if (!matcher.matches()) {
                    return "";
                } else {
                    if (POINTER.equals(source)) {
                        return "";
                    }
                    int pointerIndex =  destText.indexOf(POINTER);
                    // Blocks a third decimal. For "12.34" the length is 5 and the point index is
                    // 2, and 5 - 2 = 3 > 2, so typing after the point is rejected. "12.3" gives 4
                    // - 2 = 2 and still takes one more digit. Typing before the point stays
                    // allowed.
                    if (destText.trim().length() - pointerIndex > POINTER_LENGTH && dstart > pointerIndex) {
                        return "";
                    }

                }
            } else {
                if (!matcher.matches()) {
                    return "";
                }
                if (POINTER.equals(source)) {
                    // A point typed into an empty field becomes "0.".
                    if (dstart == 0 && dstart == destText.length()) {
                        return "0.";
                    }
                    if (dstart == 0) {//在开头插入.时补0，如 1 -> 0.1
                        try {
                            StringBuffer stringBuffer = new StringBuffer(destText);
                            stringBuffer.insert(dstart, "0.");
                            double amount = Double.valueOf(stringBuffer.toString());
                            et.setText(moneyFomatWithTwoPoint(amount));
                            et.setFilters(new InputFilter[]{this});
                            et.setSelection(dstart + 1);// .右侧的位置
                        } catch (NumberFormatException e) {
                            return source;
                        }
                        return "";
                    } else if (dstart == destText.length()) {//尾部直接插入.
                        return ".";
                    } else {
                        // e.g. a point after the first digit of "12345" gives 1.2345, formatted to
                        // "1.23", so digits past two decimals are dropped.
                        try {
                            StringBuffer stringBuffer = new StringBuffer(destText);
                            stringBuffer.insert(dstart, ".");
                            double amount = Double.valueOf(stringBuffer.toString());
                            et.setText(moneyFomatWithTwoPoint(amount));
                            et.setFilters(new InputFilter[]{this});
                            // Formatting may drop trailing zeros, e.g. "1.00" shows "1": the cursor
                            // stays inside the shorter text.
                            et.setSelection(Math.min(dstart + 1, et.getText().length()));// .右侧的位置
                        } catch (NumberFormatException e) {
                            return source;
                        }
                        return "";
                    }

                } else {
                    // Any input other than a point after a lone "0" is rejected, so "05" cannot
                    // form.
                    if (destText.equals(ZERO) && !sourceText.equals(".")) {//首位为0时只允许输入.
                        return "";
                    }
                }
            }
            // The limit is checked on dest with source put in at dstart, as the text will read.
            // Above MAX_VALUE, e.g. "99999" + "9" = 999999, the replaced range is kept and the
            // input is dropped.
            if (Double.parseDouble(new StringBuilder(destText).replace(dstart, dend, sourceText).toString()) > MAX_VALUE) {
                return dest.subSequence(dstart, dend);
            } else {
                return dest.subSequence(dstart, dend) + sourceText;
            }
        }
    }

    /**
     * The pattern "#.##" keeps at most two decimals and drops trailing zeros, e.g. 0.5 gives "0.5"
     * and 3.0 gives "3".
     */
    public String moneyFomatWithTwoPoint(double money) {
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(money);
    }

}
