/*
 * Serializable article block that is either text or an image list, chosen by type.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ImageText implements Serializable {

    public static final String TEXT = "text";

    public static final String IMAGE = "img";

    public String type; // 类型
    public String content; // 文章内容
    public ArrayList<String> imageList; // 详情图片

    /**
     * Any type other than TEXT, not just IMAGE, gets a one-element list holding an empty string;
     * text blocks leave imageList null.
     */
    public ImageText(String type) {
        this.type = type;
        if (TEXT.equals(type)) {
            content = "";
        } else {
            imageList = new ArrayList<>();
            imageList.add("");
        }
    }
}
