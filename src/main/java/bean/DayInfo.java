/*
 * Pairs a weekday text with a day text as a serializable bean; both stay null until set.
 */
package bean;

public class DayInfo implements java.io.Serializable {

    private String weekText;
    private String dayText;

    public String getDayText() {
        return dayText;
    }

    public String getWeekText() {
        return weekText;
    }

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }

    public void setWeekText(String weekText) {
        this.weekText = weekText;
    }
}
