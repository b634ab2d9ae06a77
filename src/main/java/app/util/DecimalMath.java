/*
 * Performs decimal arithmetic on numeric strings with BigDecimal, which avoids double rounding
 * error. Most methods treat blank input as zero and round results to two places with HALF_UP.
 * Blank checks go through FormatUtils.isBlank. Text that is not a number makes the BigDecimal
 * constructor throw, except in divideByInt and isZeroOrEmpty, which catch the exception.
 */
package app.util;

import java.math.BigDecimal;

/**
 * 大浮点型运算工具（BigDecimal）
 */
public class DecimalMath {
    /**
     * 保留两位小数，并四舍五入
     */
    public static String scale2(String str) {
        return setScaleString(str, 2);
    }

    /**
     * 四舍五入
     */
    public static String setScaleString(String str, int scale) {
        // Blank input gives "" rather than a zero. For example, "2.345" with scale 2 gives "2.35",
        // and "2.344" gives "2.34".
        if (FormatUtils.isBlank(str)) return "";
        return new BigDecimal(str).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 乘法
     */
    public static String multiplyByCount(String price, int num) {
        // Only price is checked, and a blank price gives "0.00". Example: "19.995" × 3 = 59.985,
        // which rounds to "59.99".
        if (!FormatUtils.isBlank(price)) {
            BigDecimal b1 = new BigDecimal(price);
            BigDecimal b2 = new BigDecimal(num);
            return b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }

        return "0.00";
    }

    /**
     * 乘法
     */
    public static String multiplyStrings(String price, String b) {
        if (!FormatUtils.isBlank(price)) {
            BigDecimal b1 = new BigDecimal(price);
            // b is not checked for blank, so empty or null b throws.
            BigDecimal b2 = new BigDecimal(b);
            return b1.multiply(b2).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
        }

        return "0.00";
    }

    /**
     * 减法
     */
    public static String subtractStrings(String a, String b) {
        // A blank operand counts as 0, so ("", "1.5") gives "-1.50".
        if (FormatUtils.isBlank(a)) {
            a = "0";
        }

        if (FormatUtils.isBlank(b)) {
            b = "0";
        }

        BigDecimal b1 = new BigDecimal(a);
        BigDecimal b2 = new BigDecimal(b);
        return b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public static String subtractDoubles(double a, double b) {
        // valueOf goes through the double's shortest string, so 0.1 stays 0.1 instead of its
        // binary expansion. The two-place result is then passed to FormatUtils.trimTrailingZero.
        BigDecimal b1 = BigDecimal.valueOf(a);
        BigDecimal b2 = BigDecimal.valueOf(b);
        return FormatUtils.trimTrailingZero(b1.subtract(b2).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
    }

    /**
     * 比较
     */
    public static int compareStrings(String a, String b) {
        if (FormatUtils.isBlank(a)) {
            a = "0";
        }

        if (FormatUtils.isBlank(b)) {
            b = "0";
        }

        BigDecimal b1 = new BigDecimal(a);
        BigDecimal b2 = new BigDecimal(b);
        // compareTo ignores scale, so "1.0" and "1" compare as 0.
        return b1.compareTo(b2);
    }

    /**
     * 除法
     */
    public static String divideByInt(String a, int b) {
        try {
            if (FormatUtils.isBlank(a)) {
                a = "0";
            }

            BigDecimal b1 = new BigDecimal(a);
            BigDecimal b2 = new BigDecimal(b);
            // Rounds the quotient to two places, so "10" / 3 gives "3.33". Division by zero throws
            // ArithmeticException, and it ends up as "" just like non-numeric a.
            return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 去掉末尾的0，空或为零时返回0
     */
    public static String stripZeros(String real) {
        // Values too small for a float, such as "1e-50", parse to 0 and become "0". Non-numeric
        // text throws here and is not caught.
        if (FormatUtils.isBlank(real) || Float.parseFloat(real) == 0) {
            real = "0";
        }

        // toPlainString avoids exponent form after stripping, so "100" stays "100" instead of
        // "1E+2", and "12.500" gives "12.5".
        return new BigDecimal(real).stripTrailingZeros().toPlainString();
    }

    /**
     * 结果返回double类型,再转换需注意大数转换异常
     */
    public static double addDoubles(double strPayReduction, double strPaySimple) {

        BigDecimal b1 = BigDecimal.valueOf(strPayReduction);
        BigDecimal b2 = BigDecimal.valueOf(strPaySimple);

        // The sum is rounded to two places before it is converted back, so 0.1 + 0.2 gives 0.3.
        return b1.add(b2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 结果返回String  保留两位小数
     */
    public static String addStringsScale2(String strPayReduction, String strPaySimple) {
        if (FormatUtils.isBlank(strPayReduction)) {
            strPayReduction = "0";
        }

        if (FormatUtils.isBlank(strPaySimple)) {
            strPaySimple = "0";
        }

        BigDecimal b1 = new BigDecimal(strPayReduction);
        BigDecimal b2 = new BigDecimal(strPaySimple);

        return b1.add(b2).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 判断空以及是否为零
     */
    public static boolean isZeroOrEmpty(String str) {
        try {
            // Any zero, whatever its scale, such as "0.0", "0.00" or "00", gives true. Non-numeric
            // input is caught and gives false.
            if (FormatUtils.isBlank(str) || new BigDecimal(str).signum() == 0) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 结果返回String
     */
    public static String addStrings(String a, String b) {
        if (FormatUtils.isBlank(a)) {
            a = "0";
        }

        if (FormatUtils.isBlank(b)) {
            b = "0";
        }

        BigDecimal b1 = new BigDecimal(a);
        BigDecimal b2 = new BigDecimal(b);
        // No rounding is applied, and the result keeps the larger scale: "1.50" + "2" gives
        // "3.50".
        return b1.add(b2).toString();
    }
}
