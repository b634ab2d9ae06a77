/*
 * Short display record for one gift item, with counts kept as strings. The constructor fills only
 * name, price, duration and discount. subjectId, subjectType, count, restTimes and subjectLogo
 * stay null until they are assigned directly.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class CardPresentDetailSimple implements Serializable {

    public String subjectId;
    public String subjectName;
    public String subjectType;//赠送主体类型
    public String count;
    public String restTimes;//剩余数量
    public String projectDuring;
    public String subjectPrice;
    public String subjectLogo;//产品图片
    public String discount;//折扣

    public CardPresentDetailSimple(String subjectName, String subjectPrice,String projectDuring,String discount) {
        this.subjectName = subjectName;
        this.subjectPrice = subjectPrice;
        this.projectDuring = projectDuring;
        this.discount=discount;
    }
}
