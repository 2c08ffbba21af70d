/*
 * Number-text helpers that round a string to two decimals and limit the decimal places typed into
 * an EditText.
 */
package dev.sunshine.common.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * 数字格式工具
 */
public class DataUtil {

    /**
     * 保留两位小数，如"3.1"返回"3.10"
     */
    public static String changeTwoFormat(String num) {
        // Rounds half up, e.g. "2.345" gives "2.35". Non-numeric text throws
        // NumberFormatException.
        return new BigDecimal(num).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * 限制输入框中小数点后最多输入digits位
     */
    public static void setEditText(EditText editText, final int digits) {
        // setFilters replaces any filters already on the EditText.
        editText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Checks the text as it would read after the edit, so typed and pasted input are
                // judged alike.
                String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                        + dest.subSequence(dend, dest.length());
                int dot = text.indexOf('.');
                // With digits 2, typing "1" after "3.14" gives "3.141", which has three decimals,
                // so the input is dropped. Returning null keeps the input.
                if (dot >= 0 && text.length() - dot - 1 > digits) {
                    return "";
                }
                return null;
            }
        }});
    }
}
