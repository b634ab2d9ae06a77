/*
 * Contract for date-bar entries, each of which supplies a display name and an int id.
 */
package com.torroren.business.bean;

public interface DateItem { // 日期栏目接口

    String getName();

    int getId();

}
