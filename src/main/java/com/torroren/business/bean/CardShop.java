/*
 * Holds one field, the merchant name.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class CardShop implements Serializable {

    public String shopName;//商家名称
}
