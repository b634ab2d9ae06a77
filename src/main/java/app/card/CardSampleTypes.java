/*
 * Declares the sample loader's callback as a load-more view of CardSampleWrapper.
 */
package app.card;

import com.torroren.business.bean.CardSampleWrapper;

import app.adapter.ViewContract;

public interface CardSampleTypes {

    interface CardSampleCallback extends ViewContract.LoadMoreView<CardSampleWrapper> {
    }
}
