/*
 * Generic single-value wrapper that exposes one payload of type T as data.
 */
package com.torroren.business.bean;

public class DataWrapper<T> { // 传入对象

    public T data;

}
