/*
 * Wraps one Shop profile in the shopInfo field so that it can be serialized.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ShopInfo implements Serializable {

    public Shop shopInfo;

}
