/*
 * Serializable group-buy activity entry: id, name, logo, discount, project duration and price,
 * release role, and a selection flag.
 */
package com.torroren.business.bean;

import java.io.Serializable;

// 拼团
public class CardGroup implements Serializable {
    public String activityId;
    public String activityName;
    public String activityLogo;
    public String discount;
    public String projectDuring;
    public String projectPrice;

    public String releaseRole;

    public boolean isSelected;
}
