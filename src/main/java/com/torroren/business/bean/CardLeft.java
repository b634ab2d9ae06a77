/*
 * Serializable name/value pair for one row of card details.
 */
package com.torroren.business.bean;

import java.io.Serializable;

/**
 * 卡号详情页面左部数据模型
 */
public class CardLeft implements Serializable {
    public String cardName;
    public String cardValue;
}
