/*
 * Wraps one review under the name info for the detail response.
 */
package com.torroren.business.bean;

public class EvaluateDetail { // 评论信息

    public Evaluate info;

}
