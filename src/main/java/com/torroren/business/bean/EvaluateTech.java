/*
 * Staff member rated in a review, with number, name, avatar and score.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class EvaluateTech implements Serializable {

    public String techNo;
    public String techName;
    public String avatar;
    public String score;

}
