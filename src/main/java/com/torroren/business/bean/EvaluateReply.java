/*
 * One reply to a review, with its content, time, replier name and role.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class EvaluateReply implements Serializable {

    public String commentId;
    public String content;
    public long createTime;
    public String replyName;
    public String replyRole;

}
