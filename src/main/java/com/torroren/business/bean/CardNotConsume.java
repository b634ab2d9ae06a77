/*
 * Serializable entry with a nullable Long charge time and charge info text.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class CardNotConsume implements Serializable {
    public Long chargeTime;
    public String chargeInfo;
}
