/*
 * Serializable holder for one StoreOrderInfo in the orderInfo field.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class StoreOrderWrapper implements Serializable {

    public StoreOrderInfo orderInfo;

}
