/*
 * Holds a card's gift setup: subject type, discount, validity, kind and times counters, gift mode
 * and the list of gift items. The constructor takes the subject type and fills the rest with
 * defaults, so a new instance starts with a 365-day validity and an empty item list.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardPresent implements Serializable {

    public boolean isPresent;
    public String subjectType;//赠送主体类型
    public String discount;//赠送主体折扣率 默认是 ""
    public boolean isPermanentEffective;//默认false 否
    public String effectiveDays;//生效天数 默认是 365
    public int totalKindNum;//累计赠送种类数 默认是 0
    public int totalTimesNum;//累计赠送次数（或金额） 默认是 0
    public int optionalKindNum;//可选赠送种类数，默认是 0
    public int presentType;//赠送项目方式：0-固定项目 1-升级项目 2-自选项目
    public String memo;//赠送说明
    public ArrayList<CardPresentDetail> shopSubjectDetails;
    public int totalSelect = 0;//选中的赠送项目数量（辅助字段）

    public CardPresent(String subjectType) {
        this.subjectType = subjectType;
        discount="";
        isPermanentEffective = false;
        effectiveDays = "365";
        totalKindNum = 0;
        totalKindNum = 0;
        optionalKindNum = 0;
        presentType=0;
        // The list starts empty rather than null, so callers can add items without a null check.
        shopSubjectDetails=new ArrayList<>();
    }
}
