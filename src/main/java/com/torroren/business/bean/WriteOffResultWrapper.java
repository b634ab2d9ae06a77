/*
 * Wraps a write-off result with its activity type and order type.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class WriteOffResultWrapper implements Serializable{
    public WriteOffResult settle;
    public String activityType;
    public String orderType;
}
