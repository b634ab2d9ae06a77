/*
 * Holds technicians split into an ungrouped list and three group lists, A, B and C.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class TechGroups implements Serializable{
    public ArrayList<TechManager> unGroupedList; //未分组
    public ArrayList<TechManager> groupOneList; //A组
    public ArrayList<TechManager> groupTwoList; //B组
    public ArrayList<TechManager> groupThreeList; //C组
}
