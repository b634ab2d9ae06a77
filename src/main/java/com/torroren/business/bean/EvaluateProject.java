/*
 * Project attached to a review, with its id, name, logo and price.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class EvaluateProject implements Serializable {

    public String projectId;
    public String projectName;
    public String projectLogo;
    public String projectPrice;

}
