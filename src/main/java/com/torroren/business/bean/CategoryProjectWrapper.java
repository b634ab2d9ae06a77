/*
 * A serializable project category: its id, its name and its projects.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryProjectWrapper implements Serializable {

    public String categoryName;
    public int categoryId;
    public ArrayList<ProjectManager> projectList;
}
