/*
 * Converts 0 to 9999 into Chinese numerals. It walks the thousands, hundreds, tens and ones digits
 * and writes one 零 for each run of zeros that has a non-zero digit on both sides.
 */
package com.valrozo.csc.business.assistant.util;

/**
 * 阿拉伯数字（0 到 9999，列表里的序号）转中文数字，如 1 转为 "一"，10 转为 "十"，21 转为 "二十一"，
 * 105 转为 "一百零五"。
 */
public class ToChineseNumUtill {

    /**
     * DIGITS is indexed by the digit value and UNITS by the power of ten, with no unit word for
     * the ones place.
     */
    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};

    public static String numberToChinese(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        StringBuilder text = new StringBuilder();
        boolean zero = false;
        for (int unit = 3; unit >= 0; unit--) {
            // Takes one decimal digit: for 1050, unit 2 gives 1050 / 100 % 10 = 0 and unit 1 gives
            // 1050 / 10 % 10 = 5, so the result is 一千零五十.
            int digit = number / (int) Math.pow(10, unit) % 10;
            if (digit == 0) {
                // 中间的零只在后面还有数字时读一个"零"
                if (text.length() > 0) {
                    // While text is still empty, leading zeros set nothing, so 21 starts straight
                    // at 二. Trailing zeros set the flag but never write it, so 1000 stays 一千.
                    zero = true;
                }
            } else {
                if (zero) {
                    text.append(DIGITS[0]);
                    zero = false;
                }
                text.append(DIGITS[digit]).append(UNITS[unit]);
            }
        }
        // For 15 the loop builds 一十五, which the next line cuts to 十五; 115 builds 一百一十五 and is kept
        // as it is.
        String chinese = text.toString();
        // 10 到 19 读作"十…"，不读"一十…"
        return chinese.startsWith("一十") ? chinese.substring(1) : chinese;
    }
}
