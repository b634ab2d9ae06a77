/*
 * Pairs a long message count with a list of MallInfo entries.
 */
package com.torroren.business.bean;

import java.util.List;

public class MsgBuyInfo {

    public long msgNum;
    public List<MallInfo> dataList;

}
