package com.valrozo.csc.business.assistant.util;

/**
 * 阿拉伯数字转中文数字，如 1 转为 "一"，10 转为 "十"，21 转为 "二十一"，105 转为 "一百零五"。
 */
public class ToChineseNumUtill {

    private static final String[] DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
    private static final String[] UNITS = {"", "十", "百", "千"};
    private static final String[] SECTION_UNITS = {"", "万", "亿"};

    public static String numberToChinese(int number) {
        if (number == 0) {
            return DIGITS[0];
        }
        long value = Math.abs((long) number);
        // 每四位一节（个、万、亿），从高位的节读起
        int[] sections = new int[SECTION_UNITS.length];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = (int) (value % 10000);
            value /= 10000;
        }
        StringBuilder text = new StringBuilder();
        boolean pendingZero = false;
        for (int i = sections.length - 1; i >= 0; i--) {
            int section = sections[i];
            if (section == 0) {
                // 中间整节为零时，只在后面还有数字时补一个"零"
                if (text.length() > 0) {
                    pendingZero = true;
                }
                continue;
            }
            if (text.length() > 0 && (pendingZero || section < 1000)) {
                text.append(DIGITS[0]);
            }
            pendingZero = false;
            text.append(sectionToChinese(section)).append(SECTION_UNITS[i]);
        }
        String chinese = text.toString();
        // 10 到 19 开头的数读作"十…"，不读"一十…"
        if (chinese.startsWith("一十")) {
            chinese = chinese.substring(1);
        }
        return number < 0 ? "负" + chinese : chinese;
    }

    /**
     * 0 到 9999 内的一节，不带节单位。
     */
    private static String sectionToChinese(int section) {
        StringBuilder text = new StringBuilder();
        boolean zero = false;
        for (int unit = 3; unit >= 0; unit--) {
            int divisor = (int) Math.pow(10, unit);
            int digit = section / divisor % 10;
            if (digit == 0) {
                if (text.length() > 0) {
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
        return text.toString();
    }
}
