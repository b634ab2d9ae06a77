/*
 * Wraps one SnipingInfo activity record in its data field.
 */
package com.torroren.business.bean;

public class SnipingDetail {

    public SnipingInfo data;

}
