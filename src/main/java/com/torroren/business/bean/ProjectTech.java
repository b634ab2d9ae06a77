/*
 * One technician row for a project, with string ids, a gender code, a selection flag, and a list
 * section and position.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ProjectTech implements Serializable {
	public String techId;     // 技师Id
	public String techNo;     // 技师工号
	public String techName;   // 技师名字
	public String categoryName;
	public String techAvatar; // 技师头像
	public int techGender;    // 0, male; 1, female; 2, asexuality
	public boolean isSelected;
	public int section;
	public int position;
}
