/*
 * Serializable holder for one TechManager in the tech field.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class ShopTech implements Serializable {

    public TechManager tech;

}
