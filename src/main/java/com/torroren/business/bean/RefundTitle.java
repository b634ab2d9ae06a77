/*
 * Carries a selection flag and a count for one refund title entry.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class RefundTitle implements Serializable {

    public boolean isSelected;
    public int count;

    public RefundTitle() {
        isSelected = false;
        count = 0;
    }

    /**
     * isSelected keeps Java's default of false, so both constructors start the entry unselected.
     */
    public RefundTitle(int count) {
        this.count = count;
    }

}
