/*
 * One customer review with its text, score, optional images and video, the rated staff, projects
 * or activity, and the replies to it. isShow is local expand state, not review data.
 */
package com.torroren.business.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Evaluate implements Serializable {

    public String commentId;

    public String content;
    public boolean isAnonymous; // 匿名评价标记
    public long createTime;
    public String avatar;
    public String userName;
    public String orderType;

    public ArrayList<String> imageList;
    public ArrayList<EvaluateTech> techList;
    public ArrayList<EvaluateProject> projectList;
    public ArrayList<EvaluateReply> replyList;
    public EvaluateActivity activity;
    public String score;
    public String videoScreenUrl; // 视频封面地址
    public String videoUrl; // 视频地址

    public boolean isShow; // 列表展示全部/收拢状态

}
