/*
 * Holds the member-list filter that a screen edits: thirteen text bounds, a free-text condition,
 * the in and out labels, and six flags marking which filter groups use custom values. The
 * constructor calls setToDefault, which blanks every text bound, sets in and out to "不限" and
 * clears all flags. After that, isChanged reports whether any text bound is non-empty or any flag
 * is set.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class CustomerFilter implements Serializable {

    public String source;

    public String notConsumeDay;

    public String minTotalCount;
    public String maxTotalCount;

    public String minAvgCount;
    public String maxAvgCount;

    public String minTotal;
    public String maxTotal;

    public String minMonthTotal;
    public String maxMonthTotal;

    public String becomeTime;
    public String minBecomeTime;
    public String maxBecomeTime;

    //条件查询
    public String condition = "";

    /**
     * setToDefault resets in and out to "不限" rather than to blank. isChanged never reads them, so
     * editing only these two leaves the filter reported as unchanged.
     */
    public String in;

    public String out;

    public boolean isNotConsumeCustom; // 会员未到店天数
    public boolean isTotalCountCustom; // 消费次数
    public boolean isAvgCountCustom; // 消费频率
    public boolean isTotalCustom; // 总消费金额
    public boolean isMonthTotalCustom; // 月均消费
    public boolean isBecomeCustom; // 会员等级转换天数

    /**
     * Compares each text bound with the empty string and tests each custom flag; one hit is enough
     * to return true. A null bound also counts as changed, because "".equals(null) is false. The
     * condition, in and out fields are not consulted. Example: after setToDefault, setting only
     * minTotal = "100" returns true.
     */
    public boolean isChanged() { // 筛选条件是否有变更
        boolean flag = false;

        if (!"".equals(source)) {
            flag = true;
        }

        if (!"".equals(notConsumeDay)) {
            flag = true;
        }

        if (!"".equals(minTotalCount)) {
            flag = true;
        }

        if (!"".equals(maxTotalCount)) {
            flag = true;
        }

        if (!"".equals(minAvgCount)) {
            flag = true;
        }

        if (!"".equals(maxAvgCount)) {
            flag = true;
        }

        if (!"".equals(minTotal)) {
            flag = true;
        }

        if (!"".equals(maxTotal)) {
            flag = true;
        }

        if (!"".equals(minMonthTotal)) {
            flag = true;
        }

        if (!"".equals(maxMonthTotal)) {
            flag = true;
        }

        if (!"".equals(becomeTime)) {
            flag = true;
        }

        if (!"".equals(minBecomeTime)) {
            flag = true;
        }

        if (!"".equals(maxBecomeTime)) {
            flag = true;
        }

        if (isNotConsumeCustom) {
            flag = true;
        }

        if (isTotalCountCustom) {
            flag = true;
        }

        if (isAvgCountCustom) {
            flag = true;
        }

        if (isTotalCustom) {
            flag = true;
        }

        if (isMonthTotalCustom) {
            flag = true;
        }

        if (isBecomeCustom) {
            flag = true;
        }

        return flag;
    }

    /**
     * Every new filter starts in the default state, so isChanged is false until a field is edited.
     */
    public CustomerFilter() {
        setToDefault();
    }

    /**
     * isChanged treats only the empty string as unset, so the bounds are reset to "" and not to
     * null.
     */
    public void setToDefault() { // 设置为默认条件
        source = "";
        notConsumeDay = "";
        minTotalCount = "";
        maxTotalCount = "";
        minAvgCount = "";
        maxAvgCount = "";
        minTotal = "";
        maxTotal = "";
        minMonthTotal = "";
        maxMonthTotal = "";
        becomeTime = "";
        minBecomeTime = "";
        maxBecomeTime = "";

        out = "不限";
        in = "不限";

        isNotConsumeCustom = false;
        isTotalCountCustom = false;
        isAvgCountCustom = false;
        isTotalCustom = false;
        isMonthTotalCustom = false;
        isBecomeCustom = false;
    }

}
