package app.card;

import com.torroren.business.bean.CardManager;

import app.adapter.BaseDataContract;

public interface CardListTypes {

    /**
     * Callback type for CardListLoader; adds nothing to PageView of CardManager.
     */
    interface CardListCallback extends BaseDataContract.PageView<CardManager> {
    }
}
