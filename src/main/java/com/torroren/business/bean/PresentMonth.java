/*
 * Builds a month label from a zero-based index, plus a value string.
 */
package com.torroren.business.bean;

import java.io.Serializable;

import app.util.FormatUtils;

/**
 * 赠送时长月份
 */
public class PresentMonth implements Serializable {
	public String title;
	public String value;

	public PresentMonth(int index, String value) {
		// Index 0 gives the title 第1个月, and index 2 gives 第3个月.
		this.title = "第" + (index + 1) + "个月";
		this.value = FormatUtils.nullToEmpty(value);
	}
}
