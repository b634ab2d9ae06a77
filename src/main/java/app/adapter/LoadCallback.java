package app.adapter;

public interface LoadCallback<T> {
    /**
     * onEmpty carries no data, so an empty result is signalled apart from onLoaded.
     */
    void onLoaded(T data);

    void onEmpty();
}
