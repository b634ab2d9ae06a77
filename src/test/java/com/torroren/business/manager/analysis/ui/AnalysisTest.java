/*
 * Checks the business analysis grid. Each of the first five cells must carry its report's title,
 * and clicking it must start that report, following the order of the two parallel arrays. A cell
 * past those five must start nothing.
 */
package com.torroren.business.manager.analysis.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.torroren.business.R;
import com.torroren.business.manager.report.chainMember.ui.ChainMemberReportActivity;
import com.torroren.business.manager.report.customer.ui.CustomerReportActivity;
import com.torroren.business.manager.report.daily.ui.DailyReportActivity;
import com.torroren.business.manager.report.project.ui.ProjectReportActivity;
import com.torroren.business.manager.report.tech.ui.TechReportActivity;
import com.torroren.business.testing.Pickers;
import com.torroren.business.testing.ServerTestCase;

import org.junit.Test;

/** The business analysis page: an entry per report, each opening its report. */
public class AnalysisTest extends ServerTestCase {

    @Test
    public void eachEntryOpensItsReport() throws Exception {
        login();
        AnalysisActivity analysis = open(AnalysisActivity.class);
        // reports and names are parallel arrays, so index i pairs a report screen with the title
        // its grid cell must show.
        Class<?>[] reports = {DailyReportActivity.class, CustomerReportActivity.class, TechReportActivity.class,
                ProjectReportActivity.class, ChainMemberReportActivity.class};
        String[] names = {"营业日报", "会员分析", "技师分析", "项目分析", "充值卡跨店结算"};
        for (int i = 0; i < reports.length; i++) {
            View entry = Pickers.row(analysis.rvAnalysis, i);
            assertEquals(names[i], ((TextView) entry.findViewById(R.id.item_manage_tv_title)).getText().toString());
            entry.performClick();
            // Each pass reads the start caused by its own click. The null check at the end depends
            // on no started intent being left over from the loop.
            assertEquals(reports[i].getName(), nextStarted(analysis).getComponent().getClassName());
        }
        // The filler cells of the grid open nothing.
        Pickers.row(analysis.rvAnalysis, reports.length).performClick();
        // settle lets any work posted by the click run before the test checks that no activity was
        // started.
        settle();
        assertNull(shadowOf(analysis).getNextStartedActivity());
    }
}
