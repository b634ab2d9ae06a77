/*
 * Festival list response holding a share address and the festival rows.
 */
package com.torroren.business.bean;

import java.util.ArrayList;

public class FestivalListWrapper {

    public String shareUrl; // 分享地址

    public ArrayList<Festival> dateList;
}
