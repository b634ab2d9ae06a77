package com.torroren.business.bean;

/**
 * sort defaults to 0, so an untouched column keeps the database's own order.
 */
public class TableSort {

    /**
     * 列数下标
     */
    public int column;
    /**
     * 0-数据库自有 1-正序(数字由小到大) 2-倒序(数字由大到小)
     */
    public int sort;

}
