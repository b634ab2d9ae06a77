/*
 * Festival image with a share URL and a description, both set by the only constructor.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class FestivalImage implements Serializable { // 节日图片

    public String shareUrl;
    public String description;

    public FestivalImage(String shareUrl, String description) {
        this.shareUrl = shareUrl;
        this.description = description;
    }

}
