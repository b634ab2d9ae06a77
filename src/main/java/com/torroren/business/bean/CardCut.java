/*
 * Serializable wrapper carrying one CardCutDetail in its data field.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class CardCut implements Serializable {
    public CardCutDetail data;
}
