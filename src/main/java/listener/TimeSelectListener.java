package listener;

/**
 * Told the time (milliseconds) picked in a time popup.
 */
public interface TimeSelectListener {

    void onTimeSelected(long time);
}
