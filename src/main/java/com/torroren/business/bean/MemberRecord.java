/*
 * Holds one member account record: the operation, the staff member who did it, the time, the
 * content and the balance effects. optSubType is an int code shown alongside optSubTypeChinese,
 * its text label. optTime is a primitive long, so a missing time reads as 0.
 */
package com.torroren.business.bean;

public class MemberRecord {

    public String orderId;              // orderId
    public String recordId;             // id

    public int optSubType;
    public String optSubTypeChinese;       // 事务

    public String optStaffName;         // 员工
    public String optStaffPhone;

    public long optTime;                // 时间

    /**
     * This is an int, so an unset type reads as 0.
     */
    public int optType;                 // 类型
    public String optContent;           // 内容

    /**
     * The color arrives as a string and is applied to optContent.
     */
    public String contentColor;         // 内容颜色

    public String memberName;           // 会员
    public String memberNo;             // 卡号
    public String memberPhone;

    public String cardType;             // 卡类型
    public String projectName;          // 项目

    public String remainContent;        // 剩余
    public String spendReward;          // 升级奖励
    public String changeDiscount;       // 现折扣
    public String balance;              // 综合

    public String sharePhone;           // 分享的手机
    public String memo;                 // 修改备注

    public String shopId;
    public String shopName;

}
