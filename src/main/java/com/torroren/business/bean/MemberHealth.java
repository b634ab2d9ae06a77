/*
 * Holds a member's health data: a HealthPage of logs, a free-text memo and a list of Tag entries.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MemberHealth implements Serializable {

    public HealthPage logs;                         // 记录
    public String memo;                             // 忌讳
    public ArrayList<Tag> signList;                 // 次数

}
