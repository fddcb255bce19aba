/*
 * Stand-in for the gesture-imageview library's GestureImageView, which is not served by any
 * registry: an ImageView usable from XML that shows its image centred and fitted to the view,
 * enlarged by the starting scale, with pinch zoom and drag. Called members only.
 */
package com.polites.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class GestureImageView extends ImageView {

    private final Matrix imageMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector dragDetector;
    private float startingScale = 1.0f;
    /** The drawable and view size the matrix was last fitted to. */
    private Drawable fittedDrawable;
    private int fittedWidth, fittedHeight;

    public GestureImageView(Context context) {
        this(context, null);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                imageMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                setImageMatrix(imageMatrix);
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                imageMatrix.postTranslate(-distanceX, -distanceY);
                setImageMatrix(imageMatrix);
                return true;
            }
        });
    }

    /**
     * Scale of the image, relative to its size fitted to the view, when it is first shown; 2 shows
     * it at twice the fitted size. Takes effect at the next draw.
     */
    public void setStartingScale(float scale) {
        startingScale = scale;
        fittedDrawable = null;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        dragDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null && (drawable != fittedDrawable
                || getWidth() != fittedWidth || getHeight() != fittedHeight)) {
            fitImage(drawable);
        }
        super.onDraw(canvas);
    }

    /** Centres the image, scaled to fit the view and then by the starting scale. */
    private void fitImage(Drawable drawable) {
        fittedDrawable = drawable;
        fittedWidth = getWidth();
        fittedHeight = getHeight();
        int imageWidth = drawable.getIntrinsicWidth();
        int imageHeight = drawable.getIntrinsicHeight();
        float viewWidth = fittedWidth - getPaddingLeft() - getPaddingRight();
        float viewHeight = fittedHeight - getPaddingTop() - getPaddingBottom();
        imageMatrix.reset();
        if (imageWidth > 0 && imageHeight > 0) {
            float scale = Math.min(viewWidth / imageWidth, viewHeight / imageHeight) * startingScale;
            imageMatrix.setScale(scale, scale);
            imageMatrix.postTranslate((viewWidth - imageWidth * scale) / 2,
                    (viewHeight - imageHeight * scale) / 2);
        }
        setImageMatrix(imageMatrix);
    }
}
