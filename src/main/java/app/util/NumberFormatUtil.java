/*
 * Formats numbers for display. Counts of 10000 or more get 万 or 亿 units, prices are rounded
 * HALF_UP with trailing zeros stripped, and money is shown with fixed decimals through
 * String.format. String overloads parse through BigDecimal. format(String) and formatCount(String)
 * fall back to "0.00" and "0" for unparseable text, while formatPriceString and
 * formatPriceStringOneDecimal throw on it.
 */
package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 格式化数字工具
 */
public class NumberFormatUtil {
    /**
     * 格式化数量，超过一万时以万或亿为单位
     */
    public static String formatCount(int data) {
        String strData;
        // All negative values also take this branch and print unchanged.
        if (data < 10000) {
            strData = "" + data;
        } else if (data < 100000000) {
            // The scale shrinks as the value grows. Examples: 12345 gives 1.2345, shown as
            // "1.23万"; 123456 gives "12.3万"; 1234567 gives "123万". 10000 gives "1.00万", because
            // setScale keeps zeros.
            float temp = data / 10000.0f;
            BigDecimal temp2 = new BigDecimal(temp + "");
            if (temp < 10) {
                temp2 = temp2.setScale(2, BigDecimal.ROUND_HALF_UP);
            } else if (temp < 100) {
                temp2 = temp2.setScale(1, BigDecimal.ROUND_HALF_UP);
            } else {
                temp2 = temp2.setScale(0, BigDecimal.ROUND_HALF_UP);
            }
            strData = temp2.toString() + "万";
        } else {
            // int tops out at about 21.47亿, so in practice only the first two scales apply here;
            // 150000000 gives "1.50亿".
            float temp = data / 100000000.0f;
            BigDecimal temp2 = new BigDecimal(temp + "");
            if (temp < 10) {
                temp2 = temp2.setScale(2, BigDecimal.ROUND_HALF_UP);
            } else if (temp < 100) {
                temp2 = temp2.setScale(1, BigDecimal.ROUND_HALF_UP);
            } else {
                temp2 = temp2.setScale(0, BigDecimal.ROUND_HALF_UP);
            }
            strData = temp2.toString() + "亿";
        }
        return strData;
    }

    /**
     * double 类型 数字转 String，保留两位小数四舍五入，过滤末尾的0和小数点
     */
    public static String formatPrice(double p) {
        // new BigDecimal(double) takes the exact binary value, so 2.675, which is stored slightly
        // below that, rounds to "2.67". Stripping turns 3.10 into "3.1" and 5.00 into "5".
        BigDecimal b2 = new BigDecimal(p);
        String result = b2.setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
        // This check turns a zero that still carries its scale after stripping into "0".
        if ("0.00".equals(result)) {
            result = "0";
        }
        return result;
    }

    /**
     * double 类型 数字转 String，保留一位小数四舍五入，过滤末尾的0和小数点
     */
    public static String formatPriceOneDecimal(double p) {
        BigDecimal b2 = new BigDecimal(p);
        String result = b2.setScale(1, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
        if ("0.0".equals(result)) {
            result = "0";
        }
        return result;
    }

    /**
     * String 类型 数字，保留一位小数四舍五入，过滤末尾的0和小数点
     */
    public static String formatPriceStringOneDecimal(String p) {
        // A null or non-numeric p throws here, because nothing catches it.
        BigDecimal b2 = new BigDecimal(p);
        String result = b2.setScale(1, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
        if ("0.0".equals(result)) {
            result = "0";
        }
        return result;
    }

    /**
     * String 类型 数字，保留两位小数四舍五入，过滤末尾的0和小数点
     */
    public static String formatPriceString(String p) {
        BigDecimal b2 = new BigDecimal(p);
        String result = b2.setScale(2, RoundingMode.HALF_UP)
                .stripTrailingZeros().toPlainString();
        if ("0.00".equals(result)) {
            result = "0";
        }
        return result;
    }

    /**
     * 格式化金额
     */
    public static String formatMoney(double money) {
        // String.format uses the default locale, so the decimal separator can differ by locale;
        // 3.5 gives "3.50".
        return String.format("%.2f", money);
    }


    /**
     * 控制小数点显示位数
     *
     * @param dotNum 小数点后位数
     * @return 格式后的字符串
     */
    public static String formatFixed(int dotNum, double data) {
        // dotNum becomes the precision in the pattern, so 3 builds "%.3f".
        return String.format("%." + dotNum + "f", data);
    }

    // The names the older screens (com.torroren.business.activity, fragment) call: amounts always
    // with two decimals ("0.00"), counts without trailing zeros.

    public static String format(double money) {
        return formatMoney(money);
    }

    /** Text that is no number gives "0.00". */
    public static String format(String money) {
        try {
            // The input is trimmed before parsing, so " 12.5 " gives "12.50". A null money throws
            // NullPointerException, which the catch also turns into "0.00".
            return formatMoney(new BigDecimal(money.trim()).doubleValue());
        } catch (Exception e) {
            return "0.00";
        }
    }

    public static String formatMoney(String money) {
        return format(money);
    }

    public static String formatPrice(String money) {
        return format(money);
    }

    public static String formatNumber(String money) {
        return format(money);
    }

    public static String formatAmount(double money) {
        return formatMoney(money);
    }

    public static String formatDecimal(double money) {
        return formatMoney(money);
    }

    public static String formatCount(double count) {
        return formatPrice(count);
    }

    public static String formatCount(String count) {
        try {
            // For example, "3.10" gives "3.1"; a null or non-numeric count gives "0".
            return formatPrice(new BigDecimal(count.trim()).doubleValue());
        } catch (Exception e) {
            return "0";
        }
    }

    /** Times of a card, one decimal ("3.0"). */
    public static String formatTimes(double times) {
        return formatFixed(1, times);
    }
}
