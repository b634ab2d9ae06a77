/*
 * Holds technicians split into a men's list and a women's list.
 */
package com.torroren.business.bean;

import java.util.List;

public class TechList {

    public List<TechManager> menList;
    public List<TechManager> wommenList;
}
