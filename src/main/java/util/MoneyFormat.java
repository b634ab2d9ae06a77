package util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Amounts with two decimals ("12.50", "0.00"); counts (clocks, times) without trailing zeros.
 */
public class MoneyFormat {

    public static String format(double value) {
        return new DecimalFormat("0.00").format(value);
    }

    /** A number given as text; text that is no number comes back as "0.00". */
    public static String format(String value) {
        try {
            return format(new BigDecimal(value.trim()).doubleValue());
        } catch (Exception e) {
            return "0.00";
        }
    }

    /** The value with the given number of decimals. */
    public static String format(int decimals, double value) {
        return new BigDecimal(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatPrice(String value) {
        return format(value);
    }

    public static String formatNumber(String value) {
        return format(value);
    }

    public static String formatAmount(double value) {
        return format(value);
    }

    public static String formatMoney(double value) {
        return format(value);
    }

    public static String formatDecimal(double value) {
        return format(value);
    }

    public static String formatCount(double value) {
        return new DecimalFormat("0.##").format(value);
    }

    public static String formatCount(String value) {
        try {
            return formatCount(new BigDecimal(value.trim()).doubleValue());
        } catch (Exception e) {
            return "0";
        }
    }

    /** Times of a card, one decimal ("3.0"). */
    public static String formatTimes(double value) {
        return new DecimalFormat("0.0").format(value);
    }

    /** A discount rate, e.g. 8.5. */
    public static String formatRate(double value) {
        return new DecimalFormat("0.#").format(value);
    }
}
