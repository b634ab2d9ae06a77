/*
 * One dated entry with a year, divider flag, titled groups and sort value.
 */
package com.torroren.business.bean;

import java.util.List;

public class PillarItem {
	public int year;
	public String date;
	public boolean showYearLine;
	public List<PerformanceTitle> list;
	public double value;// 自定义属性,本月同比自定义属性(排序用)
}
