/*
 * Describes one member's stored-value card: id, name, number, discount, owner, balance, shop and
 * share flag. Discount and balance are strings.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class MemberVipCard implements Serializable {

    public String cardId;                       // ID
    public String cardName;                     // 卡名
    public String cardNo;                       // No
    public String consumeDiscount;              // 折扣
    public String memberPhone;                  // 会员电话
    public String memberName;                   // 会员 - 名字
    public String balance;                      // 余额
    public boolean isShare;
    public String shopName;                     // 归属店名

}
