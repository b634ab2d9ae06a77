package image.cache;

import android.graphics.Bitmap;

import java.lang.ref.Reference;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Base utility class for {@link BitmapCache bitmap cache} implementations. Provides functions for managing
 * {@link Reference} objects holding {@link Bitmap} object.<br />
 */
public abstract class ReferenceBitmapCache implements BitmapCache {

    /**
     * 可以利用Bitmap 做内存缓存哟
     */
    public final Map<String, Reference<Bitmap>> cache = Collections.synchronizedMap(new HashMap<String, Reference<Bitmap>>());

    /**
     * Creates {@linkplain Reference not strong} reference of {@link Bitmap} instance. Returns created reference.
     */
    public abstract Reference<Bitmap> createReference(Bitmap bitmap);

    @Override
    public boolean put(String key, Bitmap banner) {
        // Replaces any earlier reference for the same key, and this base version always reports
        // success.
        cache.put(key, createReference(banner));
        return true;
    }

    @Override
    public void clear() {
        cache.clear();
    }

    @Override
    public Bitmap get(String key) {
        Reference<Bitmap> reference = cache.get(key);
        // A key can still be present after its referent has been cleared, so a null from here
        // means missing or reclaimed.
        return reference != null ? reference.get() : null;
    }

    @Override
    public Bitmap remove(String key) {
        Reference<Bitmap> bmpRef = cache.remove(key);
        return bmpRef == null ? null : bmpRef.get();
    }

    @Override
    public Collection<String> keys() {
        // Iterating a synchronizedMap view needs the map's lock; copying under it gives a snapshot
        // that later puts and removes do not change.
        synchronized (cache) {
            return new HashSet<String>(cache.keySet());
        }
    }
}
