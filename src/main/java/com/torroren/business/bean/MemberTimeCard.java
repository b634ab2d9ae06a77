/*
 * Describes one member's time card: its project, remaining and usable counts, allowed store scope
 * and card number. Counts and store type are strings; projectId is an int defaulting to 0.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class MemberTimeCard implements Serializable {

    public boolean isOpen;
    public boolean isShare;
    public String tcardId;                      // id
    public int projectId;
    public String projectLogo;                  // 项目图片
    public String memberPhone;
    public String memberName;
    public String projectName;                  // 全名
    public String shopName;                     // 归属店名
    public String projectNo;                    // 活动号
    public String restNum;                      // 剩余次数
    public String timesNum;                     // 可用次数
    /**
     * This is a string code, so 1 to 3 are compared as text.
     */
    public String doorStoreType;                // 使用门店类型 [ 1：表示所属单位门店 2：表示部分门店 3： 表示所有门店 ]
    public String cardNo;                       // 次卡工号
    public boolean isOnsale;

}
