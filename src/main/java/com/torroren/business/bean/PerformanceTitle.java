/*
 * Pairs a title with its list of name and value items.
 */
package com.torroren.business.bean;

import java.util.List;

public class PerformanceTitle {
	public String title;
	public List<NameValueItem> list;
}
