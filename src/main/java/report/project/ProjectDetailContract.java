/*
 * Declares the paged ProjectDetailReport view driven by ProjectDetailLoader.
 */
package report.project;

import com.torroren.business.bean.ProjectDetailReport;

import app.adapter.BaseDataContract;

public interface ProjectDetailContract {

    interface ProjectDetailView extends BaseDataContract.PageView<ProjectDetailReport> {
    }

}
