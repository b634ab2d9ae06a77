/*
 * Wraps a single Param object in the param field.
 */
package com.torroren.business.bean;

public class ShopParam {
    public Param param;
}
