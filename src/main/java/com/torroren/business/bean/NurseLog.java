/*
 * Holds one nursing log attachment, a photo or a video, created through the three-argument
 * constructor. For a video, videoScreenUrl gives the preview image.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class NurseLog implements Serializable{

    public String type;                 // 类型，photo: 图片   video: 视频
    public String content;              // 链接
    public String videoScreenUrl;       // 视频截图

    public NurseLog(String type, String content, String videoScreenUrl) {
        this.type = type;
        this.content = content;
        this.videoScreenUrl = videoScreenUrl;
    }

}
