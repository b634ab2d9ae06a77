package image.cache;

import android.graphics.Bitmap;

import java.util.Collection;

/**
 * Provides in-memory cache for {@link Bitmap} instances. Implementations manage stored {@link Bitmap}
 * instances according to varies cache rules, e.g. limited by memory.
 *
 * @see image.cache.LimitedBitmapCache
 * @see image.cache.ReferenceBitmapCache
 */
public interface BitmapCache {

    /**
     * Puts bitmap into cache
     *
     * @param key    Key to access bitmap
     * @param cachedBitmap Bitmap to put to cache
     * @return <b>true</b> - if bitmap was successfully cached; <b>false</b> - if bitmap wasn't cached
     */
    boolean put(String key, Bitmap cachedBitmap);

    /**
     * Returns bitmap stored by specified key. If there is no
     * such object,
     * then returns <b>null</b>.
     */
    Bitmap get(String key);

    /**
     * Removes object stored in cache for specified key
     *
     * @return Removed object
     */
    Bitmap remove(String key);

    /**
     * Removes every entry, so get returns null for any key until put is called again; the
     * LimitedBitmapCache subclass also resets its byte count here.
     */
    void clear();

    /**
     * Returns a snapshot of the keys in the cache.
     */
    Collection<String> keys();
}
