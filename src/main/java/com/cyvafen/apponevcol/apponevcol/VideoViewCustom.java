/*
 * Forces a VideoView to a fixed size: setDimensions stores a width and height, and onMeasure
 * reports them as they are, ignoring the measure specs the parent passes in.
 */
package com.cyvafen.apponevcol.apponevcol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** A VideoView that measures to the size given by setDimensions. */
public class VideoViewCustom extends VideoView {
    /**
     * Both start at zero, so until setDimensions is called the view measures 0 by 0.
     */
    private int forcedWidth, forcedHeight;

    public VideoViewCustom(Context context) {
        super(context);
    }

    public VideoViewCustom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDimensions(int width, int height) {
        forcedWidth = width;
        forcedHeight = height;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Nothing here requests a layout, so new dimensions take effect only on the next measure
        // pass.
        setMeasuredDimension(forcedWidth, forcedHeight);
    }
}
