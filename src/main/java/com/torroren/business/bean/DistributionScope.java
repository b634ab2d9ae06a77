/*
 * One activity or item in the distribution scope list: identity and type, pricing, stock and card
 * counts, schedule times, and separate commission settings for promoters and for staff. Each
 * commission setting has an on switch, a type and first-level and second-level values. Timestamps
 * are boxed Long and may be null, while counts are ints that default to 0. isSelected, section and
 * position are list display state, kept apart from the item data.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DistributionScope implements Serializable {

    public String activityId;
    public String activityType;
    public String activityLogo; // 图标
    public String faceBlankUrl; // 背景图
    public String activityName;
    public String activityStatus; // disable=禁用, enable=启用, delete=删除, ongoing = 进行中；end = 已结束
    public String activityPrice;
    public String activityPeopleNum;
    public String projectDuring; // 时长
    public boolean isDiscount; // 是否享受会员折扣
    public boolean isSameDiscount;
    public boolean isOnsale; // 是否上架
    public boolean isUseLimit; // 是否限制每天份
    public String useLimitTimes; // 限制每天份
    public String totalGivingAmt; // 总赠金
    public String packagePrice; // 套餐原价
    public String lowestPrice; // 最低售价
    public String cardDiscount; // 会员折扣
    public Long createTime;
    public Long endTime;
    public Long startTime;
    public String packageName;
    public String projectName;
    public int totalTimesNum; // 总次数
    public int totalKindNum; // 总项目数
    public int optionalKindNum; // 可选项目数
    public String inventory; // 库存
    public int timesLimitRule; // 次数是否可转赠： 0-不支持转赠 1-支持转赠（不分红店）2-支持转赠（分红店）
    public String categoryType; // 分销活动类型
    public boolean isPromoterOpen; // 是否设置推广员佣金
    public String promoterDistributionType; // 推广员佣金设置类型：1(按单品设定比例)
    public String promoterDistributionFirst; // 推广员一级
    public String promoterDistributionSecond; // 推广员二级
    public boolean isTechOpen; // 是否设置员工佣金
    public String techDistributionType; // 员工佣金设置类型：1（按单品设定比例）
    public String techDistributionFirst; // 员工一级
    public String techDistributionSecond; // 员工二级
    public Long bindTime; // 绑定后活动时间

    // 列表展示样式
    public boolean isSelected;
    /**
     * Together with position, this places the item within a grouped list.
     */
    public int section;
    public int position; // 所属组中的位置

    /**
     * Leaves every field at its Java default: null strings and Longs, false flags and zero counts.
     */
    public DistributionScope() {

    }

    /**
     * Fills only the identity, price, duration and both commission blocks. Logo, status, times,
     * counts, stock and selection stay at their defaults, so an item built this way has no images
     * or schedule.
     */
    public DistributionScope(String activityId, String activityType, String activityName,
                             String activityPrice, String projectDuring, boolean isPromoterOpen,
                             String promoterDistributionType, String promoterDistributionFirst,
                             String promoterDistributionSecond, boolean isTechOpen,
                             String techDistributionType, String techDistributionFirst,
                             String techDistributionSecond) {

        this.activityId = activityId;
        this.activityType = activityType;
        this.activityName = activityName;
        this.activityPrice = activityPrice;
        this.projectDuring = projectDuring;

        // Each commission block takes an on switch, a type string and two level values, and the
        // promoter and staff blocks are stored independently of each other.
        this.isPromoterOpen = isPromoterOpen;
        this.promoterDistributionType = promoterDistributionType;
        this.promoterDistributionFirst = promoterDistributionFirst;
        this.promoterDistributionSecond = promoterDistributionSecond;

        this.isTechOpen = isTechOpen;
        this.techDistributionType = techDistributionType;
        this.techDistributionFirst = techDistributionFirst;
        this.techDistributionSecond = techDistributionSecond;
    }

}
