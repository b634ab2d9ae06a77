/*
 * Holds a list of mall info entries plus a mallInfo string.
 */
package com.torroren.business.bean;

import java.util.List;

public class VersionData {
    public List<MallInfo> dataList;
    public String mallInfo;
}
