/*
 * Turns chart numbers into text for MPAndroidChart. Axis labels are the formatted value plus " %",
 * and entry labels join the entry's Y with "￥" and the formatted value. The default pattern groups
 * thousands and keeps one decimal, so 1234.56 gives "1,234.6 %".
 */
package app.util;

import com.github.mikephil.charting.data.Entry;

import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

import com.github.mikephil.charting.components.AxisBase;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;

public class ChartValueFormatter implements IValueFormatter, IAxisValueFormatter {

    public DecimalFormat decimalFormat;

    public ChartValueFormatter() {
        decimalFormat = new DecimalFormat("###,###,##0.0");
    }

    public ChartValueFormatter(DecimalFormat format) {
        this.decimalFormat = format;
    }

    @Override
    public String formatAxisValue(float value, AxisBase axis) {
        return decimalFormat.format(value)+" %";
    }

    public int getDecimalCount() {
        return 1;
    }

    @Override
    public String formatEntryValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // entry.getY() is joined as a raw float and does not go through decimalFormat.
        return  "￥"+entry.getY()+" | " +decimalFormat.format(value)+ "%";
    }
}
