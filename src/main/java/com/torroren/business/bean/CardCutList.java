/*
 * Serializable summary of one spend record: ids, revoke permission, deduction text, spend time and
 * an integer status code.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class CardCutList implements Serializable {
    public String spendId;
    public String orderId;
    public boolean isAllowRevoke;
    public String deductDetail;
    public long spendTime;

    // 消费状态 0 -- 待提交 1 -- 已提交 2 -- 已撤销 3 --  已完成
    public int spendStatus;
}
