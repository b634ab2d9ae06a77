package app.card;

import com.torroren.business.bean.CardManager;

import app.adapter.BaseDataContract;

public interface CardListTypes {

    /**
     * Callback type for CardListLoader; adds nothing to BasePresenter of CardManager.
     */
    interface CardListCallback extends BaseDataContract.BasePresenter<CardManager> {
    }
}
