package app.wheel;

import com.torroren.business.view.wheelview.WheelView;

/**
 * Wheel changed listener interface.
 * <p>
 * The onChanged() method is called whenever current wheel positions is changed:
 * {@param @wheel} the wheel view whose state has changed
 * {@param @oldValue} the old wheel item value
 * {@param @newValue} the new wheel item value
 */

public interface OnWheelChangedListener {
    /**
     * WheelDatePicker's listeners ignore both values and read the wheels' current items instead.
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
