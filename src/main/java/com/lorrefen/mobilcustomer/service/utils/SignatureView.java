/*
 * A signature pad that draws touch strokes over a backing bitmap. Each stroke is built as a Path
 * and drawn live in onDraw. When the finger lifts, the stroke is painted into the bitmap through a
 * canvas bound to it. onSizeChanged only grows that bitmap and copies earlier strokes into the
 * larger one. setImage swaps in another bitmap and drops the canvas, so the next finished stroke
 * binds a new one. getImage hands back the bitmap field itself.
 */
package com.lorrefen.mobilcustomer.service.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignatureView extends View {

    public Bitmap bitmap;
    public Canvas canvas;
    public Path path;
    /**
     * Paint with no flags, used only to copy the stored bitmap onto the screen in onDraw.
     */
    private Paint bitmapPaint = new Paint(0);
    public Paint paint;

    /**
     * Last point added to the path; move events are measured against it and it serves as the curve
     * control point.
     */
    public float lastX;
    public float lastY;

    public SignatureView(Context context) {
        super(context);
        init();
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SignatureView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Shared by all three constructors: an anti-aliased white stroke 4 pixels wide that outlines
     * the path without filling it; setSigColor can change the colour later.
     */
    public final void init() {
        setFocusable(true);
        path = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public Bitmap getImage() {
        return bitmap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
        canvas.drawPath(path, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        int targetWidth = bitmap != null ? bitmap.getWidth() : 0;
        int targetHeight = bitmap != null ? bitmap.getHeight() : 0;
        // Both sides already cover the view, so a shrink keeps the existing bitmap and canvas
        // untouched.
        if (targetWidth >= w && targetHeight >= h) {
            return;
        }
        // Grow the backing bitmap, keeping what has already been drawn
        targetWidth = targetWidth >= w ? targetWidth : w;
        targetHeight = targetHeight >= h ? targetHeight : h;
        // Each side takes the larger of old and new, e.g. a 100x200 bitmap in a 150x120 view
        // becomes 150x200, so no earlier stroke is cropped.
        Bitmap newBitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas();
        newCanvas.setBitmap(newBitmap);
        if (bitmap != null){
            // Old strokes are copied at the origin; with no previous bitmap the new one starts
            // transparent.
            newCanvas.drawBitmap(bitmap, 0, 0, null);
        }

        bitmap = newBitmap;
        canvas = newCanvas;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                // A new touch discards any path not yet committed and starts the stroke at the
                // finger.
                path.reset();
                path.moveTo(x, y);
                lastX = x;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_UP:{
                // The last quad segment ends at a midpoint, so this line runs the stroke on to the
                // last accepted point.
                path.lineTo(lastX, lastY);
                // Builds a canvas when none targets the current bitmap yet: before the first size
                // change, or after setImage.
                if (canvas == null) {
                    canvas = new Canvas();
                    canvas.setBitmap(bitmap);
                }
                // Commit the finished stroke to the bitmap
                canvas.drawPath(path, paint);
                path.reset();
                break;
            }
            case MotionEvent.ACTION_MOVE:{
                // Moves under 4 pixels on both axes are skipped without updating lastX/lastY, so
                // small steps add up until one axis reaches 4.
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                if(dx >= 4 || dy >= 4){
                    // The previous point is the control and the midpoint is the end, which smooths
                    // the line; from (0,0) to a touch at (10,4) the curve ends at (5,2).
                    path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                    lastX = x;
                    lastY = y;
                }
                break;
            }
        }
        // Every event redraws, so the live path shows while the finger moves.
        invalidate();
        // Returning true claims the gesture, so the move and up events for it keep arriving.
        return true;
    }

    public void setImage(Bitmap bm){
        this.bitmap = bm;
        // The next finished stroke builds a canvas on the new bitmap.
        this.canvas = null;
        invalidate();
    }

    public void setSigColor(int color) {
        paint.setColor(color);
    }

    public void setSigColor(int alpha, int red, int green, int blue) {
        paint.setARGB(alpha,red,green,blue);
    }
}
