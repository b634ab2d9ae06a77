/*
 * Serializable wrapper exposing a single Bill through its info field.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class BillDetail implements Serializable {
    public Bill info;
}
