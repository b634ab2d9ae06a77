package presenter;

import com.torroren.business.bean.ShopProject;

import app.adapter.ViewContract;

/**
 * Contract of the project detail and edit screens: one project (ShopProject) loaded by its id.
 */
public interface ProjectAddContract {

    interface View extends ViewContract.LoadMoreView<ShopProject> {

    }

    interface Presenter extends ViewContract.RefreshView<View> {

    }
}
