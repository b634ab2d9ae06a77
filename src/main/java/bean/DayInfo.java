package bean;

public class DayInfo implements java.io.Serializable {

    private String weekText;
    private String dayText;

    public void setDayText(String dayText) {
        this.dayText = dayText;
    }

    public void setWeekText(String weekText) {
        this.weekText = weekText;
    }
}
