/*
 * Zooms and pans an image by transforming the view itself: scaleX and scaleY hold the zoom,
 * translationX and translationY the pan. Pinches and double taps go through zoomTo, which clamps
 * the factor and then re-clamps the translation through moveBy. One-finger moves call moveBy with
 * the raw distance since the last event. limit gives how far the scaled view may shift either way,
 * and canScrollBy checks a horizontal move against it for a containing pager.
 */
package com.cynenix.mrshop.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image that zooms with two fingers or a double tap and, while zoomed, pans with one finger.
 * The view itself is scaled about its centre and moved within the bounds of its zoomed content.
 */
public class TouchImageView extends AppCompatImageView {

    /**
     * A double tap toggles between 1 and 2.5, while pinches stop at 4.
     */
    private static final float MAX_ZOOM = 4f, DOUBLE_TAP_ZOOM = 2.5f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    /**
     * Raw screen position of the previous touch event, updated on every event so that each move
     * pans by the distance since the last one.
     */
    private float lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1 goes back to 1; zoom 1 goes to DOUBLE_TAP_ZOOM.
                zoomTo(getScaleX() > 1f ? 1f : DOUBLE_TAP_ZOOM);
                return true;
            }
        });
    }

    /**
     * Zoom factor, 1 to MAX_ZOOM.
     */
    public void zoomTo(float zoom) {
        zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom));
        setScaleX(zoom);
        setScaleY(zoom);
        // moveBy(0, 0) only re-clamps the current translation to the new limits; at zoom 1 the
        // limits are 0, so the view is centred again.
        moveBy(0, 0);
    }

    /**
     * Whether the zoomed image can scroll by dx horizontally (positive towards its right edge).
     * A pager asks this before it turns the page.
     */
    public boolean canScrollBy(int dx) {
        // x is the translation after the move. Example: width 1000 at zoom 2 gives a limit of 500.
        // At translation 450, dx 100 gives x 350, inside the limit, so the result is true. At
        // -450, dx 100 gives -550, so the result is false and the pager may turn.
        float limit = limit(getWidth(), getScaleX()), x = getTranslationX() - dx;
        return dx != 0 && getScaleX() > 1f && x <= limit && x >= -limit;
    }

    private static float limit(int size, float zoom) {
        // Scaling about the centre adds size times (zoom minus 1), split over both sides: size
        // 1000 at zoom 2.5 grows by 1500, so the view may shift 750 either way.
        return size * (zoom - 1f) / 2f;
    }

    private void moveBy(float dx, float dy) {
        float lx = limit(getWidth(), getScaleX()), ly = limit(getHeight(), getScaleY());
        // Each axis is clamped to plus or minus its own limit, so one drag can never push the
        // content past its edge.
        setTranslationX(Math.max(-lx, Math.min(lx, getTranslationX() + dx)));
        setTranslationY(Math.max(-ly, Math.min(ly, getTranslationY() + dy)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // raw coordinates: the view's own ones move with its translation
        float x = event.getRawX(), y = event.getRawY();
        // Only single-finger moves outside a pinch pan. lastX and lastY still update on every
        // event, including down and pinch events, so the first pan after them does not jump.
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && event.getPointerCount() == 1)
            moveBy(x - lastX, y - lastY);
        lastX = x;
        lastY = y;
        // Every event is consumed, so the following moves of the gesture keep arriving here.
        return true;
    }
}
