/*
 * Navigation tab with a name, a url and a selected flag.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class FestivalNavigation implements Serializable { // 导航栏目

    public String name;
    public String url;
    public boolean isSelected;

}
