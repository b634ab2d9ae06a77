/*
 * Carries a project's half-clock settings as a serializable bean whose setter and getter names
 * differ: setPrice, setCountClock, setDuring and setTi feed getHalfPrice, getHalfCountClock,
 * getHalfDuring and getHalfReward.
 */
package model;

/**
 * The half-clock settings of a project, passed between the project screens.
 */
public class ProjectHalfSetData implements java.io.Serializable {

    /**
     * Read through isHalf; false until setHalf is called.
     */
    private boolean half;
    private String price;
    private String countClock;
    /**
     * Read back only as getHalfReward.
     */
    private String ti;
    private String during;
    private boolean halfDiscount;
    /**
     * Returned by both isHalfTimes and isHalfTimesCard, so the two never disagree; it is set only
     * through setHalfCi.
     */
    private boolean halfCi;

    public String getHalfCountClock() {
        return countClock;
    }

    public String getHalfDuring() {
        return during;
    }

    public String getHalfPrice() {
        return price;
    }

    public String getHalfReward() {
        return ti;
    }

    public boolean isHalf() {
        return half;
    }

    public boolean isHalfDiscount() {
        return halfDiscount;
    }

    public boolean isHalfTimes() {
        return halfCi;
    }

    public boolean isHalfTimesCard() {
        return halfCi;
    }

    public void setCountClock(String countClock) {
        this.countClock = countClock;
    }

    public void setDuring(String during) {
        this.during = during;
    }

    public void setHalf(boolean half) {
        this.half = half;
    }

    public void setHalfCi(boolean halfCi) {
        this.halfCi = halfCi;
    }

    public void setHalfDiscount(boolean halfDiscount) {
        this.halfDiscount = halfDiscount;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTi(String ti) {
        this.ti = ti;
    }
}
