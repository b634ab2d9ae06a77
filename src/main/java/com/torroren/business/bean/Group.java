/*
 * Serializable group setting made of an id, a selection count and three int schedule values.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class Group implements Serializable {
    public String groupId;
    public int groupTechNum;//  当选几个
    public int scheduleOne;// 午市
    public int scheduleTwo;// 下午
    public int scheduleThree;// 晚市
}
