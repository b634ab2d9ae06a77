package model;

public class FansStat implements java.io.Serializable {

    private int fansCount;
    private int year;
    private String label;
    private String thirdRate;
    private String thirdRateCount;
    private String thirdRateValue;
    private String rateCounts;
    private String rateValues;
    private int maxRateCount;

    public int getFansCount() {
        return fansCount;
    }

    public String getLabel() {
        return label;
    }

    public int getMaxRateCount() {
        return maxRateCount;
    }

    public String getRateCounts() {
        return rateCounts;
    }

    public String getRateValues() {
        return rateValues;
    }

    public String getThirdRate() {
        return thirdRate;
    }

    public int getYear() {
        return year;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setThirdRate(String thirdRate) {
        this.thirdRate = thirdRate;
    }

    public void setThirdRateCount(String thirdRateCount) {
        this.thirdRateCount = thirdRateCount;
    }

    public void setThirdRateValue(String thirdRateValue) {
        this.thirdRateValue = thirdRateValue;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
