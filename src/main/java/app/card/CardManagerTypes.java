/*
 * Declares the callback for the card detail loader as a load-more view of CardManager.
 */
package app.card;

import com.torroren.business.bean.CardManager;

import app.adapter.ViewContract;

public interface CardManagerTypes {

    interface CardManagerCallback extends ViewContract.LoadMoreView<CardManager> {

    }
}
