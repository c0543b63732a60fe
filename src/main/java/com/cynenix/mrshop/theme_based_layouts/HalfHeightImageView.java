/*
 * Forces an image view's height to half its measured width, and crops the picture to fill that
 * box.
 */
package com.cynenix.mrshop.theme_based_layouts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A banner image half as high as it is wide.
 */
public class HalfHeightImageView extends AppCompatImageView {

    public HalfHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored, and integer division rounds down, so a measured width of 721
        // px gives a height of 360 px.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / 2);
    }
}
