package reactive;

import io.reactivex.Flowable;
import io.reactivex.annotations.Nullable;

/**
 * Flowable labelled by a fixed key, which may be null.
 */
public abstract class KeyedFlowable<K, T> extends Flowable<T> {

    public final K key;

    public KeyedFlowable(@Nullable K key) {
        this.key = key;
    }

    /**
     * Returns the key that identifies this {@link Flowable}.
     *
     * @return the key object, may be null
     */
    @Nullable
    public K getKey() {
        return key;
    }
}
