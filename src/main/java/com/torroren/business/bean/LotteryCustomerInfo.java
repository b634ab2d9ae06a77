/*
 * Serializable lottery participation summary: joined count, draw threshold and drawn flag.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class LotteryCustomerInfo implements Serializable {
    public String joinNum; // 参与人数
    public String lowestOpenNum; // 开奖人数
    public boolean isOpen; // 是否开奖
}
