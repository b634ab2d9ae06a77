/*
 * Wraps a single GroupInfo under the field name data.
 */
package com.torroren.business.bean;

public class GroupDetail {
    public GroupInfo data;
}
