/*
 * Declares the callback type for the group loader as a load-more list view of CardGroup.
 */
package app.card;

import com.torroren.business.bean.CardGroup;

import app.adapter.ListViewContract;

public interface CardGroupTypes {

    interface CardGroupCallback extends ListViewContract.ListLoadMoreView<CardGroup> {
    }
}
