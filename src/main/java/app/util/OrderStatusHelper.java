/*
 * Maps shift codes, staff service states and order fields to Chinese labels and color values for
 * display. Integer codes index parallel arrays (shift name, background and text color; status name
 * and color), and an index past the last entry returns 0 or null. String codes
 * ("WAITON"/"ON"/"DOWN", "TURN"/"POINT"/"ADD", order sources) go through switches that return ""
 * or 0 for anything unknown. The three timer-text methods measure System.currentTimeMillis against
 * the start or end time, and the checkout predicates read OrderInfo's pay status, staff lists and
 * service status.
 */
package app.util;

import android.text.TextUtils;

import com.torroren.business.R;
import com.torroren.business.bean.OrderInfo;

/**
 * 订单状态转换类
 */
public class OrderStatusHelper {

    // 班次名称：0通班 1早班 2中班 3晚班 4休息 5请假
    public static String[] shiftNames = {"通班", "早班", "中班", "晚班", "休息", "请假"};
    // 班次背景颜色：0通班 1早班 2中班 3晚班 4休息 5请假
    public static int[] shiftBgColors = {R.color.white, R.color.blue, R.color.yellow, R.color.green, R.color.three_level, R.color.three_level};
    // 班次文本颜色：0通班 1早班 2中班 3晚班 4休息 5请假
    public static int[] shiftTextColors = {R.color.three_level, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white};

    // 技师/服务员状态名称：0候钟 1点钟 2轮钟 3暂停 4请假 5加钟
    public static String[] statusNames = {"候钟", "点钟", "轮钟", "暂停", "请假", "加钟"};
    // 技师状态颜色：0候钟 1点钟 2轮钟 3暂停 4请假 5加钟
    public static int[] statusColors = {R.color.wait_state, R.color.point_bg, R.color.turn_bg, R.color.three_level, R.color.three_level, R.color.add_bg};

    // 获取班次背景颜色
    public static int getShiftBgColor(int index) {
        // Index 6 or above returns 0 rather than a color; otherwise ResourceUtils turns the
        // resource id into a color value.
        return index > shiftBgColors.length - 1 ? 0 : ResourceUtils.getColor(shiftBgColors[index]);
    }

    // 获取班次名称
// 0通班 1早班 2中班 3晚班 4休息 5请假
    public static String getShiftName(int index) {
        // A negative index is clamped to 0, so -1 gives "通班", and 6 or above gives null.
        index = index < 0 ? 0 : index;
        return index > shiftNames.length - 1 ? null : shiftNames[index];
    }

    // 获取班次文字颜色
    public static int getShiftTextColor(int index) {
        return index > shiftTextColors.length - 1 ? 0 : ResourceUtils.getColor(shiftTextColors[index]);
    }
    // 获取状态颜色
    public static int getStatusColor(int index) {
        // Indexes follow statusNames: 0 候钟 through 5 加钟.
        return index > statusColors.length - 1 ? 0 : ResourceUtils.getColor(statusColors[index]);
    }

    // 获取状态名称
// 0候钟 1点钟 2轮钟 3暂停 4请假 5加钟
    public static String getStatusName(int index) {
        // Index 6 or above gives null.
        return index > statusNames.length - 1 ? null : statusNames[index];
    }

    /**
     * 获取周期单位名称
     * @param periodUnit    周期单位
     * @return  周期单位名称
     */
    public static String getPeriodUnit(String periodUnit) {
        // Null and unknown units both return "".
        if ("YEAR".equals(periodUnit)) {
            return "年";
        } else if ("MONTH".equals(periodUnit)) {
            return "个月";
        } else if ("BAR".equals(periodUnit)) {
            return "条";
        }
        return "";
    }
    /**
     * 获取并格式化等待上钟、钟上、下钟三种状态时间
     */
    public static String getTimerText(String serviceState, long startTime, long endTime) {
        if (TextUtils.isEmpty(serviceState)) {
            return "";
        }
        switch (serviceState) {
            case "WAITON":
                return "待上钟";
            case "ON":
                // Once now has reached startTime, the elapsed time counts as overtime; example: 2h
                // 5m 30s gives hour 2 and minute (millis − 2h)/60000 = 5, so "已超时2小时5分钟". Under
                // one minute shows 1, but with whole hours 0 minutes is shown as "0分钟".
                if (System.currentTimeMillis() >= startTime) {
                    long millis = System.currentTimeMillis() - startTime;
                    long hour = millis / 1000 / 60 / 60;
                    long minte = (millis - hour * 1000 * 60 * 60) / 1000 / 60;

                    StringBuilder sb = new StringBuilder();
                    sb.append("已超时");
                    if (hour == 0) {
                        sb.append(minte == 0 ? 1 : minte).append("分钟");
                    } else {
                        sb.append(hour).append("小时").append(minte).append("分钟");
                    }
                    return sb.toString();
                } else {
                    long millis = startTime - System.currentTimeMillis();
                    // The clock is read again here, so it may have passed startTime since the
                    // check; the clamp keeps the remaining time from going negative.
                    millis = millis < 0 ? 0 : millis;
                    long hour = millis / 1000 / 60 / 60;
                    long minte = (millis - hour * 1000 * 60 * 60) / 1000 / 60;

                    StringBuilder sb = new StringBuilder();
                    sb.append("剩余");
                    if (hour == 0) {
                        sb.append(minte == 0 ? 1 : minte).append("分钟");
                    } else {
                        sb.append(hour).append("小时").append(minte).append("分钟");
                    }
                    return sb.toString();
                }
            case "DOWN":
                // Shows the end clock time as HH:mm only when endTime is positive; states not in
                // the switch fall through to "".
                return endTime > 0
                        ? DateUtil.formatDate(endTime, "HH:mm") + "已下钟" : "已下钟";
        }
        return "";
    }
    /**
     * 获取技师服务状态颜色
     */
    public static int getStatusBgColor(String serviceStatus) {
        // These colors come from R.color directly, not from statusColors, which getStatusTextColor
        // uses.
        if (serviceStatus == null) {
            return 0;
        }
        switch (serviceStatus) {
            case "TURN":
                return ResourceUtils.getColor(R.color.orange_yellow);
            case "POINT":
                return ResourceUtils.getColor(R.color.red_tip);
            case "ADD":
                return ResourceUtils.getColor(R.color.blue);
        }
        return 0;
    }

    /**
     * 获取技师服务状态文字颜色
     */
    public static int getStatusTextColor(String serviceStatus) {
        if (serviceStatus != null) {
            switch (serviceStatus) {
                case "TURN":
                    // Indexes match statusNames: 2 轮钟, 1 点钟, 5 加钟.
                    return ResourceUtils.getColor(statusColors[2]); // 轮钟
                case "POINT":
                    return ResourceUtils.getColor(statusColors[1]);
                case "ADD":
                    return ResourceUtils.getColor(statusColors[5]);
            }
        }
        return 0;
    }

    /**
     * 获取技师服务状态名称
     */
    public static String getStatusLabel(String serviceStatus) {
        if (serviceStatus != null) {
            switch (serviceStatus) {
                case "TURN":
                    return "轮钟";
                case "POINT":
                    return "点钟";
                case "ADD":
                    return "加钟";
            }
        }
        return "";
    }



    /**
     * 获取订单来源名称
     * 0 补录订单 1 前台开单 2 前台预约 3 口碑预约 4 微信预约 5 扫码选技师
     */
    public static String getOrderSourceName(String orderSourceType) {
        if (orderSourceType != null) {
            switch (orderSourceType) {
                case "MAKE_UP":
                    return "补录订单";
                case "FRONT":
                    return "前台开单";
                case "FRONT_RESERVE":
                    return "前台预约";
                case "KOUBEI":
                    return "口碑预约";
                case "WEIXIN":
                    return "微信预约";
                case "SCANCODE":
                    // The tech title is read from PrefsUtil on every call, so this label follows
                    // that setting.
                    return "扫码选" + PrefsUtil.getTechTitle();
            }
        }
        return "";
    }

    /**
     * 获取并格式化等待上钟、钟上、下钟三种状态时间
     */
    public static String getCountdownLabel(
            String serviceState,
            long startTime,
            long endTime) {
        if (TextUtils.isEmpty(serviceState)) {
            return "";
        }
        switch (serviceState) {
            case "WAITON":
                return "待上钟";
            case "ON":
                // Counts only total minutes, with no hours: 2h 5m over gives "已超时125分钟". While
                // startTime is still ahead, startTime itself is shown as HH:mm followed by 下钟.
                if (System.currentTimeMillis() >= startTime) {
                    // 已超时
                    long minte = (System.currentTimeMillis() - startTime) / 1000 / 60;
                    return "已超时" + (minte == 0 ? 1 : minte) + "分钟";
                } else {
                    // 未超时，显示下钟时间
                    return DateUtil.formatDate(startTime, "HH:mm") + "下钟";
                }
            case "DOWN":
                // An endTime of 0 or less skips the count and gives the bare "已下钟".
                if (System.currentTimeMillis() >= endTime && endTime > 0) {
                    long minte = (System.currentTimeMillis() - endTime) / 1000 / 60;
                    return "已下钟" + (minte == 0 ? 1 : minte) + "分钟";
                }
                return "已下钟";
        }
        return "";
    }

    /**
     * 获取并格式化等待上钟、钟上、下钟三种状态时间
     */
    public static String getElapsedText(
            String serviceState,
            long startTime,
            long endTime) {
        if (TextUtils.isEmpty(serviceState)) {
            return "";
        }
        switch (serviceState) {
            case "WAITON":
                return "待上钟";
            case "ON":
                // WAITON and ON match getTimerText; DOWN here adds hours and minutes since
                // endTime, so 1h 30m after gives "已下钟1小时30分钟".
                if (System.currentTimeMillis() >= startTime) {
                    long millis = System.currentTimeMillis() - startTime;
                    long hour = millis / 1000 / 60 / 60;
                    long minte = (millis - hour * 1000 * 60 * 60) / 1000 / 60;

                    StringBuilder sb = new StringBuilder();
                    sb.append("已超时");
                    if (hour == 0) {
                        sb.append(minte == 0 ? 1 : minte).append("分钟");
                    } else {
                        sb.append(hour).append("小时").append(minte).append("分钟");
                    }
                    return sb.toString();
                } else {
                    long millis = startTime - System.currentTimeMillis();
                    millis = millis < 0 ? 0 : millis;
                    long hour = millis / 1000 / 60 / 60;
                    long minte = (millis - hour * 1000 * 60 * 60) / 1000 / 60;

                    StringBuilder sb = new StringBuilder();
                    sb.append("剩余");
                    if (hour == 0) {
                        sb.append(minte == 0 ? 1 : minte).append("分钟");
                    } else {
                        sb.append(hour).append("小时").append(minte).append("分钟");
                    }
                    return sb.toString();
                }
            case "DOWN":
                if (System.currentTimeMillis() >= endTime && endTime > 0) {
                    long millis = System.currentTimeMillis() - endTime;
                    long hour = millis / 1000 / 60 / 60;
                    long minte = (millis - hour * 1000 * 60 * 60) / 1000 / 60;

                    StringBuilder sb = new StringBuilder();
                    sb.append("已下钟");
                    if (hour == 0) {
                        sb.append(minte == 0 ? 1 : minte).append("分钟");
                    } else {
                        sb.append(hour).append("小时").append(minte).append("分钟");
                    }
                    return sb.toString();
                }
                return "已下钟";
        }
        return "";
    }

    /**
     * 判断项目状态是否为ON，超时未处理
     */
    public static boolean isTimedOut(String serviceState, long endTime) {
        // Only the "ON" state counts, and an endTime of 0 or less is always treated as reached.
        return "ON".equals(serviceState) && System.currentTimeMillis() >= endTime;
    }


    /**
     * 获取预约来源名称
     */
    public static String getServiceTypeName(String orderSourceType) {
        // Unlike getOrderSourceName, it has no MAKE_UP case, and it labels FRONT as 前台预约.
        if (orderSourceType != null) {
            switch (orderSourceType) {
                case "FRONT":
                    return "前台预约";
                case "KOUBEI":
                    return "口碑预约";
                case "WEIXIN":
                    return "微信预约";
                case "SCANCODE":
                    return "扫码选" + PrefsUtil.getTechTitle();
            }
        }
        return "";
    }

    /**
     * 当前订单是否能该技师结账
     *
     * @return true 能结账 false 不能结账
     */
    public static boolean canCheckoutByTech(OrderInfo orderInfo) {
        // Unpaid or null orders give false. Paid orders with a null or empty techList give true;
        // paid orders with techs give true only once serviceStatus is "DOWN".
        if (orderInfo != null && "PAID".equals(orderInfo.payStatus)) {
            if (orderInfo.techList == null || orderInfo.techList.size() <= 0) {
                // 订单没有技师属性，任何技师下单都能该技师结账
                return true;
            } else if ("DOWN".equals(orderInfo.serviceStatus)) {
                // 订单属于某个技师，已下钟才能结账
                return true;
            }
        }
        return false;
    }


    /**
     * 当前订单是否能该技师结账
     *
     * @return true 能结账 false 不能结账
     */
    public static boolean canCheckoutByService(OrderInfo orderInfo) {
        if (orderInfo != null
                && "PAID".equals(orderInfo.payStatus)) {
            // Same rule as canCheckoutByTech, but it checks serviceList instead of techList.
            if (orderInfo.serviceList == null || orderInfo.serviceList.size() <= 0) {
                // 订单没有技师属性，任何技师下单都能该技师结账
                return true;
            } else if ("DOWN".equals(orderInfo.serviceStatus)) {
                // 订单属于某个技师，已下钟才能结账
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the whole order is paid.
     */
    public static boolean isPaid(OrderInfo orderInfo) {
        // Reads payStatus only; a null order gives false.
        return orderInfo != null && "PAID".equals(orderInfo.payStatus);
    }

}
