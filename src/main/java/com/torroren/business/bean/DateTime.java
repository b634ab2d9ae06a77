/*
 * Simple date and time value with 1-based months; each method subtracts one from month because
 * Calendar months start at 0.
 */
package com.torroren.business.bean;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.Calendar;

import app.util.DateUtil;

public class DateTime implements Serializable, Comparable<DateTime> {

	public int year;
	public int month;
	public int day;
	public int hour;
	public int minute;

	/**
	 * Pads month and day to two digits but leaves the year as is, and omits the time: 2018, 3, 1
	 * gives 2018-03-01.
	 */
	public String toString() { // 时间转为2018-03-01
		String yearString = year + "";
		String monthString = month < 10 ? "0" + month : month + "";
		String dayString = day < 10 ? "0" + day : day + "";
		return yearString + "-" + monthString + "-" + dayString;
	}

	/**
	 * Returns this minus target in whole days, truncated toward zero. Example: 2018-03-03 12:00
	 * against 2018-03-01 18:00 is 42 hours, which gives 1. Values less than a day apart give 0.
	 */
	public int compareTo(@NonNull DateTime target) { // 两个时间比较生成天数差

		Calendar origin = Calendar.getInstance();
		// clear zeroes the seconds and milliseconds, so only the stored fields affect the
		// difference.
		origin.clear();
		origin.set(this.year, this.month - 1, this.day, this.hour, this.minute);
		Calendar result = Calendar.getInstance();
		result.clear();
		result.set(target.year, target.month - 1, target.day, target.hour, target.minute);
		long diff = origin.getTimeInMillis() - result.getTimeInMillis();
		return (int) (Long.valueOf(diff) / 1000 / 60 / 60 / 24);

	}

	public String toFormatString(String format) {

		Calendar calendar = Calendar.getInstance();
		// There is no clear here, so seconds and milliseconds come from the current time; the
		// default pattern does not show them.
		calendar.set(year, month - 1, day, hour, minute);
		long time = calendar.getTimeInMillis();
		return DateUtil.formatDate(time, format);

	}

	public String toFormatString() { // 获取2018-03-01 12:00
		return toFormatString("yyyy-MM-dd HH:mm");
	}

}
