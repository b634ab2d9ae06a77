/*
 * Callback receiving the wheel and the index of the item chosen on it.
 */
package app.wheel;

import com.torroren.business.view.wheelview.WheelView;

/**
 * item被选中后的监听
 */

public interface OnWheelItemSelectedListener {
    void onItemSelected(WheelView wheel, int index);
}
