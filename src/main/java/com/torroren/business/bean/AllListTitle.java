/*
 * Plain holder of three counts: to-start, in-progress and finished items.
 */
package com.torroren.business.bean;

public class AllListTitle {
    public int toStartNum;
    public int inProgressNum;
    public int finishNum;
}
