/*
 * Festival poster template with an image, a type, ids, a selection flag and a font color.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class FestivalTemplate implements Serializable { // 节日模板

    public String imgUrl;
    public String description;
    public int type;

    public String feastId;
    public String templateId;

    public boolean isSelected; // 列表展示样式
    public String fontColor; // 海报字体颜色

    public FestivalTemplate() {

    }

    /**
     * Presets fontColor to the fixed string "323232"; the no-argument constructor leaves it null.
     */
    public FestivalTemplate(String imgUrl, int type) {
        this.imgUrl = imgUrl;
        this.type = type;
        this.fontColor = "323232";
    }

}
