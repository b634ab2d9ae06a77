/*
 * Serializable parameter object holding a card package's settings: pricing, gift tiers, discounts,
 * usage limits, validity, display and style. Each of the two constructors copies 26 values field
 * by field into the 27 fields. They differ only in whether the leading string goes to packageId or
 * cardType, so the other of those two is left null by that constructor. Several settings use boxed
 * Integer and Boolean so a missing value can stay null. By contrast, type, showWay and
 * isPermanentEffective are primitives and always hold a value.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class CardManagerWrapper implements Serializable {
    public int type;
    public String cardType;
    public String packageName;
    public String packagePrice;
    public Integer givingWay;               // 累计赠送是否有层次
    public String totalGivingAmt;           // 累计赠送总价
    public String firstGivingAmt;           // 首次送小费
    public String totalGivingNum;           // 总赠送等级次数
    public Integer perGivingWay;
    public String perGivingAmt;
    public String givingList;
    /**
     * Boxed, so a null passed by the caller is kept as null rather than becoming false.
     */
    public Boolean isDiscount;
    public String cardDiscount;
    /**
     * Boxed like givingWay and perGivingWay, so an unset rule stays null.
     */
    public Integer timesLimitRule;

    public String projectList;              // 选中的项目列表
    public String discountList;
    public Boolean isUseLimit;
    public String useLimitTimes;
    /**
     * Primitive, unlike isUseLimit, so it can never be null and the caller must pass true or
     * false.
     */
    public boolean isPermanentEffective;
    public String effectiveDays;
    public String presentList;
    public String packageId;
    public String packageDescription;

    public int showWay;
    public String useRange;
    public String commissionAmt;
    public String bgStyle;

    /**
     * Chosen when the first argument is a String: it is stored as packageId, then the int type
     * follows; cardType is not assigned and stays null.
     */
    public CardManagerWrapper(String packageId, int type, String packageName, String packagePrice, Integer givingWay,
                              String totalGivingAmt, String firstGivingAmt, String totalGivingNum,
                              Integer perGivingWay, String perGivingAmt, String givingList, Boolean isDiscount, String cardDiscount,
                              Integer timesLimitRule, String projectList, String discountList, Boolean isUseLimit, String useLimitTimes, boolean isPermanentEffective, String effectiveDays, String presentList, String packageDescription,
                              int showWay, String useRange, String commissionAmt, String bgStyle) {
        // Copies every argument straight into its field with no validation or defaulting; null
        // strings and null boxed values are stored as-is.
        this.type = type;
        this.packageId = packageId;
        this.packageName = packageName;
        this.packagePrice = packagePrice;
        this.givingWay = givingWay;
        this.totalGivingAmt = totalGivingAmt;
        this.firstGivingAmt = firstGivingAmt;
        this.totalGivingNum = totalGivingNum;
        this.perGivingWay = perGivingWay;
        this.perGivingAmt = perGivingAmt;
        this.givingList = givingList;
        this.isDiscount = isDiscount;
        this.cardDiscount = cardDiscount;
        this.timesLimitRule = timesLimitRule;
        this.projectList = projectList;
        this.discountList = discountList;
        this.isUseLimit = isUseLimit;
        this.useLimitTimes = useLimitTimes;
        this.isPermanentEffective = isPermanentEffective;
        this.effectiveDays = effectiveDays;
        this.presentList = presentList;
        this.packageDescription = packageDescription;

        this.showWay = showWay;
        this.useRange = useRange;
        this.commissionAmt = commissionAmt;
        this.bgStyle = bgStyle;
    }

    /**
     * Chosen when the first argument is an int: it is stored as type, then the String goes to
     * cardType; packageId is not assigned and stays null.
     */
    public CardManagerWrapper(int type, String cardType, String packageName, String packagePrice, Integer givingWay,
                              String totalGivingAmt, String firstGivingAmt, String totalGivingNum,
                              Integer perGivingWay, String perGivingAmt, String givingList, Boolean isDiscount, String cardDiscount,
                              Integer timesLimitRule, String projectList, String discountList, Boolean isUseLimit, String useLimitTimes, boolean isPermanentEffective, String effectiveDays, String presentList, String packageDescription,
                              int showWay, String useRange, String commissionAmt, String bgStyle) {
        // Same straight copy as the other constructor, except cardType is stored and packageId is
        // left untouched.
        this.type = type;
        this.cardType = cardType;
        this.packageName = packageName;
        this.packagePrice = packagePrice;
        this.givingWay = givingWay;
        this.totalGivingAmt = totalGivingAmt;
        this.firstGivingAmt = firstGivingAmt;
        this.totalGivingNum = totalGivingNum;
        this.perGivingWay = perGivingWay;
        this.perGivingAmt = perGivingAmt;
        this.givingList = givingList;
        this.isDiscount = isDiscount;
        this.cardDiscount = cardDiscount;
        this.timesLimitRule = timesLimitRule;
        this.projectList = projectList;
        this.discountList = discountList;
        this.isUseLimit = isUseLimit;
        this.useLimitTimes = useLimitTimes;
        this.isPermanentEffective = isPermanentEffective;
        this.effectiveDays = effectiveDays;
        this.presentList = presentList;
        this.packageDescription = packageDescription;

        this.showWay = showWay;
        this.useRange = useRange;
        this.commissionAmt = commissionAmt;
        this.bgStyle = bgStyle;
    }
}
