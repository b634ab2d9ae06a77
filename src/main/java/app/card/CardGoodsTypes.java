/*
 * Declares the callback type for the goods loader as a load-more list view of CardGoods.
 */
package app.card;

import com.torroren.business.bean.CardGoods;

import app.adapter.ListViewContract;

public interface CardGoodsTypes {

    interface CardGoodsCallback extends ListViewContract.ListLoadMoreView<CardGoods> {
    }
}
