/*
 * Static helpers that turn backend codes, numbers and timestamps into display text (mostly Chinese
 * labels), parse numeric strings leniently to zero, serialise card beans into JSON strings with
 * org.json, share images through IWXAPI and copy a LoginInfo into PrefsUtil. The class holds no
 * fields of its own. Each date method builds a fresh SimpleDateFormat in the default time zone.
 * Many helpers build on a few core ones: parseDoubleOrZero/parseIntOrZero, trimTrailingZero,
 * nullToEmpty and isBlank. Several pairs translate in both directions and must stay in step:
 * cardTypeIndex with cardTypeCodeName, deliveryWayCode with deliveryWayText, and subjectTypeCode
 * with subjectTypeFromCode. Methods that switch on a String throw NullPointerException for null.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.EditText;

import com.torroren.business.R;
import com.torroren.business.bean.CardPresent;
import com.torroren.business.bean.CardPresentDetail;
import com.torroren.business.bean.CardReceive;
import com.torroren.business.bean.CardUseScope;
import com.torroren.business.bean.DateTime;
import com.torroren.business.bean.ImageText;
import com.torroren.business.bean.License;
import com.torroren.business.bean.LoginInfo;
import com.torroren.business.bean.MarketOrderDetail;
import com.torroren.business.bean.PayMethod;
import com.torroren.business.view.CustomSelectLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility functions for formatting data, validation, time handling, and common logic.
 */

public class FormatUtils {

    /**
     * Any exception yields 0.0, whether NumberFormatException for "" or words or
     * NullPointerException for null, so callers cannot tell a real "0" from unreadable input.
     * Double.parseDouble itself ignores surrounding whitespace.
     */
    public static double parseDoubleOrZero(String input) {
        double num = 0.0d;
        try {
            return Double.parseDouble(input);
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * String.format rounds half-up and uses the default locale's separator, e.g. 2.25 gives "2.3"
     * and 1.04 gives "1.0"; the one-decimal result is what discountLabel trims.
     */
    public static String formatOneDecimal(double d) {
        return String.format("%.1f", Double.valueOf(d));
    }

    /**
     * Always two decimals, e.g. 3 gives "3.00" and 12.5 gives "12.50"; givingDescription trims
     * these with trimTrailingZero.
     */
    public static String formatTwoDecimal(double d) {
        return String.format("%.2f", Double.valueOf(d));
    }

    /**
     * A number sent as text with one decimal; "" for an empty or unreadable one.
     */
    public static String formatOneDecimal(String s) {
        if (isBlank(s)) {
            return "";
        }
        // The trim lets padded input such as " 3.14 " parse, giving "3.1" through the double
        // overload; null and whitespace-only input were already turned into "" by isBlank.
        try {
            return formatOneDecimal(Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * A price sent as text with two decimals; "" for an empty or unreadable one.
     */
    public static String formatTwoDecimal(String s) {
        if (isBlank(s)) {
            return "";
        }
        try {
            return formatTwoDecimal(Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Drops a trailing ".0"/".00", or a single trailing zero after the decimal point.
     */
    public static String trimTrailingZero(String s) {
        if (s == null) {
            return "";
        }
        // Both endings collapse to the part before the first dot, e.g. "12.0" gives "12" and
        // "8.00" gives "8".
        if (s.endsWith(".0") || s.endsWith(".00")) {
            return s.split("\\.")[0];
        }
        // Otherwise only one trailing zero after a dot is dropped: "12.50" gives "12.5" but
        // "1.500" gives "1.50". A string without a dot, such as "100", keeps its zeros.
        return s.contains(".") && s.endsWith("0") ? s.substring(0, s.length() - 1) : s;
    }

    /**
     * The price is trimmed first and then checked: "12.50" gives "￥12.5", while "0", negative or
     * unreadable prices all give "￥0".
     */
    public static String moneyText(String price) {
        String trimmed = trimTrailingZero(price);
        if (parseDoubleOrZero(trimmed) > 0.0d) {
            return "￥" + trimmed;
        }
        return "￥0";
    }

    /**
     * Example: "30.0" and "45" give "￥30/45分钟". A missing or non-positive duration adds nothing,
     * so "0" and "" give "￥0".
     */
    public static String priceWithMinutes(String price, String minutes) {
        return moneyText(price) + formatMinutes(minutes);
    }

    /**
     * Only strings of six or more characters are split after the fourth; a five-character string
     * is returned unchanged, and null becomes "".
     */
    public static String wrapAtFour(String str) {
        String source = nullToEmpty(str);
        if (source.length() > 5) {
            return source.substring(0, 4) + "\n" + source.substring(4);
        }
        return source;
    }

    /**
     * Four states get their own label. Every other value, including unknown ones, falls to the
     * settled label. A null state throws from the string switch.
     */
    public static String orderStateText(String state) {
        switch (state) {
            case "PAY":
                return "待核销";
            case "INREFUND":
                return "退款中";
            case "REFUND":
                return "已退款";
            case "REFUND_FAIL":
                return "退款失败";
            default:
                return "已核销";
        }
    }

    /**
     * Same mapping as orderStateText with the cases in another order; marketOrderStatusText uses
     * this one for BARGAIN, SECKILL and ITEM orders.
     */
    public static String activityOrderStateText(String state) {
        switch (state) {
            case "PAY":
                return "待核销";
            case "REFUND":
                return "已退款";
            case "INREFUND":
                return "退款中";
            case "REFUND_FAIL":
                return "退款失败";
            default:
                return "已核销";
        }
    }

    /**
     * Anything other than the three listed states, including "PICKUP" and unknown values, gets the
     * picked-up label; null throws.
     */
    public static String goodsStateText(String state) {
        switch (state) {
            case "UNRELEASE":
                return "待发货";
            case "RELEASE":
                return "已发货";
            case "UNPICKUP":
                return "待取货";
            default:
                return "已取货";
        }
    }

    public static boolean containsSquareBracket(String str) {
        // True if either full-width bracket appears anywhere; null gives false.
        return str != null && (str.contains("【") || str.contains("】"));
    }

    /**
     * Only space, tab, CR and LF count as blank, so a string of full-width spaces (U+3000) or
     * other Unicode whitespace is not blank.
     */
    public static boolean isBlank(String content) {
        if (content == null || "".equals(content)) {
            return true;
        }
        for (char c : content.toCharArray()) {
            if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
                return false;
            }
        }
        return true;
    }

    public static boolean notBlank(String content) {
        return !isBlank(content);
    }

    /**
     * Matches exactly eleven digits starting with 1. The pattern is compiled on each call. For
     * null, the matcher throws, the exception is swallowed, and the result is false.
     */
    public static boolean isPhoneNumber(String str) {
        boolean isPhone = false;
        try {
            isPhone = Pattern.compile("^1\\d{10}$").matcher(str).matches();
        } catch (Exception e) {
        }
        return isPhone;
    }

    /**
     * Allows the basic CJK range, ASCII letters, digits, underscore and hyphen. The {0,}
     * quantifier means "" matches. Unlike isPhoneNumber, null throws here because nothing is
     * caught.
     */
    public static boolean isAlnumName(String str) {
        return Pattern.compile("^[\u4e00-\u9fa50-9a-zA-Z_-]{0,}$").matcher(str).matches();
    }

    /**
     * Returns null when the text does not fit "yyyy-MM-dd". SimpleDateFormat is lenient by
     * default, so out-of-range fields roll over, and it stops at the end of the pattern, so
     * trailing text is ignored. Only ParseException is caught, so null input throws.
     */
    public static Date parseDate(String str) {
        Date date = null;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Unlike parseDate, a failed parse returns the time of the call instead of null. The fallback
     * Date is created before parsing, so it is always set. The public alias parse() delegates
     * here.
     */
    public static Date parseDateCompact(String str) {
        Date compactDate;
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            compactDate = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            compactDate = date;
        }
        return compactDate;
    }

    /**
     * Same fallback-to-now rule as parseDateCompact, at minute precision; seconds in the input are
     * not read.
     */
    public static Date parseDateTime(String str) {
        Date result;
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            result = sdf.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
            result = date;
        }
        return result;
    }

    /**
     * Removes every character outside the class. Spaces, line breaks, tabs, emoji and other
     * scripts disappear. Kept are basic CJK, ASCII letters and digits, and the listed ASCII and
     * full-width punctuation. sanitizeEditText and normalize use the same class.
     */
    public static String stripUnsafeChars(String str) {
        Pattern pattern = Pattern.compile("[^\u4e00-\u9fa5a-zA-Z0-9,.!?:;@\uff0c\u3002\uff01\uff1f\uff1a\uff1b\u3001{}_()\uff08\uff09<>`~\uffe5\u00a5/%#''\u201d\u201c\u2018\u2019\uffe5\"\"=\\|\\$\\^\\+\\-\\*\\[\\]]");
        return pattern.matcher(str).replaceAll("");
    }

    /**
     * Stricter than stripUnsafeChars: only basic CJK, ASCII letters and digits survive, so "a-b c"
     * becomes "abc".
     */
    public static String stripNonAlnum(String str) {
        Pattern pattern = Pattern.compile("[^\u4e00-\u9fa5a-zA-Z0-9]");
        return pattern.matcher(str).replaceAll("");
    }

    /**
     * The Long-taking formatters here and below share one rule: null gives "", otherwise the
     * millis are formatted with a new SimpleDateFormat in the device's default time zone.
     */
    public static String formatShortDateTime(Long millis) {
        if (millis == null) {
            return "";
        }
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(millis.longValue()));
    }

    public static String formatDate(Long millis) {
        if (millis == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis.longValue()));
    }

    public static String currentDateCompact() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    public static String currentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String currentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    public static String currentYearMonth() {
        return new SimpleDateFormat("yyyyMM").format(new Date());
    }

    public static String formatYearMonth(Long millis) {
        if (millis == null) {
            return "";
        }
        return new SimpleDateFormat("yyyyMM").format(new Date(millis.longValue()));
    }

    public static String formatYyDateTime(Long millis) {
        if (millis == null) {
            return "";
        }
        return new SimpleDateFormat("yy-MM-dd HH:mm").format(new Date(millis.longValue()));
    }

    public static String formatMonthDay(Long millis) {
        if (millis == null) {
            return "";
        }
        return new SimpleDateFormat("MM-dd").format(new Date(millis.longValue()));
    }

    /**
     * Builds the label from Calendar fields, so month and day are not zero-padded, unlike
     * formatMonthDay's "MM-dd".
     */
    public static String formatChineseMonthDay(Long millis) {
        if (millis == null) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis.longValue());
        // MONTH is zero-based, hence the +1.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return month + "月" + day + "日";
    }

    public static String formatTime(Long millis) {
        if (millis == null) {
            return "";
        }
        Date date = new Date(millis.longValue());
        return new SimpleDateFormat("HH:mm").format(date);
    }

    /**
     * Same catch-all rule as parseDoubleOrZero: null, "" or text gives 0f.
     */
    public static float parseFloatOrZero(String str) {
        float num = 0.0f;
        try {
            return Float.parseFloat(str);
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * Exactly six channels are accepted; any other string gives false, and null throws from the
     * switch.
     */
    public static boolean isValidPayChannel(String channel) {
        switch (channel) {
            case "FRONT":
            case "FRONT_RESERVE":
            case "KOUBEI":
            case "WEIXIN":
            case "SCANCODE":
            case "MAKE_UP":
                return true;
            default:
                return false;
        }
    }

    /**
     * Integer.parseInt does not trim and rejects decimals, so " 5", "12.5" and values beyond int
     * range all give 0, as do null and "".
     */
    public static int parseIntOrZero(String str) {
        int num = 0;
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * Same rules as parseIntOrZero with long range.
     */
    public static long parseLongOrZero(String str) {
        long num = 0;
        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            return num;
        }
    }

    /**
     * The variable starts at 8 and only CENT_GROUP leaves it unchanged; every unlisted type, such
     * as PROJECT_GROUP, gets 1. subjectTypeFromCode reverses these codes, e.g. 1 maps back to
     * "PROJECT_GROUP" and 8 to "CENT_GROUP".
     */
    public static int subjectTypeCode(String type) {
        int code = 8;
        switch (type) {
            case "ACTIVITY_CARD":
                code = 2;
                break;
            case "BARGAIN":
                code = 5;
                break;
            case "CENT_GROUP":
                break;
            case "SECKILL":
                code = 6;
                break;
            case "REDPACKET":
                code = 7;
                break;
            case "ITEM":
                code = 3;
                break;
            case "GOODS":
                code = 4;
                break;
            case "CARD_GROUP":
                code = 21;
                break;
            case "CARD_SECKILL":
                code = 22;
                break;
            default:
                code = 1;
                break;
        }
        return code;
    }

    /**
     * The four *CARD_BUY types share one icon, as do CARD_GROUP and CARD_SECKILL; unlisted types
     * get the project-group icon. Null throws.
     */
    public static int subjectIconRes(String type) {
        switch (type) {
            case "ITEM":
                return R.mipmap.icon_group;
            case "BARGAIN":
                return R.mipmap.icon_bargain;
            case "SECKILL":
                return R.mipmap.icon_sniping;
            case "CENT_GROUP":
                return R.mipmap.icon_lottery_small;
            case "MALLGOODS":
                return R.mipmap.icon_store;
            case "MCARD_BUY":
            case "TCARD_BUY":
            case "DCARD_BUY":
            case "CCARD_BUY":
                return R.mipmap.icon_vip_recharge;
            case "CARD_GROUP":
            case "CARD_SECKILL":
                return R.mipmap.icon_vip_card;
            default:
                return R.mipmap.icon_project_group;
        }
    }

    /**
     * Keeps the first ten characters and appends "...", so a twelve-character string becomes
     * thirteen characters. Exactly ten stays unchanged, and null gives "".
     */
    public static String ellipsizeTen(String str) {
        String source = nullToEmpty(str);
        if (source.length() > 10) {
            source = source.substring(0, 10) + "...";
        }
        return source;
    }

    /**
     * Same as ellipsizeTen with a limit of fifteen characters.
     */
    public static String ellipsizeFifteen(String str) {
        String source = nullToEmpty(str);
        if (source.length() > 15) {
            source = source.substring(0, 15) + "...";
        }
        return source;
    }

    /**
     * Same as ellipsizeTen with a limit of six characters.
     */
    public static String ellipsizeSix(String str) {
        String source = nullToEmpty(str);
        if (source.length() > 6) {
            source = source.substring(0, 6) + "...";
        }
        return source;
    }

    /**
     * Splits strings longer than six characters at length/2, so seven characters become three, a
     * newline and four; shorter strings are returned as they are.
     */
    public static String wrapAtHalf(String s) {
        if (s == null) {
            return "";
        }
        int length = s.length();
        if (length > 6) {
            s = s.substring(0, length / 2) + "\n" + s.substring(length / 2);
        }
        return s;
    }

    /**
     * Longer than six characters: only characters 0 to 5 survive, so "abcdefgh" gives "abc\ndef"
     * and the rest is dropped. Four characters split 2+2. Five or six split after the third. Three
     * or fewer are returned unchanged.
     */
    public static String wrapAtThree(String str) {
        if (str == null) {
            return "";
        }
        int length = str.length();
        if (length > 6) {
            return str.substring(0, 3) + "\n" + str.substring(3, 6);
        }
        if (length == 4) {
            return str.substring(0, 2) + "\n" + str.substring(2, 4);
        }
        if (length == 5 || length == 6) {
            return str.substring(0, 3) + "\n" + str.substring(3);
        }
        return str;
    }

    /**
     * MALLGOODS gives 1 and ITEM gives 2; anything else, including null, gives 0, because equals
     * is called on the literal.
     */
    public static int productTypeCode(String type) {
        if ("MALLGOODS".equals(type)) {
            return 1;
        }
        return "ITEM".equals(type) ? 2 : 0;
    }

    /**
     * Only MALLGOODS and ITEM have their own labels; every other type, including null, gets the
     * project label. presentSummary and presentKindSummary build on this.
     */
    public static String subjectTypeName(String str) {
        if ("MALLGOODS".equals(str)) {
            return "产品";
        }
        if ("ITEM".equals(str)) {
            return "团购";
        }
        return "项目";
    }

    /**
     * Example: "30" gives "/30分钟". "0", negative or unreadable values give "" through
     * parseIntOrZero.
     */
    public static String formatMinutes(String str) {
        int duration = parseIntOrZero(str);
        if (duration > 0) {
            return "/" + duration + "分钟";
        }
        return "";
    }

    /**
     * The first switch turns the string into an index by its hash and confirms it with equals; a
     * mismatch or an unlisted value leaves 65535, which reaches the store-only default. The codes
     * are the ones deliveryWayCode produces. Null throws on hashCode.
     */
    public static String deliveryWayText(String type) {
        char c;
        switch (type.hashCode()) {
            case -407560462:
                if (type.equals("TO_DOOR")) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 2044801:
                if (type.equals("BOTH")) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
                return "到店+上门";
            case 1:
                return "仅上门";
            default:
                return "仅到店";
        }
    }

    /**
     * Appends each element with a comma and removes the final comma, so [a, b] gives "a,b". Null
     * or empty lists give "", and a null element is appended as the text "null".
     */
    public static String joinComma(ArrayList<String> arrayList) {
        StringBuilder sb = new StringBuilder();
        if (arrayList != null) {
            Iterator<String> it = arrayList.iterator();
            while (it.hasNext()) {
                String str = it.next();
                sb.append(str);
                sb.append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Filters with the same class as stripUnsafeChars, writes the cleaned text back into the field
     * and returns it; et must not be null.
     */
    public static String sanitizeEditText(EditText et) {
        Pattern pattern = Pattern.compile("[^\u4e00-\u9fa5a-zA-Z0-9,.!?:;@\uff0c\u3002\uff01\uff1f\uff1a\uff1b\u3001{}_()\uff08\uff09<>`~\uffe5\u00a5/%#''\u201d\u201c\u2018\u2019\uffe5\"\"=\\|\\$\\^\\+\\-\\*\\[\\]]");
        String clean = pattern.matcher(et.getText().toString()).replaceAll("");
        et.setText(clean);
        return clean;
    }

    /**
     * Name from the current time to the second plus ".jpg", so two calls in the same second
     * produce the same name.
     */
    public static String generateImageFileName() {
        Date date = new Date(System.currentTimeMillis());
        return new SimpleDateFormat("yyyyMMddHHmmss").format(date) + ".jpg";
    }

    public static String formatYyMMdd(Long d) {
        if (d == null) {
            return "";
        }
        Date date = new Date(d.longValue());
        return new SimpleDateFormat("yy-MM-dd").format(date);
    }

    public static String formatDateTimeMinute(Long d) {
        if (d != null) {
            Date date = new Date(d.longValue());
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(date);
        }
        return "";
    }

    public static String formatMonthDayTime(Long d) {
        if (d != null) {
            Date date = new Date(d.longValue());
            return new SimpleDateFormat("MM-dd HH:mm").format(date);
        }
        return "";
    }

    public static String formatCompactDate(Long d) {
        if (d != null) {
            Date date = new Date(d.longValue());
            return new SimpleDateFormat("yyyyMMdd").format(date);
        }
        return "";
    }

    /**
     * Only builds the path under the external storage root; nothing here creates the directory.
     */
    public static File appDirectory() {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "demoshop");
    }

    /**
     * Appends the current time in milliseconds to the given prefix.
     */
    public static String uniqueName(String prefix) {
        // Example: "image" gives "image" followed by the current millis; shareImageToWx uses this
        // as the transaction id.
        return prefix == null ? String.valueOf(System.currentTimeMillis()) : prefix + System.currentTimeMillis();
    }

    /**
     * Returns the age derived from the year part of a "yyyy-..." birthday.
     */
    public static String ageText(String birthday) {
        // Only the year before the first '-' is used, so the result is the current year minus that
        // year, regardless of month and day. Ages below 1 give "", as does null or "" input; any
        // exception is logged and also gives "".
        try {
            if (!TextUtils.isEmpty(birthday)) {
                int year = parseIntOrZero(birthday.split("-")[0]);
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                int age = calendar.get(Calendar.YEAR) - year;
                if (age >= 1) {
                    return age + "岁";
                }
            }
            return "";
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * TIMES, DISCOUNT and TERM give 1 to 3 and everything else gives 0. These are the indexes that
     * cardTypeCodeName, addPackageSuccessText and editPackageSuccessText read back. Null throws.
     */
    public static int cardTypeIndex(String type) {
        switch (type) {
            case "TIMES":
                return 1;
            case "DISCOUNT":
                return 2;
            case "TERM":
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Produces a JSON array with one object per present, each carrying its shopSubjectDetails as a
     * nested array. Null gives "", while an empty list gives "[]".
     */
    public static String cardPresentsJson(ArrayList<CardPresent> presents) {
        if (presents == null) {
            return "";
        }
        JSONArray array = new JSONArray();
        for (CardPresent present : presents) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("subjectType", present.subjectType);
                obj.put("totalKindNum", present.totalKindNum);
                obj.put("optionalKindNum", present.optionalKindNum);
                obj.put("memo", present.memo);
                obj.put("isPermanentEffective", present.isPermanentEffective);
                obj.put("effectiveDays", present.effectiveDays);
                JSONArray detailsArr = new JSONArray();
                // Every present must have a non-null shopSubjectDetails list; only JSONException
                // is caught, so a null list throws out of the method.
                for (CardPresentDetail detail : present.shopSubjectDetails) {
                    JSONObject detailObj = new JSONObject();
                    detailObj.put("subjectId", detail.subjectId);
                    detailObj.put("number", detail.number);
                    // org.json's put removes the key when the value is null, so nullToEmpty keeps
                    // these keys present as "" in the output.
                    detailObj.put("properties", nullToEmpty(detail.properties));
                    detailObj.put("propertiesName", nullToEmpty(detail.propertiesName));
                    detailObj.put("dispatchingType", nullToEmpty(detail.dispatchingType));
                    detailsArr.put(detailObj);
                }
                obj.put("shopSubjectDetails", detailsArr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(obj);
        }
        return array.toString();
    }

    /**
     * Same shape as cardPresentsJson, except it adds a discount per present and per detail and
     * leaves out number, the permanent flag and effectiveDays.
     */
    public static String discountPresentsJson(ArrayList<CardPresent> presents) {
        if (presents == null) {
            return "";
        }
        JSONArray array = new JSONArray();
        for (CardPresent present : presents) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("subjectType", present.subjectType);
                obj.put("memo", present.memo);
                obj.put("discount", present.discount);
                obj.put("totalKindNum", present.totalKindNum);
                obj.put("optionalKindNum", present.optionalKindNum);
                JSONArray detailsArr = new JSONArray();
                for (CardPresentDetail detail : present.shopSubjectDetails) {
                    JSONObject detailObj = new JSONObject();
                    detailObj.put("subjectId", detail.subjectId);
                    // For presentType 0 the detail discount is sent as "", otherwise as the
                    // detail's own value.
                    if (present.presentType == 0) {
                        detailObj.put("discount", "");
                    } else {
                        detailObj.put("discount", detail.discount);
                    }
                    detailObj.put("properties", nullToEmpty(detail.properties));
                    detailObj.put("propertiesName", nullToEmpty(detail.propertiesName));
                    detailObj.put("dispatchingType", nullToEmpty(detail.dispatchingType));
                    detailsArr.put(detailObj);
                }
                obj.put("shopSubjectDetails", detailsArr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(obj);
        }
        return array.toString();
    }

    public static String recentDaysLabel(String days) {
        // Example: "0" gives the today label and "7" gives "近7天". Null also takes the second
        // branch, producing "近null天".
        return "0".equals(days) ? "今天" : "近" + days + "天";
    }

    /**
     * The input is a fraction. "0.85" becomes 8.5, formatted as "8.5" and giving "8.5折", while
     * "0.8" becomes "8.0", trimmed to "8折". Exactly 1, null or unreadable input keeps 1.0 and
     * gives the no-discount label.
     */
    public static String discountLabel(String num) {
        double val = 1.0d;
        try {
            val = Double.parseDouble(num);
        } catch (Exception ignored) {
        }
        if (val == 1.0d) {
            return "无折扣";
        }
        return trimTrailingZero(formatOneDecimal(val * 10.0d)) + "折";
    }

    /**
     * Presents without details are skipped. For example, a MALLGOODS present with optionalKindNum
     * 2 and details numbering 3 and 1 gives "产品2种共4份"; other types end in "次". Entries are
     * separated by one space.
     */
    public static String presentSummary(ArrayList<CardPresent> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            for (CardPresent present : list) {
                if (present.shopSubjectDetails != null && present.shopSubjectDetails.size() > 0) {
                    sb.append(subjectTypeName(present.subjectType));
                    sb.append(present.optionalKindNum);
                    sb.append("种共");
                    int totalCount = 0;
                    for (CardPresentDetail detail : present.shopSubjectDetails) {
                        totalCount += detail.number;
                    }
                    sb.append(totalCount);
                    if ("MALLGOODS".equals(present.subjectType)) {
                        sb.append("份 ");
                    } else {
                        sb.append("次 ");
                    }
                }
            }
        }
        // Removes the trailing space after the last entry; an empty builder is left as "".
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * A reduced form of cardPresentsJson: only subjectType and, per detail, subjectId, number,
     * properties and dispatchingType. Null gives "".
     */
    public static String presentDetailsJson(ArrayList<CardPresent> presents) {
        if (presents == null) {
            return "";
        }
        JSONArray array = new JSONArray();
        for (CardPresent present : presents) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("subjectType", present.subjectType);
                JSONArray detailsArr = new JSONArray();
                for (CardPresentDetail detail : present.shopSubjectDetails) {
                    JSONObject detailObj = new JSONObject();
                    detailObj.put("subjectId", detail.subjectId);
                    detailObj.put("number", detail.number);
                    detailObj.put("properties", nullToEmpty(detail.properties));
                    detailObj.put("dispatchingType", nullToEmpty(detail.dispatchingType));
                    detailsArr.put(detailObj);
                }
                obj.put("shopSubjectDetails", detailsArr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            array.put(obj);
        }
        return array.toString();
    }

    /**
     * Same joining as joinComma, but a null list throws instead of giving "".
     */
    public static String joinStrings(ArrayList<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            sb.append(s);
            sb.append(",");
        }
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Sums optionalKindNum over the presents that have details and lists their type names
     * separated by "、". For example, ITEM with 2 and MALLGOODS with 3 give "共5种团购、产品".
     */
    public static String presentKindSummary(ArrayList<CardPresent> list) {
        StringBuilder sb = new StringBuilder();
        int totalKinds = 0;
        if (list != null) {
            for (CardPresent present : list) {
                if (present.shopSubjectDetails != null && present.shopSubjectDetails.size() > 0) {
                    totalKinds += present.optionalKindNum;
                    sb.append(subjectTypeName(present.subjectType));
                    sb.append("、");
                }
            }
        }
        // The prefix is added only if at least one present contributed, so no qualifying presents
        // give "" rather than "共0种".
        if (sb.length() > 1) {
            sb.deleteCharAt(sb.length() - 1);
            sb.insert(0, "共" + totalKinds + "种");
        }
        return sb.toString();
    }

    /**
     * Divides the millis by 3600000. Whole hours print without decimals, e.g. 7200000 gives "2小时",
     * and others use one decimal, e.g. 5400000 gives "1.5小时".
     */
    public static String formatHours(long millis) {
        double hours = millis / 3600000.0d;
        int intHours = (int) hours;
        if (intHours == hours) {
            return intHours + "小时";
        }
        return formatOneDecimal(hours) + "小时";
    }

    /**
     * Return discount description with smart trimming.
     */
    public static String discountText(String originalDiscount) {
        // Unlike discountLabel, the input is already on a ten-point scale: "10" gives the
        // no-discount label and "8.50" gives "8.5折". Unreadable input parses to 0 and still gets
        // "折" appended to its trimmed text.
        double discount = parseDoubleOrZero(originalDiscount);
        if (discount == 10.0d) {
            return "无折扣";
        }
        return trimTrailingZero(originalDiscount) + "折";
    }

    /**
     * Return file size label (KB/MB/GB).
     */
    public static String formatFileSize(long size) {
        // "#.0" always shows one decimal: 512 gives "512.0B", 1536 gives "1.5KB" and 1024 gives
        // "1.0KB". Zero is handled first because this pattern would render it as ".0".
        DecimalFormat df = new DecimalFormat("#.0");
        if (size == 0) {
            return "0B";
        } else if (size < 1024) {
            return df.format((double) size) + "B";
        } else if (size < 1048576) {
            return df.format(((double) size) / 1024.0d) + "KB";
        } else if (size < 1073741824) {
            return df.format(((double) size) / 1048576.0d) + "MB";
        } else {
            return df.format(((double) size) / 1.073741824E9d) + "GB";
        }
    }

    /**
     * Return the date range from the first day of the current month to today.
     */
    public static String[] currentMonthRange() {
        // Reads the clock once, so both ends are in the same month. Calendar months are
        // zero-based, hence the +1. The strings come from DateTime.toString.
        Calendar now = Calendar.getInstance();
        now.setTimeInMillis(System.currentTimeMillis());
        DateTime start = new DateTime();
        start.year = now.get(Calendar.YEAR);
        start.month = now.get(Calendar.MONTH) + 1;
        start.day = 1;
        DateTime end = new DateTime();
        end.year = now.get(Calendar.YEAR);
        end.month = now.get(Calendar.MONTH) + 1;
        end.day = now.get(Calendar.DAY_OF_MONTH);
        return new String[]{start.toString(), end.toString()};
    }

    /**
     * Return subject type label by numeric code from backend.
     */
    public static String subjectTypeFromCode(int code) {
        // The inverse of subjectTypeCode: 9 and 10 give "", and any unlisted code, including 1,
        // gives "PROJECT_GROUP".
        switch (code) {
            case 2:
                return "ACTIVITY_CARD";
            case 3:
                return "ITEM";
            case 4:
                return "GOODS";
            case 5:
                return "BARGAIN";
            case 6:
                return "SECKILL";
            case 7:
                return "REDPACKET";
            case 8:
                return "CENT_GROUP";
            case 9:
            case 10:
                return "";
            case 21:
                return "CARD_GROUP";
            case 22:
                return "CARD_SECKILL";
            default:
                return "PROJECT_GROUP";
        }
    }

    /**
     * Return the total giving amount of a card receive setting.
     */
    public static String givingAmountText(CardReceive card) {
        // givingWay 0 uses totalGivingAmt. Otherwise it adds firstGivingAmt to either perGivingAmt
        // × totalGivingNum (perGivingWay 0) or the sum of givingAmtList. Example: 100 + 50 × 3 =
        // 250.0, shown as "250". A non-positive amount at either entry point gives "".
        if (card == null) {
            return "";
        }
        if (card.givingWay == 0) {
            double amt = parseDoubleOrZero(card.totalGivingAmt);
            if (amt <= 0.0d) {
                return "";
            }
            return trimTrailingZero("" + amt);
        }
        double first = parseDoubleOrZero(card.firstGivingAmt);
        if (first <= 0.0d) {
            return "";
        }
        double total = first;
        if (card.perGivingWay == 0) {
            total += parseDoubleOrZero(card.perGivingAmt) * parseDoubleOrZero(card.totalGivingNum);
        } else {
            // givingAmtList must not be null when perGivingWay is not 0, or the loop throws.
            for (String amt2 : card.givingAmtList) {
                total += parseDoubleOrZero(amt2);
            }
        }
        return trimTrailingZero("" + total);
    }

    /**
     * Return text describing the number of usable scopes.
     */
    public static String useScopeCountText(CardUseScope scope) {
        // Counts how many of the seven flags equal exactly 1; other values do not count. Zero
        // gives the unavailable label, e.g. three flags give "3种可用". scope must not be null.
        int count = 0;
        if (scope.isBuyActivityProject == 1) {
            count = 0 + 1;
        }
        if (scope.isBuyActivityGoods == 1) {
            count++;
        }
        if (scope.isBuyItem == 1) {
            count++;
        }
        if (scope.isBuyMallGoods == 1) {
            count++;
        }
        if (scope.isProjectBooking == 1) {
            count++;
        }
        if (scope.isBuyOtherTypeCard == 1) {
            count++;
        }
        if (scope.isReserveTech == 1) {
            count++;
        }
        if (count == 0) {
            return "不可用";
        }
        return count + "种可用";
    }

    /**
     * Compares every detail discount with the first detail of the first present while tracking the
     * minimum. Discounts 8 and 8 give "8折卡"; 8 and 7.5 give "7.5折起".
     */
    public static String presentDiscountText(ArrayList<CardPresent> presents) {
        String result;
        try {
            boolean allSame = true;
            // An empty list, an empty first details list or a null list throws here; the catch
            // below turns that into "".
            double firstDiscount = parseDoubleOrZero(presents.get(0).shopSubjectDetails.get(0).discount);
            double minDiscount = firstDiscount;
            Iterator<CardPresent> it = presents.iterator();
            while (it.hasNext()) {
                CardPresent present = it.next();
                for (CardPresentDetail detail : present.shopSubjectDetails) {
                    double tempDiscount = parseDoubleOrZero(detail.discount);
                    if (firstDiscount != tempDiscount) {
                        allSame = false;
                    }
                    if (minDiscount > tempDiscount) {
                        minDiscount = tempDiscount;
                    }
                }
            }
            if (allSame) {
                result = trimTrailingZero("" + firstDiscount) + "折卡";
            } else {
                result = trimTrailingZero("" + minDiscount) + "折起";
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Serialises one present as an object rather than an array, adding totalTimesNum and giving
     * each detail only subjectId and number. Null gives "".
     */
    public static String presentJson(CardPresent present) {
        if (present == null) {
            return "";
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("subjectType", present.subjectType);
            obj.put("totalKindNum", present.totalKindNum);
            obj.put("optionalKindNum", present.optionalKindNum);
            obj.put("totalTimesNum", present.totalTimesNum);
            obj.put("memo", present.memo);
            JSONArray detailsArr = new JSONArray();
            for (CardPresentDetail detail : present.shopSubjectDetails) {
                JSONObject detailObj = new JSONObject();
                detailObj.put("subjectId", detail.subjectId);
                detailObj.put("number", detail.number);
                detailsArr.put(detailObj);
            }
            obj.put("shopSubjectDetails", detailsArr);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    /**
     * Unlisted types, including "CHARGE", get the recharge-card label; null throws.
     */
    public static String cardTypeName(String type) {
        switch (type) {
            case "TERM":
                return "期限卡";
            case "DISCOUNT":
                return "折扣卡";
            case "TIMES":
                return "疗程卡";
            default:
                return "充值卡";
        }
    }

    public static String dateRangeText(Long start, Long end) {
        // Each end uses "yy-MM-dd HH:mm", and a null end becomes "", so only the separator remains
        // for it.
        return formatYyDateTime(start) + "至" + formatYyDateTime(end);
    }

    /**
     * Pads 0 to 9 with a leading zero, so 5 gives "05" and 12 gives "12".
     */
    public static String twoDigit(int i) {
        if (i < 10) {
            return "0" + i;
        }
        return i + "";
    }

    /**
     * With one method only its name is shown, without an amount. With several, each line is
     * "name：￥amount". The trailing newline is removed in both cases, and null or empty lists give
     * "".
     */
    public static String payMethodsText(ArrayList<PayMethod> payMethods) {
        if (payMethods == null || payMethods.size() <= 0) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        if (payMethods.size() != 1) {
            for (PayMethod method : payMethods) {
                sb.append(method.payName);
                sb.append("：￥");
                sb.append(method.payAmt);
                sb.append('\n');
            }
        } else {
            sb.append(nullToEmpty(payMethods.get(0).payName));
            sb.append('\n');
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    /**
     * Reads DAY_OF_WEEK from the given Calendar, so the label follows that calendar's time zone
     * and time.
     */
    public static String weekdayName(Calendar cal) {
        if (Calendar.MONDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            return "星期一";
        }
        if (Calendar.TUESDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            return "星期二";
        }
        if (Calendar.WEDNESDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            return "星期三";
        }
        if (Calendar.THURSDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            return "星期四";
        }
        if (Calendar.FRIDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            return "星期五";
        }
        if (Calendar.SATURDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            return "星期六";
        }
        if (Calendar.SUNDAY == cal.get(Calendar.DAY_OF_WEEK)) {
            return "星期日";
        }
        return "星期一";
    }

    /**
     * If IWXAPI reports the app missing, a toast is shown and nothing is sent. Null bytes also
     * return silently. Otherwise the decoded bitmap is sent as an image message to the given
     * scene.
     */
    public static void shareImageToWx(IWXAPI api, byte[] bytes, int scene) {
        if (!api.isWXAppInstalled()) {
            ToastUtil.showRes(R.string.install_wx_tip);
            return;
        }
        if (bytes == null) {
            return;
        }
        Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        WXImageObject imgObj = new WXImageObject(bmp);
        WXMediaMessage msg = new WXMediaMessage(imgObj);
        // The thumbnail is scaled to exactly 160×160 without keeping the aspect ratio; nothing
        // here catches exceptions, unlike shareThumbToWx.
        msg.thumbData = ImageLoader.bitmapToPngBytes(Bitmap.createScaledBitmap(bmp, 160, 160, true), true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = uniqueName("image");
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }

    /**
     * Empty strings are left out, e.g. ["a", "", "b"] gives ["a","b"]. A null list gives "[]".
     */
    public static String toJsonStringArray(ArrayList<String> list) {
        JSONArray array = new JSONArray();
        if (list != null) {
            for (String item : list) {
                if (!"".equals(item)) {
                    array.put(item);
                }
            }
        }
        return array.toString();
    }

    /**
     * The first switch maps the order state to an index by hash, confirmed with equals; unmatched
     * or null-free unknown states get 65535 and reach the default. A null orderState throws on
     * hashCode.
     */
    public static String orderStatusText(String orderState, String goodsState) {
        char c;
        String status;
        switch (orderState.hashCode()) {
            case -1881484424:
                if (orderState.equals("REFUND")) {
                    c = 1;
                    break;
                }
                c = 65535;
                break;
            case 78984:
                if (orderState.equals("PAY")) {
                    c = 0;
                    break;
                }
                c = 65535;
                break;
            case 1295428829:
                if (orderState.equals("INREFUND")) {
                    c = 2;
                    break;
                }
                c = 65535;
                break;
            default:
                c = 65535;
                break;
        }
        switch (c) {
            case 0:
                // Only PAY orders look at the goods state. An unlisted goods state ends with the
                // same label as an unlisted order state; a null goodsState throws here.
                switch (goodsState) {
                    case "UNPICKUP":
                        status = "待取货";
                        break;
                    case "PICKUP":
                        status = "已取货";
                        break;
                    case "UNRELEASE":
                        status = "待发货";
                        break;
                    case "RELEASE":
                        status = "已发货";
                        break;
                    default:
                        status = "退款失败";
                        break;
                }
                break;
            case 1:
                status = "已退款";
                break;
            case 2:
                status = "退款中";
                break;
            default:
                status = "退款失败";
                break;
        }
        return status;
    }

    public static String formatMinuteSecond(long millis) {
        // The time is rounded to the nearest second, then split into minutes and seconds: 125400 ms
        // gives "02:05". Minutes are not capped at 59.
        long totalSeconds = Math.round(millis / 1000.0d);
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        String timeStr = "";
        if (minutes < 10) {
            timeStr = timeStr + "0";
        }
        String timeStr2 = timeStr + minutes + ":";
        if (seconds < 10) {
            timeStr2 = timeStr2 + "0";
        }
        return timeStr2 + seconds;
    }

    /**
     * Unreadable parts become 0, and month 0 falls to the 30-day default in daysInMonth.
     */
    public static int daysInMonthStr(String yearStr, String monthStr) {
        return daysInMonth(parseIntOrZero(yearStr), parseIntOrZero(monthStr));
    }

    public static String priceMinutesText(String price, String minutes) {
        // Unlike priceWithMinutes, the minutes part is always present and the price is not
        // checked: "30.0" and "60" give "￥30/60分钟", and a null minutes value gives "/分钟".
        return "￥" + trimTrailingZero(price) + "/" + nullToEmpty(minutes) + "分钟";
    }

    /**
     * Serialises the blocks as {type, content} objects: text blocks carry a string, other blocks
     * an array of non-empty image entries. A null list gives "[]".
     */
    public static String imageTextJson(ArrayList<ImageText> list) {
        JSONArray arrayJson = new JSONArray();
        if (list != null) {
            for (ImageText imageText : list) {
                JSONObject itemJson = new JSONObject();
                try {
                    // The type is written before the content is checked; skipped blocks are simply
                    // never appended, so this does no harm.
                    itemJson.put("type", imageText.type);
                    if ("text".equals(imageText.type)) {
                        // empty text blocks are left out
                        if ("".equals(imageText.content)) {
                            continue;
                        }
                        itemJson.put("content", imageText.content);
                    } else {
                        JSONArray images = new JSONArray();
                        // imageList must not be null for non-text blocks; only JSONException is
                        // caught.
                        for (String image : imageText.imageList) {
                            if (!"".equals(image)) {
                                images.put(image);
                            }
                        }
                        itemJson.put("content", images);
                        // image blocks without any image are left out
                        if (images.length() == 0) {
                            continue;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                arrayJson.put(itemJson);
            }
        }
        return arrayJson.toString();
    }

    public static String formatPhoneSpaced(String merchantPhone) {
        // The second insert counts the first space, so an eleven-character number becomes 3+4+4
        // groups. Strings shorter than eight characters throw StringIndexOutOfBoundsException.
        StringBuilder sb = new StringBuilder(merchantPhone);
        sb.insert(3, " ");
        sb.insert(8, " ");
        return sb.toString();
    }

    public static boolean isChineseChar(char c) {
        Character.UnicodeBlock ub = Character.UnicodeBlock.of(c);
        // The Extension C and D block constants are checked only on API 19 and above; older
        // devices test the remaining five CJK blocks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_C || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_D || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT) {
                return true;
            }
            return false;
        } else if (ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || ub == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || ub == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Joins all non-empty text blocks without separators. If no text was found but some image
     * block has a non-empty first entry, the image placeholder label is returned instead; a null
     * list gives "".
     */
    public static String imageTextSummary(ArrayList<ImageText> list) {
        StringBuilder sb = new StringBuilder();
        if (list != null) {
            boolean hasImage = false;
            for (ImageText text : list) {
                if ("text".equals(text.type)) {
                    if (!"".equals(text.content)) {
                        sb.append(text.content);
                    }
                } else if (!(text.imageList == null || text.imageList.size() <= 0 || "".equals(text.imageList.get(0)))) {
                    hasImage = true;
                }
            }
            if ("".equals(sb.toString()) && hasImage) {
                sb = new StringBuilder("[图片信息]");
            }
        }
        return sb.toString();
    }

    public static String paidGroupStatusText(String clusterStatus, String orderState) {
        // The seven listed clusterStatus/orderState pairs have labels; any other pair, including
        // null values, falls to the recharged label. equals on the literals keeps null input from
        // throwing.
        if ("PAY".equals(orderState) && "IN".equals(clusterStatus)) {
            return "已支付，拼团中";
        }
        if ("SUCCESS".equals(clusterStatus) && "INREFUND".equals(orderState)) {
            return "已成团，退款中";
        }
        if ("SUCCESS".equals(clusterStatus) && "REFUND_FAIL".equals(orderState)) {
            return "已成团，退款失败";
        }
        if ("SUCCESS".equals(clusterStatus) && "REFUND".equals(orderState)) {
            return "已成团，已退款";
        }
        if ("FAIL".equals(clusterStatus) && "INREFUND".equals(orderState)) {
            return "成团失败，退款中";
        }
        if ("FAIL".equals(clusterStatus) && "REFUND_FAIL".equals(orderState)) {
            return "成团失败，退款失败";
        }
        if ("FAIL".equals(clusterStatus) && "REFUND".equals(orderState)) {
            return "成团失败，已退款";
        }
        return "已充值";
    }

    /**
     * Groups the card types under the member-card label and the three activity-card types under
     * one label; unlisted types give "" and null throws.
     */
    public static String cardTypeCodeLabel(String type) {
        switch (type) {
            case "CHARGE":
            case "TIMES":
            case "DISCOUNT":
            case "CARD":
            case "TERM":
                return "会员卡";
            case "ITEM":
                return "团购";
            case "PROJECT":
                return "项目";
            case "MALLGOODS":
                return "产品";
            case "BARGAIN":
                return "砍价";
            case "SECKILL":
                return "秒杀";
            case "ACTIVITY_CARD":
            case "CARD_SECKILL":
            case "CARD_GROUP":
                return "活动卡";
            case "PROJECT_GROUP":
                return "拼团";
            default:
                return "";
        }
    }

    /**
     * The permanent flag wins. Otherwise a positive day count gives "有效期 N天" using the original
     * text, and zero or unreadable counts give "".
     */
    public static String validityText(boolean validity, String days) {
        if (validity) {
            return "永久有效";
        }
        if (parseIntOrZero(days) > 0) {
            return "有效期 " + days + "天";
        }
        return "";
    }

    public static int unboxOrZero(Integer i) {
        return i != null ? i.intValue() : 0;
    }

    /**
     * Checks eight pairs in order; any pair not listed, including FAIL with REFUND and unknown or
     * null values, gets the last label.
     */
    public static String groupOrderStatusText(String clusterStatus, String orderState) {
        if ("PAY".equals(orderState) && "IN".equals(clusterStatus)) {
            return "已支付，拼团中";
        }
        if ("SUCCESS".equals(clusterStatus) && "PAY".equals(orderState)) {
            return "已成团，待核销";
        }
        if ("SUCCESS".equals(clusterStatus) && "SETTLE".equals(orderState)) {
            return "已核销";
        }
        if ("SUCCESS".equals(clusterStatus) && "INREFUND".equals(orderState)) {
            return "已成团，退款中";
        }
        if ("SUCCESS".equals(clusterStatus) && "REFUND_FAIL".equals(orderState)) {
            return "已成团，退款失败";
        }
        if ("SUCCESS".equals(clusterStatus) && "REFUND".equals(orderState)) {
            return "已成团，已退款";
        }
        if ("FAIL".equals(clusterStatus) && "INREFUND".equals(orderState)) {
            return "成团失败，退款中";
        }
        if ("FAIL".equals(clusterStatus) && "REFUND_FAIL".equals(orderState)) {
            return "成团失败，退款失败";
        }
        return "成团失败，已退款";
    }

    public static Boolean nonNullBoolean(Boolean b) {
        // Null is treated as false; the result is still a boxed Boolean.
        return b == null ? false : b;
    }

    /**
     * Times in an earlier calendar year show the full date. Otherwise the gap picks the label:
     * under a minute (including future times, where the gap is negative), minutes, hours, or
     * month-day after 24 hours. Example: a gap of 150000 ms gives "2分钟前".
     */
    public static String relativeTimeText(long time) {
        Calendar calendar = Calendar.getInstance();
        long timeS = calendar.getTimeInMillis();
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(time);
        if (target.get(Calendar.YEAR) < calendar.get(Calendar.YEAR)) {
            return formatDate(Long.valueOf(time));
        }
        long offset = timeS - time;
        if (offset < 60000) {
            return "刚刚";
        }
        if (offset < 3600000) {
            return (offset / 60000) + "分钟前";
        }
        if (offset < 86400000) {
            return (offset / 3600000) + "小时前";
        }
        return formatMonthDay(Long.valueOf(time));
    }

    /**
     * Writes the same seven flags that useScopeCountText counts, as numbers; scope must not be
     * null.
     */
    public static String useScopeJson(CardUseScope scope) {
        JSONObject object = new JSONObject();
        try {
            object.put("isBuyOtherTypeCard", scope.isBuyOtherTypeCard);
            object.put("isReserveTech", scope.isReserveTech);
            object.put("isProjectBooking", scope.isProjectBooking);
            object.put("isBuyMallGoods", scope.isBuyMallGoods);
            object.put("isBuyActivityGoods", scope.isBuyActivityGoods);
            object.put("isBuyItem", scope.isBuyItem);
            object.put("isBuyActivityProject", scope.isBuyActivityProject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Uses the cardTypeIndex numbering: 1 times, 2 discount, 3 term, anything else recharge.
     */
    public static String addPackageSuccessText(int type) {
        switch (type) {
            case 1:
                return "添加疗程卡套餐成功";
            case 2:
                return "添加折扣卡套餐成功";
            case 3:
                return "添加期限卡套餐成功";
            default:
                return "添加充值卡套餐成功";
        }
    }

    /**
     * 1 and 2 are the two non-public options; every other value gives the public label.
     */
    public static String visibilityText(int option) {
        if (option == 1) {
            return "非公开-私下销售";
        }
        if (option == 2) {
            return "非公开-仅商家端展示";
        }
        return "公开展示销售";
    }

    /**
     * Inverse of cardTypeIndex: 1 to 3 give TIMES, DISCOUNT and TERM, and anything else gives
     * CHARGE.
     */
    public static String cardTypeCodeName(int type) {
        switch (type) {
            case 1:
                return "TIMES";
            case 2:
                return "DISCOUNT";
            case 3:
                return "TERM";
            default:
                return "CHARGE";
        }
    }

    /**
     * Same numbering as addPackageSuccessText, with edit labels.
     */
    public static String editPackageSuccessText(int type) {
        switch (type) {
            case 1:
                return "编辑疗程卡套餐成功";
            case 2:
                return "编辑折扣卡套餐成功";
            case 3:
                return "编辑期限卡套餐成功";
            default:
                return "编辑充值卡套餐成功";
        }
    }

    /**
     * 1 gives TO_DOOR and 2 gives BOTH; any other value gives TO_STORE, which deliveryWayText
     * shows with its default store-only label.
     */
    public static String deliveryWayCode(int type) {
        switch (type) {
            case 1:
                return "TO_DOOR";
            case 2:
                return "BOTH";
            default:
                return "TO_STORE";
        }
    }

    /**
     * Render placeholder-highlighted text by replacing a {} marker with styled content.
     */
    public static CharSequence highlightPlaceholder(String text, int color, int textSize) {
        // Both highlight helpers make the same SpanTextBuilder call; this one fixes the delimiters
        // to "{}", and the other takes them from the caller.
        return util.SpanTextBuilder.of((CharSequence) text).delimiters("{}").highlightColor(color).normalColor(textSize).build();
    }

    /**
     * Return signed money string with ¥ prefix.
     */
    public static String signedMoneyText(double amount) {
        // The sign is placed before the currency mark: -12.5 gives "-￥12.5" and 3.0 gives "￥3".
        // Double's text form is used, so very large or small amounts can show an exponent.
        String abs = "￥" + trimTrailingZero("" + Math.abs(amount));
        if (amount < 0.0d) {
            return "-" + abs;
        }
        return abs;
    }

    /**
     * Render highlighted text with the given marker.
     */
    public static CharSequence highlightPlaceholderWithText(String text, String placeholder, int color, int textSize) {
        return util.SpanTextBuilder.of((CharSequence) text).delimiters(placeholder).highlightColor(color).normalColor(textSize).build();
    }

    /**
     * Return label text for gender.
     */
    public static String genderText(int gender) {
        // Only 0 is female; every other value is male.
        return gender == 0 ? "女" : "男";
    }

    /**
     * Return label text for a time-of-day period.
     */
    public static String timeOfDayText(int period) {
        // 1 to 3 are the three named periods, and every other value gets the all-day label.
        switch (period) {
            case 1:
                return "早";
            case 2:
                return "中";
            case 3:
                return "晚";
            default:
                return "通";
        }
    }

    /**
     * Return the default value (empty string when null) for a string.
     */
    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * The first character of the text ("" for null or empty), shown where a list row has no image.
     */
    public static String firstChar(String value) {
        return value == null || value.isEmpty() ? "" : value.substring(0, 1);
    }

    /**
     * Share image bytes to WeChat with a 75x128 thumbnail.
     */
    public static void shareThumbToWx(IWXAPI api, byte[] bytes, int scene) {
        // Same flow as shareImageToWx, except the thumbnail is 75×128 and any exception while
        // decoding, scaling or sending is logged and ignored.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showRes(R.string.install_wx_tip);
            return;
        }
        if (bytes == null) {
            return;
        }
        try {
            Bitmap bmp = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            WXImageObject imgObj = new WXImageObject(bmp);
            WXMediaMessage msg = new WXMediaMessage(imgObj);
            msg.thumbData = ImageLoader.bitmapToPngBytes(Bitmap.createScaledBitmap(bmp, 75, 128, true), true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = uniqueName("image");
            req.message = msg;
            req.scene = scene;
            api.sendReq(req);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Pads the image/text list with empty entries and shows its summary in the layout.
     */
    public static void fillImageLayout(ArrayList<ImageText> imageList, CustomSelectLayout et) {
        // Replacing null only changes the local reference; a caller that passed null never sees
        // the new list.
        if (imageList == null) {
            imageList = new ArrayList<>();
        }
        // An empty list gets one "text" block and one "img" block; these are added to the caller's
        // list.
        if (imageList.size() == 0) {
            imageList.add(new ImageText("text"));
            imageList.add(new ImageText("img"));
        } else {
            for (ImageText image : imageList) {
                if ("img".equals(image.type)) {
                    if (image.imageList == null) {
                        image.imageList = new ArrayList<>();
                        image.imageList.add("");
                    } else if (image.imageList.isEmpty() || !"".equals(image.imageList.get(image.imageList.size() - 1))) {
                        image.imageList.add("");
                    }
                }
            }
        }
        // The summary ignores the padding: "" entries are skipped, and a block whose first entry
        // is "" does not count as an image.
        et.setContent(imageTextSummary(imageList));
    }

    /**
     * Return a price range text built from the lower and upper bound.
     */
    public static String priceRangeText(String minPriceStr, String maxPriceStr, String unit) {
        // Examples with unit "元": "100"/"100" give "100元"; "0"/"200" give "200元以内"; "50"/"200"
        // give "50元-200元"; "50"/"" give "50元以上"; "0"/"" give the unlimited label; ""/"0" give
        // "0元"; both "" give "". Equal strings are compared as text, so "5"/"5.0" give a range.
        String priceText = "";
        if (!"".equals(minPriceStr) && !"".equals(maxPriceStr)) {
            if (minPriceStr.equals(maxPriceStr)) {
                priceText = minPriceStr + unit;
            } else if (parseDoubleOrZero(minPriceStr) == 0.0d) {
                priceText = maxPriceStr + unit + "以内";
            } else {
                priceText = minPriceStr + unit + "-" + maxPriceStr + unit;
            }
        } else if (!"".equals(minPriceStr) && "".equals(maxPriceStr)) {
            if (parseDoubleOrZero(minPriceStr) == 0.0d) {
                priceText = "不限";
            } else {
                priceText = minPriceStr + unit + "以上";
            }
        } else if ("".equals(minPriceStr) && !"".equals(maxPriceStr)) {
            if (parseDoubleOrZero(maxPriceStr) == 0.0d) {
                priceText = "0" + unit;
            } else {
                priceText = maxPriceStr + unit + "以内";
            }
        }
        return priceText;
    }

    /**
     * Return a label for a date range, or "today" when both ends are today.
     */
    public static String dateRangeLabel(String startDate, String endDate) {
        // The today check compares with currentDate's "yyyy-MM-dd", so the inputs must use that
        // format to match; equal dates that are not today return the date itself.
        String date = currentDate();
        if (startDate.equals(endDate)) {
            if (date.equals(startDate)) {
                return "今天";
            }
            return startDate;
        }
        return startDate + "至" + endDate;
    }

    /**
     * Return number of days in the specified month, handling leap years.
     */
    public static int daysInMonth(int year, int month) {
        // Every call logs the arguments. Months 4, 6, 9 and 11, and any out-of-range value such as
        // 0 or 13, give 30.
        BusinessLogger.logDebug(year + "   " + month);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 2:
                if (FormatUtils.isLeapYear(year + "")) {
                    return 29;
                }
                return 28;
            default:
                return 30;
        }
    }

    public static boolean isLeapYear(String year) {
        int y = parseIntOrZero(year);
        // Gregorian rule: year 4 is leap, 100 is not, 400 is; unreadable text becomes 0, which
        // counts as leap.
        return (y % 4 == 0 && y % 100 != 0) || y % 400 == 0;
    }

    /**
     * Return the status text of a lottery group order.
     */
    public static String lotteryOrderStatusText(String groupStatus, String orderStatus, boolean isWinner, int buyNum, int settleNum) {
        // Refund states choose their wording only by whether the group succeeded. PAY with IN
        // means still grouping. PAY with SUCCESS means a winner waiting for write-off or already
        // settled, or a non-winner awaiting the draw. SETTLE gives the settled label.
        String status = "已核销";
        if ("REFUND_FAIL".equals(orderStatus)) {
            status = "SUCCESS".equals(groupStatus) ? "未中奖，退款失败" : "拼团失败，退款失败";
        } else if ("REFUND".equals(orderStatus)) {
            status = "SUCCESS".equals(groupStatus) ? "未中奖，退款成功" : "拼团失败，退款成功";
        } else if ("INREFUND".equals(orderStatus)) {
            status = "SUCCESS".equals(groupStatus) ? "未中奖，退款中" : "成团失败，退款中";
        } else {
            if ("PAY".equals(orderStatus)) {
                if ("IN".equals(groupStatus)) {
                    return "已支付，拼团中";
                }
                if ("SUCCESS".equals(groupStatus)) {
                    if (isWinner) {
                        // a winner with items left to settle is still waiting for write-off
                        if (buyNum > settleNum) {
                            // Example: a winner who bought 2 and settled 1 waits for write-off;
                            // with 2 and 2 the initial settled label is returned.
                            status = "已中奖，待核销";
                        }
                        return status;
                    }
                    return "已成团，待开奖";
                }
            } else if ("SETTLE".equals(orderStatus)) {
                return status;
            }
            // PAY with any other group status, and every unlisted order status, end here with "".
            status = "";
        }
        return status;
    }

    /**
     * Null fields are turned into "" first, so the string switches below cannot throw; detail
     * itself must not be null.
     */
    public static String marketOrderStatusText(MarketOrderDetail detail) {
        String activityType = nullToEmpty(detail.activityType);
        String groupStatus = nullToEmpty(detail.groupStatus);
        String orderStatus = nullToEmpty(detail.orderStatus);
        // The group-order label is the default and is kept for activity types not listed, such as
        // PROJECT_GROUP.
        String status = groupOrderStatusText(groupStatus, orderStatus);
        switch (activityType) {
            case "BARGAIN":
            case "SECKILL":
                status = activityOrderStateText(orderStatus);
                break;
            case "CARD_SECKILL":
            case "CARD_GROUP":
                status = paidGroupStatusText(groupStatus, orderStatus);
                break;
            case "CENT_GROUP":
                status = lotteryOrderStatusText(groupStatus, orderStatus, detail.isWinner, parseIntOrZero(detail.buyNum), detail.settleNum);
                break;
            case "ITEM":
                status = activityOrderStateText(orderStatus);
                break;
            case "MCARD_BUY":
            case "TCARD_BUY":
            case "DCARD_BUY":
            case "CCARD_BUY":
                status = "已充值";
                break;
            default:
                break;
        }
        return status;
    }

    /**
     * Same arithmetic and guards as givingAmountText, wrapped in wording. The one-off branch trims
     * Double's text ("50.0" to "50"). The instalment branch rounds to two decimals first, so 250
     * gives "250" and 12.5 gives "12.5".
     */
    public static String givingDescription(CardReceive card) {
        if (card == null) {
            return "";
        }
        if (card.givingWay == 0) {
            double amt = parseDoubleOrZero(card.totalGivingAmt);
            if (amt <= 0.0d) {
                return "";
            }
            return "一次性赠送" + trimTrailingZero("" + amt) + "元";
        }
        double first = parseDoubleOrZero(card.firstGivingAmt);
        if (first <= 0.0d) {
            return "";
        }
        double total = first;
        if (card.perGivingWay == 0) {
            total += parseDoubleOrZero(card.perGivingAmt) * parseDoubleOrZero(card.totalGivingNum);
        } else {
            for (String amt2 : card.givingAmtList) {
                total += parseDoubleOrZero(amt2);
            }
        }
        return "分期赠送" + trimTrailingZero(formatTwoDecimal(total)) + "元";
    }

    /**
     * org.json drops a key whose value is null, so a null color or URL leaves that key out of the
     * output.
     */
    public static String cardStyleJson(int selectedStyle, String cardColor, String cardUrl) {
        JSONObject object = new JSONObject();
        try {
            object.put("faceStyleValue", selectedStyle);
            object.put("cardBgColor", cardColor);
            object.put("cardBgUrl", cardUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Copies login data into PrefsUtil. Shop keys, including is_buy_group, are written only when
     * shop is present, and merchant keys only when merchant is present, so earlier values stay
     * otherwise. The top-level flags and isLogined=true are written every time. info must not be
     * null.
     */
    public static void saveLoginInfo(LoginInfo info) {
        boolean isBuyGroup = false;
        PrefsUtil.putBoolean("is_voice_on", info.isBroadcast);
        if (info.shop != null) {
            PrefsUtil.putString("shop_mid", info.shop.shopMid);
            PrefsUtil.putString("shop_name", info.shop.shopName);
            PrefsUtil.putLong("create_time", info.shop.createTime);
            PrefsUtil.putString("shop_id", info.shop.shopId);
            PrefsUtil.putString("shopLogo", info.shop.shopLogo);
            PrefsUtil.putLong("start_time", info.shop.businessStartTime);
            PrefsUtil.putLong("end_time", info.shop.businessEndTime);
            PrefsUtil.putString("owner_phone", info.shop.ownerPhone);
            List<License> extra = info.shop.extraServiceList;
            if (extra != null) {
                Iterator<License> it = extra.iterator();
                while (true) {
                    if (it.hasNext()) {
                        int id = it.next().serviceId;
                        // The search stops at the first service whose id is one of these three
                        // values.
                        if (id == 1000 || id == 5000 || id == 8000) {
                            isBuyGroup = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            PrefsUtil.putBoolean("is_buy_group", isBuyGroup);
        }
        if (info.merchant != null) {
            PrefsUtil.putString("mid", info.merchant.mid);
            PrefsUtil.putString("token", info.merchant.token);
            PrefsUtil.putString("phone", info.merchant.contactPhone);
        }
        PrefsUtil.putBoolean("is_admin", info.isSuperAdmin);
        PrefsUtil.putInt("shop_count", info.totalShop);
        PrefsUtil.putBoolean("isLogined", true);
        PrefsUtil.putString("tech_title", info.techTitle);
    }

    // The names the older screens (com.torroren.business.activity, fragment) call.

    /** The text of an input, trimmed. */
    public static String getText(EditText et) {
        return et.getText().toString().trim();
    }

    public static boolean isEmpty(String content) {
        // Unlike TextUtils.isEmpty, whitespace-only text also counts as empty here.
        return isBlank(content);
    }

    public static boolean isPhone(String str) {
        return isPhoneNumber(str);
    }

    public static String normalize(String str) {
        // Same filter as stripUnsafeChars, so spaces and line breaks are removed too.
        return stripUnsafeChars(str);
    }

    public static String toParam(String value) {
        return nullToEmpty(value);
    }

    /** Reads a "yyyyMMdd" date. */
    public static Date parse(String str) {
        return parseDateCompact(str);
    }

    /** Today as "yyyyMMdd". */
    public static String today() {
        return currentDateCompact();
    }

    public static String getToday() {
        // Same result as today(): the current date as "yyyyMMdd".
        return currentDateCompact();
    }

    public static String formatDateTime(long millis) {
        // The long is boxed into a non-null Long, so the null branch of formatDateTimeMinute never
        // applies here.
        return formatDateTimeMinute(millis);
    }

    public static String formatMonth(long millis) {
        // Formats as "yyyyMM" through formatYearMonth; as with formatDateTime, the boxed value is
        // never null.
        return formatYearMonth(millis);
    }
}
