package app.util;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;

/**
 * Common set-up of the report charts.
 */
public class ChartUtils {

    /**
     * Drops the chart's data, so it shows its no-data state.
     */
    public static void clearChart(Chart<?> chart) {
        if (chart == null) {
            return;
        }
        chart.setData(null);
        chart.invalidate();
    }

    public static void clear(Chart<?> chart) {
        clearChart(chart);
    }

    public static void showEmpty(Chart<?> chart) {
        clearChart(chart);
    }

    public static void showNoData(Chart<?> chart) {
        clearChart(chart);
    }

    /**
     * A line chart of values from zero over a bottom axis of one label a point, without
     * description, legend, grid or right axis.
     */
    public static void initLineChart(LineChart chart) {
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);
        chart.getAxisRight().setEnabled(false);
        chart.getAxisLeft().setAxisMinimum(0f);
    }
}
