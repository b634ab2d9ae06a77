/*
 * A selectable project category. The constructor sets id and name, starts it unselected, and sets
 * both counters to zero.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ProjectCategory implements Serializable {
	public int id;
	public String name;
	public boolean isSelected;
	public int count;// 当前项目分类下某权限台钟总数
	public int size;// 当前项目分类下某区域台钟总数

	public ProjectCategory(int id, String name) {
		this.id = id;
		this.name = name;
		this.isSelected = false;
		this.count = 0;
		this.size = 0;
	}
}
