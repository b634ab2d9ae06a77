package com.torroren.business.bean;

import java.io.Serializable;

/**
 * Period card of one member.
 */
public class MemberPeriodCard implements Serializable {

    public boolean isOpen;
    public String dcardId;                      // id
    /**
     * Primitive long, so the value is 0 when unset, not null as with the Long fields in the
     * marketing classes.
     */
    public long startTime;                      // 开始
    public long endTime;                        // 结束
    public int projectId;                       // 项目id
    public String projectLogo;                  // 项目图片
    public String memberPhone;                  // 会员 - 电话
    public String memberName;                   // 会员 - 名字
    public String projectName;                  // 全名
    public String shopName;                     // 归属店名
    public String projectNo;                    // 项目No
    public String cardNo;                       // 次卡工号
    public String doorStoreType;                // 使用门店类型 [ 1：表示所属单位门店 2：表示部分门店 3： 表示所有门店 ]
    /**
     * Status codes are Strings from "0" to "4".
     */
    public String cardStatus;                   // 卡状态 - 0：未生效，1：正常， 2：冻结，3：截止，4.到期
    /**
     * A double, while restNum is a String. Convert one of them before comparing.
     */
    public double useTimes;                     // 使用次数
    public String restDay;                      // 剩余小时
    public String restNum;                      // 剩余次数
    public boolean isUseLimit;                  // 是否限次
    public boolean isOnsale;

}
