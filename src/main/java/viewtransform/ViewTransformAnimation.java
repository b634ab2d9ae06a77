/*
 * Emulates translation, scale, rotation, pivot and alpha on a View through a zero-length Animation
 * that stays attached and keeps its result. Each transform setter records the old bounds, stores
 * the value, then invalidates the parent over the union of old and new bounds. applyTransformation
 * rebuilds the same matrix from the stored fields on every frame, and computeBounds reuses it to
 * find where the view lands. forView keeps one instance per view in a weak map, while scroll
 * values go straight to the view.
 */
package viewtransform;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {
    /**
     * Weak keys let a view be collected while cached; forView checks each entry against the view's
     * current animation.
     */
    public static final WeakHashMap<View, ViewTransformAnimation> animationsByView = new WeakHashMap();
    public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;
    public float alpha;
    public final Matrix matrix;
    public final RectF tempBounds;
    public float scaleY;
    public float scaleX;
    /**
     * Bounds before the latest change, filled by updateBounds and merged by updateParent into the
     * dirty area.
     */
    public final RectF bounds;
    /**
     * Held weakly so the animation does not keep the view alive; every use checks for null first.
     */
    public final WeakReference<View> viewRef;
    public float rotationZ;
    public final Camera camera;
    public float translationY;
    public float translationX;
    public float rotationY;
    public float rotationX;
    /**
     * Until a pivot setter runs, applyMatrix uses the view's centre instead of pivotX and pivotY.
     */
    public boolean hasPivot;
    public float pivotY;
    public float pivotX;

    public static ViewTransformAnimation forView(View v) {
        ViewTransformAnimation a = animationsByView.get(v);
        // A cached instance is reused only while it is still the view's animation; otherwise a
        // fresh one starts from identity values, dropping earlier settings.
        if(a == null || a != v.getAnimation()) {
            a = new ViewTransformAnimation(v);
            animationsByView.put(v, a);
        }

        return a;
    }

    /**
     * Invalidates the union of old and new bounds in parent coordinates, rounded outward: old 10.4
     * to 50.6 and new 20.2 to 60.7 dirty 10 to 61 horizontally.
     */
    private void updateParent() {
        View view = this.viewRef.get();
        if(view != null && view.getParent() != null) {
            RectF pBounds = this.tempBounds;
            this.computeBounds(pBounds, view);
            pBounds.union(this.bounds);
            ((View)view.getParent()).invalidate((int)Math.floor((double)pBounds.left), (int)Math.floor((double)pBounds.top), (int)Math.ceil((double)pBounds.right), (int)Math.ceil((double)pBounds.bottom));
        }

    }

    private void updateBounds() {
        View view = this.viewRef.get();
        if(view != null) {
            this.computeBounds(this.bounds, view);
        }
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {
        View view = this.viewRef.get();
        if(view != null) {
            t.setAlpha(this.alpha);
            applyMatrix(t.getMatrix(), view);
        }

    }

    public ViewTransformAnimation(View view) {
        super();
        this.camera = new Camera();
        this.alpha = 1.0F;
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.bounds = new RectF();
        this.tempBounds = new RectF();
        this.matrix = new Matrix();
        // Zero duration with fill-after keeps the transformation applied once the animation ends,
        // so the values persist.
        this.setDuration(0L);
        this.setFillAfter(true);
        view.setAnimation(this);
        this.viewRef = new WeakReference(view);
    }

    public float getPivotX() {
        return this.pivotX;
    }

    public float getPivotY() {
        return this.pivotY;
    }

    public float getRotationZ() {
        return this.rotationZ;
    }

    public float getRotationX() {
        return this.rotationX;
    }

    public float getRotationY() {
        return this.rotationY;
    }

    public void setPivotX(float pivotX) {
        // Setting one axis turns hasPivot on, so the other axis then uses its stored value, 0 at
        // first, not the centre: setPivotX(30) on a 100 by 100 view pivots about (30, 0).
        if(!this.hasPivot || this.pivotX != pivotX) {
            // Order matters: old bounds are captured before the value changes and the parent is
            // invalidated after, so both the old and new areas redraw.
            this.updateBounds();
            this.hasPivot = true;
            this.pivotX = pivotX;
            this.updateParent();
        }

    }

    public void setPivotY(float pivotY) {
        if(!this.hasPivot || this.pivotY != pivotY) {
            this.updateBounds();
            this.hasPivot = true;
            this.pivotY = pivotY;
            this.updateParent();
        }

    }

    public void setRotationZ(float rotation) {
        if(this.rotationZ != rotation) {
            this.updateBounds();
            this.rotationZ = rotation;
            this.updateParent();
        }

    }

    public void setRotationX(float rotationX) {
        if(this.rotationX != rotationX) {
            this.updateBounds();
            this.rotationX = rotationX;
            this.updateParent();
        }

    }

    public void setRotationY(float rotationY) {
        if(this.rotationY != rotationY) {
            this.updateBounds();
            this.rotationY = rotationY;
            this.updateParent();
        }

    }

    public float getScaleX() {
        return this.scaleX;
    }

    public void setScaleX(float scaleX) {
        if(this.scaleX != scaleX) {
            this.updateBounds();
            this.scaleX = scaleX;
            this.updateParent();
        }

    }

    public float getScaleY() {
        return this.scaleY;
    }

    public void setScaleY(float scaleY) {
        if(this.scaleY != scaleY) {
            this.updateBounds();
            this.scaleY = scaleY;
            this.updateParent();
        }

    }

    /**
     * Scroll is not stored here; it reads and writes the view directly, returning 0 once the view
     * is gone.
     */
    public int getScrollX() {
        View view = this.viewRef.get();
        return view == null?0:view.getScrollX();
    }

    public void setScrollX(int scrollX) {
        View view = this.viewRef.get();
        if(view != null) {
            view.scrollTo(scrollX, view.getScrollY());
        }

    }

    public int getScrollY() {
        View view = this.viewRef.get();
        return view == null?0:view.getScrollY();
    }

    public void setScrollY(int scrollY) {
        View view = this.viewRef.get();
        if(view != null) {
            view.scrollTo(view.getScrollX(), scrollY);
        }

    }

    public float getTranslationX() {
        return this.translationX;
    }

    public void setTranslationX(float translationX) {
        if(this.translationX != translationX) {
            this.updateBounds();
            this.translationX = translationX;
            this.updateParent();
        }

    }

    public float getTranslationY() {
        return this.translationY;
    }

    public void setTranslationY(float translationY) {
        if(this.translationY != translationY) {
            this.updateBounds();
            this.translationY = translationY;
            this.updateParent();
        }

    }

    public float getX() {
        View view = this.viewRef.get();
        return view == null?0.0F:(float)view.getLeft() + this.translationX;
    }

    public void setX(float x) {
        View view = this.viewRef.get();
        if(view != null) {
            // Converts to a translation: left 40 and x 100 give translationX 60, which goes
            // through the normal setter.
            this.setTranslationX(x - (float)view.getLeft());
        }

    }

    public float getY() {
        View view = this.viewRef.get();
        return view == null?0.0F:(float)view.getTop() + this.translationY;
    }

    public void setY(float y) {
        View view = this.viewRef.get();
        if(view != null) {
            this.setTranslationY(y - (float)view.getTop());
        }

    }

    public float getAlpha() {
        return this.alpha;
    }

    public void setAlpha(float alpha) {
        // Alpha does not move the view, so only the view itself is invalidated and the bounds are
        // left alone.
        if(this.alpha != alpha) {
            this.alpha = alpha;
            View view = this.viewRef.get();
            if(view != null) {
                view.invalidate();
            }
        }

    }

    private void computeBounds(RectF outBounds, View view) {
        // Starts from the view's own rectangle, maps it through the current transform, then shifts
        // it by left and top into parent coordinates.
        outBounds.set(0.0F, 0.0F, (float)view.getWidth(), (float)view.getHeight());
        Matrix matrix = this.matrix;
        matrix.reset();
        this.applyMatrix(matrix, view);
        matrix.mapRect(outBounds);
        outBounds.offset((float)view.getLeft(), (float)view.getTop());
        if(outBounds.right < outBounds.left) {
            float swap = outBounds.right;
            outBounds.right = outBounds.left;
            outBounds.left = swap;
        }

        if(outBounds.bottom < outBounds.top) {
            float swap1 = outBounds.top;
            outBounds.top = outBounds.bottom;
            outBounds.bottom = swap1;
        }

    }

    /**
     * Builds rotation about the pivot, then scale about the pivot, then translation, appending to
     * the given matrix; callers pass either a freshly reset matrix or the Transformation's.
     */
    private void applyMatrix(Matrix matrix, View view) {
        float width = (float)view.getWidth();
        float height = (float)view.getHeight();
        boolean hasPivot = this.hasPivot;
        float pivotX = hasPivot?this.pivotX:width / 2.0F;
        float pivotY = hasPivot?this.pivotY:height / 2.0F;
        float rotationX = this.rotationX;
        float rotationY = this.rotationY;
        float rotationZ = this.rotationZ;
        if(rotationX != 0.0F || rotationY != 0.0F || rotationZ != 0.0F) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            // getMatrix overwrites the target, so any earlier content of the matrix is replaced
            // whenever a rotation is set.
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the pivot to the origin before the camera matrix and back after it makes the
            // rotation turn about the pivot.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }

        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        if(scaleX != 1.0F || scaleY != 1.0F) {
            // The offset keeps the pivot fixed: width 100, pivotX 25 and scaleX 2 give dx -25, so
            // x 25 scales to 50 and moves back to 25.
            float dx = -(pivotX / width) * (scaleX * width - width);
            float dy = -(pivotY / height) * (scaleY * height - height);
            matrix.postScale(scaleX, scaleY);
            matrix.postTranslate(dx, dy);
        }

        // Translation comes last, so it is neither scaled nor rotated.
        matrix.postTranslate(this.translationX, this.translationY);
    }
}
