/*
 * Lists the category kinds. Each kind has a title, the text for its add action, an input hint, and
 * a flag that says whether input is required.
 */
package com.torroren.business.bean;

import java.io.Serializable;

import app.util.PrefsUtil;

public enum CategoryType implements Serializable {

    //标题、添加文案、输入提示、是否必填
    PROJECT("项目分类", "添加项目分类", "请输入项目分类",true),
    MALLGOODS("产品分类", "添加产品分类", "请输入产品分类", true),
    ROOM("房间分类", "添加房间分类", "请输入房间分类", true),
    /**
     * PrefsUtil's tech title is read only once, when the enum class is first initialized. Changing
     * that title later does not update these strings.
     */
    TECH(PrefsUtil.getTechTitle() + "分类", "添加" + PrefsUtil.getTechTitle() + "分类", "请输入" + PrefsUtil.getTechTitle() + "分类",false),
    POSITIONAL(PrefsUtil.getTechTitle() + "职称", "添加" + PrefsUtil.getTechTitle() + "职称", "请输入" + PrefsUtil.getTechTitle() + "职称",false),
    ;

    public String title;
    public String add;
    public String hint;
    public boolean isRequired;

    CategoryType(String title, String add, String hint, boolean isRequired) {
        this.title = title;
        this.add = add;
        this.hint = hint;
        this.isRequired = isRequired;
    }
}
