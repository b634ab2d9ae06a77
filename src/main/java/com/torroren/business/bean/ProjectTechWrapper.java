/*
 * Response wrapper holding technician lists grouped into category wrappers.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

public class ProjectTechWrapper  {
	public ArrayList<CategoryTechWrapper> dataList; // 技师列表
}
