/*
 * Describes one member's serial card: remaining uses, project count and the projects it covers.
 * restNum and projectNum are strings and must be parsed before use. projects is null when no
 * projects are given.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MemberSerialCard implements Serializable {

    public String ccardId;                              // 次卡ID
    public String restNum;                              // 剩余总次数
    public String projectNum;                           // 对应项目数量
    public String memberPhone;                          // 会员电话
    public String memberName;                           // 会员名字
    public String packageName;                          // 卡全名
    public String cardNo;                               // 次卡工号
    public String shopName;
    public boolean isShow;
    /**
     * Each entry is one project included in the card.
     */
    public ArrayList<SerialCardProject> projects;       // 卡内包含项目

}
