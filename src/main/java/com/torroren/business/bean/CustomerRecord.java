/*
 * Plain record of one customer money entry, with the amounts kept as strings and the order time as
 * a long.
 */
package com.torroren.business.bean;

public class CustomerRecord {

    public String memo;
    public String price;
    public String source; //充值来源
    public String sourceStr; //来源类型
    public long orderTime;
    public String orderId; //记账类型orderId是否为null，没有orderId表示手动记账
    public String refundAmt;//手动记账退款金额
}
