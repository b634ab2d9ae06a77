/*
 * Pairs the group-detail view, a load-more view of ProjectGroupDetail, with its presenter type,
 * which is declared over that view.
 */
package app.projectgroup;

import com.torroren.business.bean.ProjectGroupDetail;

import app.adapter.ViewContract;

public interface ProjectGroupContract {

    interface DetailView extends ViewContract.LoadMoreView<ProjectGroupDetail> {

        }

    interface DetailPresenter extends ViewContract.RefreshView<ProjectGroupContract.DetailView> {

        }
}
