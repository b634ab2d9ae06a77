package app.adapter;

public interface LoadCallback<T> {
    /**
     * The presenter side of a screen: the screen attaches itself as the view when it is created
     * and detaches when it is destroyed.
     */
    void attachView(T view);

    void detachView();
}
