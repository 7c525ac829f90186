package com.lorrefen.mobilcustomer.service.utils;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/** The signature pad of the finish dialog: a SignatureView that keeps each finished stroke in paths. */
public class PaintView extends SignatureView {

    public final List<Path> paths = new ArrayList<>();

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            paths.add(new Path(path));
        }
        return super.onTouchEvent(event);
    }
}
