/*
 * Shop home contract: the presenter loads home data on request, and the view shows it, shows an
 * error state, or shows messages through MessageView.
 */
package shop.detail;

import com.torroren.business.bean.HomeData;

import app.adapter.LoadCallback;
import app.adapter.MessageView;

public interface ShopHomeContract {

    interface ShopHomePresenter extends LoadCallback<ShopHomeView> {
        void loadHome();
    }

    interface ShopHomeView extends MessageView {
        void showHome(HomeData homeData);
        void showError();
    }
}
