/*
 * Serializable wrapper listing CardNotConsume entries in its dataList field.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CardNotConsumeWrapper implements Serializable {
    public ArrayList<CardNotConsume> dataList;
}
