package com.torroren.business.bean;

/**
 * 项目管理(项目团购) 活动详情 接口返回data所有数据
 */
public class ProjectGroupDetail {
	/**
	 * Holds the whole activity; it is null when the data has none.
	 */
	public ProjectGroupInfo activity;
}
