/*
 * Describes a discount card for a project package: project and package names, prices as strings,
 * an open flag, the sales count, term, commission and an optional use limit.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class DiscountCardManager implements Serializable {

    public String projectId;
    public String packageId;
    public String projectLogo;
    public String projectName;
    public String packageName;
    public String projectPrice;
    public String packagePrice;
    public boolean isOpen; // 是否开启
    public int salesVolume; // 上月卖出
    public String projectDuring; // 时长
    public int expiryDuring; // 期限
    public String commissionAmt; // 提成
    public boolean isUseLimit; // 是否限定次数
    public String limitTimes; // 限定次数
    public String startDate;

}
