package app.util;

import com.github.mikephil.charting.data.Entry;

import viewport.ChartViewPort;

import java.text.DecimalFormat;

import axis.ChartAxis;

import formatter.AxisLabelFormatter;
import formatter.EntryValueFormatter;

public class ChartValueFormatter implements EntryValueFormatter, AxisLabelFormatter {

    public DecimalFormat decimalFormat;

    public ChartValueFormatter() {
        // The pattern gives grouping and exactly one decimal, e.g. 1234.56 becomes "1,234.6".
        decimalFormat = new DecimalFormat("###,###,##0.0");
    }

    /**
     * The given format is used as is, and getDecimalCount still returns 1 whatever it is.
     */
    public ChartValueFormatter(DecimalFormat format) {
        this.decimalFormat = format;
    }

    @Override
    public String formatAxisValue(float value, ChartAxis axis) {
        // Axis labels put a space before the percent sign; entry labels do not.
        return decimalFormat.format(value)+" %";
    }

    public int getDecimalCount() {
        return 1;
    }

    @Override
    public String formatEntryValue(float value, Entry entry, int dataSetIndex, ChartViewPort viewPortHandler) {
        return  "￥"+entry.c()+" | " +decimalFormat.format(value)+ "%";
    }
}
