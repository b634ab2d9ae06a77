/*
 * A title name paired with its integer count num.
 */
package com.torroren.business.bean;

public class Title {
    public String name;
    public int num;
}
