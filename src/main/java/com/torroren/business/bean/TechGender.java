/*
 * Groups technicians of one gender when they are not split into groups.
 */
package com.torroren.business.bean;

import java.util.List;

/**
 * 技师不分组时按性别组的bean
 */

public class TechGender {

    public String gender;
    public List<TechManager> list; //此性别下的技师list
}
