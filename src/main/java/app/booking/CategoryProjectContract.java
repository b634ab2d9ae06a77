/*
 * Declares the contract for picking service projects: the view receives a DataList of
 * CategoryProject and is told through onSubmitted once a selection has been accepted.
 */
package app.booking;

import com.torroren.business.bean.CategoryProject;
import com.torroren.business.bean.DataList;

import java.util.ArrayList;

import app.adapter.ViewContract;

public interface CategoryProjectContract {

    interface CategoryProjectView extends ViewContract.LoadMoreView<DataList<CategoryProject>> {

        void onSubmitted();

    }

    interface CategoryProjectPresenter extends ViewContract.RefreshView<CategoryProjectView> {

        /**
         * 预约下单
         */
        void submitProjects(ArrayList<String> projectIds, String orderId, String shopId, String selectType);

    }

}
