package project;

import com.torroren.business.bean.MarketProjectWrapper;

import app.adapter.ViewContract;

/**
 * View and service contracts for marketing project lists; neither adds anything to its base.
 */
public interface ProjectApi {

    interface ProjectListView extends ViewContract.LoadMoreView<MarketProjectWrapper> {

    }

    interface ProjectListService extends ViewContract.RefreshView<ProjectListView> {

    }
}
