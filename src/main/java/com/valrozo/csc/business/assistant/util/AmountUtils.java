/*
 * Converts money between fen and yuan with BigDecimal, so no binary floating-point error enters;
 * the String overload of changeF2Y only trims, parses and hands off to the long version.
 */
package com.valrozo.csc.business.assistant.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额换算：分与元。元保留两位小数，分为整数。
 */
public class AmountUtils {

    /**
     * 分转元，如 1234 转为 "12.34"，5 转为 "0.05"。
     */
    public static String changeF2Y(long fen) {
        // movePointLeft(2) always leaves exactly two fraction digits, so UNNECESSARY never throws
        // here: 1200 gives "12.00" and -5 gives "-0.05".
        return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2, RoundingMode.UNNECESSARY).toPlainString();
    }

    /**
     * 分（数字字符串）转元；不是整数时抛出 NumberFormatException。
     */
    public static String changeF2Y(String fen) {
        return changeF2Y(Long.parseLong(fen.trim()));
    }

    /**
     * 元转分，如 "12.3" 转为 "1230"；两位以下的小数四舍五入到分。不是数字时抛出 NumberFormatException。
     */
    public static String changeY2F(String yuan) {
        // HALF_UP rounds at the fen: "12.345" becomes 1234.5 and then "1235".
        return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }
}
