/*
 * Activity attached to a review: id, type, name, logo and price, all as strings.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class EvaluateActivity implements Serializable {

    public String activityId;
    public String activityType;
    public String activityName;
    public String activityLogo;
    public String activityPrice;

}
