package model;

/**
 * A bar of the fans chart: its count and label; a month also carries the fee rates reached at each fans count (third_rate_count "100,500", third_rate_value "0.6%,0.5%").
 */
public class FansStat implements java.io.Serializable {

    private int fansCount;
    private int year;
    private String label;
    private String thirdRate;
    private String thirdRateCount;
    private String thirdRateValue;

    public int getFansCount() {
        return fansCount;
    }

    public String getLabel() {
        return label;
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

    /** The fans counts of the rate steps. */
    public int[] getRateCounts() {
        if (thirdRateCount == null || thirdRateCount.length() == 0) return new int[0];
        String[] parts = thirdRateCount.split(",");
        int[] counts = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            counts[i] = Integer.parseInt(parts[i].trim());
        }
        return counts;
    }

    /** The rates of the steps, in the same order. */
    public String[] getRateValues() {
        return thirdRateValue == null || thirdRateValue.length() == 0 ? new String[0] : thirdRateValue.split(",");
    }

    /** The count of the last (best) step, 0 without steps. */
    public int getMaxRateCount() {
        int[] counts = getRateCounts();
        return counts.length == 0 ? 0 : counts[counts.length - 1];
    }
}
