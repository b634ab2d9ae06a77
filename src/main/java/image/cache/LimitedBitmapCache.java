package image.cache;

import android.graphics.Bitmap;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import logging.ExceptionLogger;

/**
 * Rule: cache tracks no more than {@link #getMaxSize() preset number} bytes. If cache size exceeds specified limit
 * then the {@link Bitmap} returned by {@link #getNextToEvict()} will be deleted from cache.<br />
 * <br />
 */
public abstract class LimitedBitmapCache extends ReferenceBitmapCache {
    /**
     * 最大缓存 2^24 byte
     */
    public static final int MAX_SIZE_BYTES = 16777216;
    /**
     * 16777216 / 1048576 = 16, used only in the warning text.
     */
    public static final int MAX_SIZE_MB = MAX_SIZE_BYTES / 1048576;

    /**
     * Limit of cache size in bytes
     */
    public final int maxSize;
    /**
     * Cache size in bytes
     */
    public final AtomicInteger currentSize;

    public final List<Bitmap> bitmaps = Collections.synchronizedList(new LinkedList<Bitmap>());

    /**
     * @param maxSize Maximum sum of the sizes of the Bitmaps in bytes
     */
    public LimitedBitmapCache(int maxSize) {

        this.maxSize = maxSize;
        currentSize = new AtomicInteger();

        // A larger limit is still accepted; it only logs a warning.
        if (maxSize > MAX_SIZE_BYTES) {
            ExceptionLogger.warn("You set too large memory cache size (more than %1$d Mb)", MAX_SIZE_MB);
        }
    }

    @Override
    public boolean put(String key, Bitmap bitmap) {

        boolean putSuccessfully = false;
        int bitmapSize = sizeOf(bitmap);
        int size = getMaxSize();
        Bitmap oldBitmap = super.get(key);
        if (oldBitmap != null && bitmaps.remove(oldBitmap)) {
            currentSize.addAndGet(-sizeOf(oldBitmap));
        }
        int curSize = currentSize.get();
        // A bitmap of size >= the limit is not counted, and put returns false, although the
        // reference is still stored below.
        if (bitmapSize < size) {
            // Evicts until the new bitmap fits: limit 100, current 90, new 30 evicts until current
            // is at most 70.
            while (curSize + bitmapSize > size) {
                Bitmap removedBitmap = getNextToEvict();
                if (bitmaps.remove(removedBitmap)) {
                    curSize = currentSize.addAndGet(-sizeOf(removedBitmap));
                }
            }
            bitmaps.add(bitmap);
            currentSize.addAndGet(bitmapSize);

            putSuccessfully = true;
        }
        // run from here put to cache
        super.put(key, bitmap);
        return putSuccessfully;
    }

    /**
     * Returns size limit of cache in bytes
     */
    public int getMaxSize() {
        return maxSize;
    }

    @Override
    public void clear() {
        bitmaps.clear();
        currentSize.set(0);
        super.clear();
    }

    @Override
    public Bitmap remove(String key) {
        // Fetches the bitmap first so its size can be subtracted; only bitmaps tracked in the list
        // reduce the count.
        Bitmap bmp = super.get(key);
        if (bmp != null && bitmaps.remove(bmp)) {
            currentSize.addAndGet(-sizeOf(bmp));
        }
        return super.remove(key);
    }

    /**
     * Returns the size of the bitmap in bytes
     */
    public abstract int sizeOf(Bitmap bitmap);

    /**
     * put's loop only shrinks the count when the returned bitmap is in the bitmaps list.
     */
    public abstract Bitmap getNextToEvict();
}
