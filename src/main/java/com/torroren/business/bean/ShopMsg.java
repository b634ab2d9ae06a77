/*
 * SMS signature name plus a long remainderMsg count.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ShopMsg implements Serializable {

    public String signName;
    public long remainderMsg;

}
