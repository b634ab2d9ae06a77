package com.torroren.business.bean;

/**
 * Not Serializable. Both fields are null on a new instance.
 */
public class NameValueItem {

    // 如果属性改名 只需要和后台协调对应即可
    public String name; // 属性：名
    public String value; // 属性：值

}
