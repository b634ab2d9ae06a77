package sniping;

import com.torroren.business.bean.SnipingDetail;

import app.adapter.ViewContract;

/**
 * The seckill detail screens (copy and edit) and the presenter that loads the detail.
 */
public interface SnipingContract {

    /**
     * The presenter side.
     */
    interface View extends ViewContract.RefreshView<DetailView> {
    }

    /**
     * The screen side: shows one SnipingDetail.
     */
    interface DetailView extends ViewContract.LoadMoreView<SnipingDetail> {
    }
}
