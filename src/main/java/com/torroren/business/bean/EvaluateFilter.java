/*
 * Review list filter holding a reply flag, date range strings, and shop and staff score codes.
 */
package com.torroren.business.bean;

import java.io.Serializable;

public class EvaluateFilter implements Serializable {

    public boolean reply;
    public String shopScore;
    public String techScore;
    public String start;
    public String end;

    public EvaluateFilter(boolean reply, String start, String end, String shopScore, String techScore) {
        this.reply = reply;
        this.start = start;
        this.end = end;
        this.shopScore = shopScore;
        this.techScore = techScore;
    }

    /**
     * Resets to reply true, empty dates and the code "ALL" for both scores. The constructor does
     * not apply these defaults.
     */
    public void setToDefault() {
        reply = true;
        start = "";
        end = "";
        shopScore = "ALL";
        techScore = "ALL";
    }

}
