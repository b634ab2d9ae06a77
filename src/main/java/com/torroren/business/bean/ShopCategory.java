/*
 * Serializable holder for a single Category in the shopCategory field.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ShopCategory implements Serializable {

    public Category shopCategory;

}
