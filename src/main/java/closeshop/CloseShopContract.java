/*
 * Pairs a loadable list view of CloseShopInfo with a refreshable presenter for the close-all-shops
 * screen.
 */
package closeshop;

import com.torroren.business.bean.CloseShopInfo;

import app.adapter.ViewContract;

/**
 * 关闭所有门店：商户下的门店数、会员数与未提现、未核销金额
 */
public interface CloseShopContract {

    interface View extends ViewContract.LoadMoreView<CloseShopInfo> {
    }

    interface Presenter extends ViewContract.RefreshView<View> {
    }
}
