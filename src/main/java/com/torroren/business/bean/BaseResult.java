/*
 * Generic response envelope: numeric code, message text, and a payload of type T.
 */
package com.torroren.business.bean;

public class BaseResult<T> {
    public int code;
    public String message;

    public T data;
}
