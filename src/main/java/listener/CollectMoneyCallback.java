package listener;

/**
 * Steps of the collect-money screen: a pay fragment hands its amounts on to the next step.
 */
public interface CollectMoneyCallback {

    void updateNext(String... params);
}
