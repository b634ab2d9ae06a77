package model;

public class ProjectHalfSetData implements java.io.Serializable {

    private boolean half;
    private String price;
    private String countClock;
    private String ti;
    private String during;
    private boolean halfDiscount;
    private boolean halfCi;
    private double halfPrice;
    private String halfCountClock;
    private double halfReward;
    private int halfDuring;
    private boolean halfTimes;
    private boolean halfTimesCard;

    public String getHalfCountClock() {
        return halfCountClock;
    }

    public int getHalfDuring() {
        return halfDuring;
    }

    public double getHalfPrice() {
        return halfPrice;
    }

    public double getHalfReward() {
        return halfReward;
    }

    public boolean isHalf() {
        return half;
    }

    public boolean isHalfDiscount() {
        return halfDiscount;
    }

    public boolean isHalfTimes() {
        return halfTimes;
    }

    public boolean isHalfTimesCard() {
        return halfTimesCard;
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
