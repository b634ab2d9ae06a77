/*
 * Declares the project loader's callback as a load-more view whose item type is a whole DataList
 * of CardProjectWrapper.
 */
package app.card;

import com.torroren.business.bean.CardProjectWrapper;
import com.torroren.business.bean.DataList;

import app.adapter.ViewContract;

public interface CardProjectTypes {

    interface CardProjectCallback extends ViewContract.LoadMoreView<DataList<CardProjectWrapper>> {
    }
}
