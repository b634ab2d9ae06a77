/*
 * Filter criteria for choosing members to receive bulk SMS. Each range is a pair of min and max
 * strings, out and in hold text choices, and each isXxxCustom flag records whether that filter is
 * in custom mode instead of being derived from the range values. The constructor calls
 * setToDefault, so a new filter and a reset filter start in the same state.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class SmsFilter implements Serializable {

    public String memberType;
    /** 数据来源 */
    public String source;
    /** 生日月 */
    public String birthday;
    /** 未消费天数 */
    public String notConsumeDay;
    /** 消费次数 */
    public String minTotalCount;
    public String maxTotalCount;
    /** 均次价 */
    public String minAvgCount;
    public String maxAvgCount;
    /** 累计金额 */
    public String minTotal;
    public String maxTotal;
    /** 月度消费累计金额 */
    public String minMonthTotal;
    public String maxMonthTotal;
    /** 卡余额 */
    public String minCardBalance;
    public String maxCardBalance;

    public String out;
    public String in;

    // 以下字段为了记录不限和自定义切换, 避免用现有的范围字段记录状态(范围机制改动)
    public boolean isBirthdayCustom;
    public boolean isNotConsumeCustom;
    public boolean isTotalCountCustom;
    public boolean isAvgCountCustom;
    public boolean isTotalCustom;
    public boolean isMonthTotalCustom;
    public boolean isBalanceCustom;


    public SmsFilter() {
        setToDefault();
    }

    /**
     * Sets every criterion to an empty string, not null, sets out and in to the "not limited"
     * label, and sets each custom flag to false. Call it to clear an existing filter in place.
     */
    public void setToDefault() {
        memberType = "";
        source = "";
        birthday = "";
        notConsumeDay = "";
        minTotalCount = "";
        maxTotalCount = "";
        minAvgCount = "";
        maxAvgCount = "";
        minTotal = "";
        maxTotal = "";
        minMonthTotal = "";
        maxMonthTotal = "";
        minCardBalance = "";
        maxCardBalance = "";

        out = "不限";
        in = "不限";

        isBirthdayCustom = false;
        isNotConsumeCustom = false;
        isTotalCountCustom = false;
        isAvgCountCustom = false;
        isTotalCustom = false;
        isMonthTotalCustom = false;
        isBalanceCustom = false;
    }

}
