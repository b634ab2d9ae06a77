/*
 * Serializable main-business category that nests subcategories of the same type in
 * mainBusinessList, forming a tree; selected marks chosen or existing entries.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class MainBusiness implements Serializable {

    public String mainBusinessId; // 主营业务id
    public String mainBusinessName; // 主营业务名称
    public boolean selected; // 是否选中或已存在
    public ArrayList<MainBusiness> mainBusinessList; // 分级的数据结构
    public String mainBusinessUrl;

}
