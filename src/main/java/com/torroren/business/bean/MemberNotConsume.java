/*
 * Pairs a card-type code with charge text. Codes are strings, so checks compare text such as "3".
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class MemberNotConsume implements Serializable {
    
    public String cardType;                     // 1-电子会员卡，2-实体会员卡，3-电子项目卡
    public String chargeInfo;

}
