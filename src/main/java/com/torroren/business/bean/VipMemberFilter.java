/*
 * Member list filter holding range bounds as strings, source and card filters, plus flags marking
 * which ranges were edited by hand. setToDefault empties the range, source and become-time
 * strings, sets in and out to 不限, and clears every flag; the constructor calls it. isChanged then
 * reports whether the filter differs from that default state, ignoring condition, in and out.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class VipMemberFilter implements Serializable {

    /**
     * The only field set here and touched by neither setToDefault nor isChanged, so a reset leaves
     * its value as it was.
     */
    public String condition = ""; //客户分析条件
    public String source; //用户来源
    public String notConsumeDay; //未消费天数
    public String minTotalCount="",maxTotalCount=""; //开始，结束
    public String minAvgCount="",maxAvgCount="";
    public String minTotal="",maxTotal="";
    public String minMonthTotal="",maxMonthTotal="";
    public String minBecomeTime="",maxBecomeTime="";
    public String in,out; //卡筛选
    public String minCardBalance="",maxCardBalance="";

    public String becomeTime;

    public boolean isBalanceCustom; //记录是否被手动改过
    public boolean isNotConsumeCustom;
    public boolean isTotalCountCustom;
    public boolean isAvgCountCustom;
    public boolean isTotalCustom;
    public boolean isMonthTotalCustom;
    public boolean isBecomeCustom;

    public VipMemberFilter(){
        // Field initializers run before this body, so the reset here decides the starting state;
        // isChanged is false right after construction.
        setToDefault();
    }

    /**
     * 此筛选条件是否更改默认值
     * @return
     */
    public boolean isChanged(){
        // Checks each string against "" and then each flag; any non-empty string, null included,
        // or any set flag yields true. Example: minTotalCount = "5" gives true, while changing
        // only in or out still gives false.
        boolean change=false;

        if(!"".equals(source)){
            change=true;
        }
        if(!"".equals(notConsumeDay)){
            change=true;
        }
        if(!"".equals(minTotalCount)){
            change=true;
        }
        if(!"".equals(maxTotalCount)){
            change=true;
        }
        if(!"".equals(minAvgCount)){
            change=true;
        }
        if(!"".equals(maxAvgCount)){
            change=true;
        }
        if(!"".equals(minTotal)){
            change=true;
        }
        if(!"".equals(maxTotal)){
            change=true;
        }
        if(!"".equals(minMonthTotal)){
            change=true;
        }
        if(!"".equals(maxMonthTotal)){
            change=true;
        }
        if(!"".equals(minCardBalance)){
            change=true;
        }
        if(!"".equals(maxCardBalance)){
            change=true;
        }
        if(!"".equals(becomeTime)){
            change=true;
        }
        if(!"".equals(minBecomeTime)){
            change=true;
        }
        if(!"".equals(maxBecomeTime)){
            change=true;
        }
        if(isBalanceCustom){
            change=true;
        }
        if(isNotConsumeCustom){
            change=true;
        }
        if(isTotalCountCustom){
            change=true;
        }
        if(isAvgCountCustom){
            change=true;
        }
        if(isTotalCustom){
            change=true;
        }
        if(isMonthTotalCustom){
            change=true;
        }
        if(isBecomeCustom){
            change=true;
        }

        return change;
    }

    public void setToDefault(){
        source = "";
        notConsumeDay = "";
        minTotalCount = "";
        maxTotalCount = "";
        minAvgCount = "";
        maxAvgCount = "";
        minTotal = "";
        maxTotal = "";
        minMonthTotal = "";
        maxMonthTotal = "";
        minCardBalance = "";
        maxCardBalance = "";
        becomeTime = "";
        minBecomeTime = "";
        maxBecomeTime = "";
        // in and out reset to 不限 rather than empty, and isChanged never reads them.
        out="不限";
        in="不限";
        isBalanceCustom = false;
        isNotConsumeCustom = false;
        isTotalCountCustom = false;
        isAvgCountCustom = false;
        isTotalCustom = false;
        isMonthTotalCustom = false;
        isBecomeCustom = false;
    }
}
