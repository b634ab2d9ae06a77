/*
 * Project list response with total project and technician counts.
 */
package com.torroren.business.bean;

import java.util.List;

/**
 * 我的项目/全部项目
 */
public class ProjectWrapper {
	public int totalProjectNum;// 项目总个数
	public int totalTechNum;// 技师总个数
	public List<ProjectManager> dataList;// 列表
}
