/*
 * Pairs a title with a description. The constructor sets both, and both stay public.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class CardShowType implements Serializable {

    public String title;
    public String desc;

    public CardShowType(String title,String desc){
        this.title=title;
        this.desc=desc;
    }
}
