/*
 * Declares the view type, with load-more support, that receives RefundTitleCount data from
 * RefundTitleCountLoader.
 */
package refund;

import com.torroren.business.bean.RefundTitleCount;

import app.adapter.ViewContract;

/**
 * 退款头部统计
 */
public interface RefundTitleCountContract {

    interface RefundTitleCountCallback extends ViewContract.LoadMoreView<RefundTitleCount> {
    }

}
