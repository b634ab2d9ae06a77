/*
 * Declares the paged ProjectDetailReport view driven by ProjectReportLoader.
 */
package report.project;

import com.torroren.business.bean.ProjectDetailReport;

import app.adapter.BaseDataContract;

public interface ProjectReportContract {

    interface ProjectReportView extends BaseDataContract.PageView<ProjectDetailReport> {
    }

}
