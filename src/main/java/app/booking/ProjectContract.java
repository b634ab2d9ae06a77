/*
 * Declares the contract for choosing projects with technicians. The view receives a ProjectWrapper
 * and an order result, and the presenter either places a new order or adds items to an existing
 * one.
 */
package app.booking;

import com.torroren.business.bean.OrderInfo;
import com.torroren.business.bean.ProjectManager;
import com.torroren.business.bean.ProjectWrapper;

import java.util.List;

import app.adapter.ViewContract;

public interface ProjectContract {

    interface ProjectView extends ViewContract.LoadMoreView<ProjectWrapper> {

        void showOrderResult(OrderInfo order);

    }

    interface ProjectPresenter extends ViewContract.RefreshView<ProjectView> {

        /**
         * 下单
         */
        void submitOrder(String orderId, String shopId, List<ProjectManager> techs, String sourceType, String serviceType);

        /**
         * 为订单添加项目
         */
        void submitOrderWithTechs(String orderId, List<ProjectManager> techs);

    }

}
