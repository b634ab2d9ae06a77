/*
 * Pickup details: phone, a boxed pickup time that may be null, and the buyer message.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class StorePickInfo implements Serializable {

    public String pickUpPhone;
    public Long pickUpTime;
    public String buyerMessage;

}
