/*
 * Price and order numbers for one chain order, with basic and extra mall info lists and a count.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.List;

public class ChainInfo implements Serializable {
    public String price;
    public String orderNo;
    public String outTradeNo;

    public List<MallInfo> basicList;
    public List<MallInfo> extraList;

    public int num;
}
