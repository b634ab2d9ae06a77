/*
 * Generic wrapper exposing a payload of any type T as dataList.
 */
package com.torroren.business.bean;

public class ListWrapper<T> {

    public T dataList;
}
