package imagetarget;

import imageanim.LoadAnimation;

/**
 * Receives a picture that app.util.ImageLoader loaded off screen (with(ctx).load(url).asBitmap()
 * [.toBytes()].into(target)): a Bitmap, or its PNG bytes after toBytes().
 */
public abstract class LoadTarget<R> {

    public abstract void onLoaded(R resource, LoadAnimation<? super R> animation);

    /**
     * The picture could not be loaded; nothing is handed on.
     */
    public void onLoadFailed(Exception e) {
    }
}
