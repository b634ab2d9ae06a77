package com.torroren.business.home.ui;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.torroren.business.common.ui.MainActivity;
import com.torroren.business.home.FrontDeskTestCase;
import com.torroren.business.testing.Pickers;
import com.torroren.business.view.PillarView;

import org.junit.Test;

import app.util.DensityUtils;

/** The performance tab: the day chosen on its chart shows that day's income. */
public class PerformanceTest extends FrontDeskTestCase {

    /** A finger's drag across the chart by dx px, the chart drawn between the moves as a display draws it. */
    private static void drag(PillarView chart, float dx) {
        float x = chart.getWidth() / 2f, y = chart.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++) {
            chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 5, y, 0));
            chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        chart.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void draggingTheChartOneBarShowsTheDayBeforeAndBackToday() throws Exception {
        seed();
        MainActivity main = login();
        checkout(placeOrder(roomId, projectId, techId, "POINT"), "128");
        Pickers.row(main.rvTap, 1).performClick();
        PerformanceFragment tab = await(() -> main.performanceFragment != null
                && ((PerformanceFragment) main.performanceFragment).adapter != null ? (PerformanceFragment) main.performanceFragment : null);
        assertEquals("今天营业收入￥128.00", tab.tvPrice.getText().toString());
        // older days lie to the left: a finger moving right by one bar brings yesterday's under the mark
        drag(tab.pvPillar, DensityUtils.scaleToPx(36) + DensityUtils.scaleToPx(12));
        settle();
        assertEquals("昨天营业收入￥0.00", tab.tvPrice.getText().toString());
        drag(tab.pvPillar, -(DensityUtils.scaleToPx(36) + DensityUtils.scaleToPx(12)));
        settle();
        assertEquals("今天营业收入￥128.00", tab.tvPrice.getText().toString());
    }

    @Test
    public void flingingPastTheOldestDayShowsThatDaysIncome() throws Exception {
        MainActivity main = login();
        Pickers.row(main.rvTap, 1).performClick();
        PerformanceFragment tab = await(() -> main.performanceFragment != null
                && ((PerformanceFragment) main.performanceFragment).adapter != null ? (PerformanceFragment) main.performanceFragment : null);
        // a fast drag over 25 bars flings the chart on past the oldest day, where it stops
        drag(tab.pvPillar, 25 * (DensityUtils.scaleToPx(36) + DensityUtils.scaleToPx(12)));
        settle();
        int oldest = tab.pvPillar.items.size() - 1;
        assertEquals(oldest, tab.pvPillar.selectedIndex);
        assertEquals(tab.pvPillar.items.get(oldest).date + "营业收入￥0.00", tab.tvPrice.getText().toString());
    }
}
