/*
 * Shows a zoomable image with one or more HighlightView crop boxes drawn on top, and lets the user
 * drag or resize a box by touch. Each change to the image matrix (zoomTo, zoomIn, zoomOut, layout,
 * postTranslate) is also applied to every highlight's matrix, so the boxes stay on the same part
 * of the image. A touch picks a box on down, moves or grows it on move, and on up zooms so the box
 * fills about 0.6 of the view, then recenters the image.
 */
package com.torroren.business.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

import app.chart.ZoomableImageView;

public class CropImageView extends ZoomableImageView {

    /**
     * Cast to CropImageActivity in onTouchEvent to check whether a save is running, so it must
     * refer to that activity.
     */
    public Context context;

    /**
     * Highlights are drawn in list order, and every matrix change walks the whole list.
     */
    public ArrayList<HighlightView> highlightViews = new ArrayList<>();

    /**
     * The highlight being dragged between ACTION_DOWN and ACTION_UP, or null when no gesture hit a
     * box.
     */
    public HighlightView selectedView;

    /**
     * Position of the previous touch event; each ACTION_MOVE uses it to get a delta, then replaces
     * it.
     */
    public float lastX;
    public float lastY;
    /**
     * Hit code from getHit saved on ACTION_DOWN and passed unchanged to handleMotion for the whole
     * gesture.
     */
    public int touchMode;

    /**
     * Id of the pointer that started the gesture; ACTION_MOVE events reporting another pointer id
     * are ignored.
     */
    public int pointerId;

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CropImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    /**
     * The base class changes the image matrix first, so each highlight copies the new matrix and
     * redraws at the new scale.
     */
    @Override
    public void zoomTo(float currentScale, float centerX, float centerY) {
        super.zoomTo(currentScale,centerX,centerY);
        for(HighlightView hv : highlightViews) {
            hv.matrix.set(getImageViewMatrix());
            hv.invalidate();
        }
    }

    @Override
    public void zoomIn() {
        super.zoomIn();
        for(HighlightView hv : highlightViews) {
            hv.matrix.set(getImageViewMatrix());
            hv.invalidate();
        }
    }

    @Override
    public void zoomOut() {
        super.zoomOut();
        for(HighlightView hv : highlightViews) {
            hv.matrix.set(getImageViewMatrix());
            hv.invalidate();
        }
    }

    /**
     * Highlights are drawn after the image so they appear on top of it.
     */
    @Override
    public void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        for(HighlightView hv : highlightViews) {
            hv.draw(canvas);
        }
    }

    /**
     * Skipped until a bitmap is shown, because the matrix means nothing without one; a focused
     * highlight is also zoomed back into view after the layout change.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmapDisplayed.getBitmap() != null) {
            for(HighlightView hv : highlightViews){
                hv.matrix.set(this.getImageViewMatrix());
                hv.invalidate();
                if (hv.hasFocus()) {
                    zoomToHighlight(hv);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // While the activity is saving, returning false drops the whole gesture.
        if (((CropImageActivity)context).isSaving()) {
            return false;
        }
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // 命中值 1 表示未点中，32 表示移动，其余为拉伸
                for (HighlightView hv:highlightViews){
                    // The first highlight in list order that reports a hit takes the gesture; the
                    // inner break stops the search.
                    int edge = hv.getHit(event.getX(),event.getY());
                    if (edge != HighlightView.GROW_NONE){
                        touchMode = edge;
                        selectedView = hv;
                        lastX = event.getX();
                        lastY = event.getY();
                        pointerId = event.getPointerId(event.getActionIndex());     //拿到index,判断多点操作
                        // The MOVE hit code drags the whole box, and any other hit resizes it.
                        selectedView.setMode(edge == HighlightView.MOVE ? HighlightView.ModifyMode.Move : HighlightView.ModifyMode.Grow);
                        break;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selectedView != null && event.getPointerId(event.getActionIndex()) == pointerId){
                    selectedView.handleMotion(touchMode,event.getX() - lastX,event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                    // Only moving pans the image to keep the box visible; resizing does not.
                    if (touchMode == HighlightView.MOVE) {
                        keepHighlightInView(selectedView);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (selectedView != null) {
                    zoomToHighlight(selectedView);
                    selectedView.setMode(HighlightView.ModifyMode.None);
                }
                // Cleared so later ACTION_MOVE events do nothing until a new ACTION_DOWN hits a
                // box.
                selectedView = null;
                break;
        }

        // Recenters after every release, but during a move only when the image is not zoomed in.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                center(true, true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (getScale() == 1) {
                    center(true, true);
                }
                break;
        }

        // Returning true keeps the rest of the gesture coming to this view.
        return true;

    }

    /**
     * Finds how far the box's drawRect sticks out of the view bounds and pans by that amount; the
     * left and top overflow win over the right and bottom. Example: left 0 and r.left -30 give
     * delX1 30, so the image pans right by 30.
     */
    private void keepHighlightInView(HighlightView hv) {
        Rect r = hv.drawRect;
        int delX1 = Math.max(0, getLeft() - r.left);
        int delX2 = Math.min(0, getRight() - r.right);
        int delY1 = Math.max(0, getTop() - r.top);
        int delY2 = Math.min(0, getBottom() - r.bottom);

        int dx = delX1 != 0 ? delX1 : delX2;
        int dy = delY1 != 0 ? delY1 : delY2;
        if (dx !=0 || dy != 0) {
            panBy(dx, dy);
        }
    }

    @Override
    public void postTranslate(float dx, float dy) {
        // Highlights get the same relative translation, not a copy of the matrix, so their own
        // matrix stays in step with the image.
        super.postTranslate(dx, dy);
        for(HighlightView hv : highlightViews){
            hv.matrix.postTranslate(dx, dy);
            hv.invalidate();
        }
    }

    // 动画缩放，使圈约占视图的 0.6，缩放比例不小于 1
    private void zoomToHighlight(HighlightView hv) {

        Rect r = hv.drawRect;
        float width = r.width();
        float height = r.height();

        final float SCALE_RATE = 0.6F;

        // Factor that would make the box 0.6 of the view along its tighter side. Example: view
        // 1000x800 and box 500x200 give min(1.2, 2.4) = 1.2.
        float closestZoom = Math.min(this.getWidth() / width * SCALE_RATE, this.getHeight() / height * SCALE_RATE);
        // Multiplying by the current scale turns the factor into an absolute scale.
        closestZoom = Math.max(1F, closestZoom * getScale());

        // Animates only when the target differs from the current scale by more than 10% of the
        // target. Example: 1.2 against 1 gives 0.167, so it animates.
        if (Math.abs(closestZoom - getScale()) / closestZoom > 0.1) {
            float[] coordinates = new float[] {
                hv.cropRect.centerX(),
                hv.cropRect.centerY()
            };
            // The crop rect center is mapped through the image matrix to get the on-screen point
            // to zoom around.
            this.getImageViewMatrix().mapPoints(coordinates);
            animateZoomTo(closestZoom,coordinates[0],coordinates[1],300F);
        }

        // Runs right away on the current drawRect, even if a zoom animation has just started.
        keepHighlightInView(hv);

    }

    public void addHighlight(HighlightView hv) {
        highlightViews.add(hv);
        invalidate();
    }

}
