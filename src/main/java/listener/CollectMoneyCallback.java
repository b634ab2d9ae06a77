package listener;

/**
 * The cash desk's bottom button and tip (HomeOrderCollectMoneyActivity), updated by its pay
 * pages: updateNext(main text[, tip[, state]]) - state "disable" greys the button -, updateTip
 * (text, "" hides it). The pages name the button update in three ways; all are updateNext.
 */
public interface CollectMoneyCallback {

    void updateNext(String... params);

    default void updateTip(String... params) {
    }

    default void updateButton(String... params) {
        updateNext(params);
    }

    default void onNextStep(String... params) {
        updateNext(params);
    }

    default void updatePayButton(String... params) {
        updateNext(params);
    }
}
