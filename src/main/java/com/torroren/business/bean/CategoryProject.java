/*
 * A project category with id, name, promptCount, a selection flag and its project list.
 */
package com.torroren.business.bean;

import java.util.List;

public class CategoryProject {
    public String categoryName;
    public int promptCount;
    public int categoryId;
    public boolean isSelected;
    public List<ProjectManager> projectList;
}
