/*
 * Pairs the detail contracts: the task is a refresh view over the data view, which loads more
 * ProjectGroupDetail items.
 */
package projectgroup.detail;

import com.torroren.business.bean.ProjectGroupDetail;

import app.adapter.ViewContract;

public interface ProjectGroupDetailTypes {
    interface ProjectGroupDetailTask extends ViewContract.RefreshView<ProjectGroupDetailData> {}
    interface ProjectGroupDetailData extends ViewContract.LoadMoreView<ProjectGroupDetail> {}
}
