/*
 * A category name paired with its list of techs.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryTechWrapper implements Serializable {

    public String categoryName;
    public ArrayList<ProjectTech> techList;
}
