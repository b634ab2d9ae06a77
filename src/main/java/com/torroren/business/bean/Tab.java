/*
 * Bottom tab built from an index into two parallel arrays of names and icons.
 */
package com.torroren.business.bean;

import com.torroren.business.R;

import java.io.Serializable;

public class Tab implements Serializable {

    public String name;
    public int picId;
    public boolean isSelected;
    public boolean showPoint;

    public String[] names = {"首页", "业绩", "管理", "我"};
    public int[] picIds = {R.mipmap.tab_home_default, R.mipmap.tab_results_default, R.mipmap.tab_management_default, R.mipmap.tab_my_default};

    /**
     * Valid indexes are 0 to 3, and any other index throws ArrayIndexOutOfBoundsException. Index
     * 2, for example, gives the third name and tab_management_default.
     */
    public Tab(int index) {
        name = names[index];
        picId = picIds[index];
    }

}
