/*
 * Colours an indeterminate spinner with the primary colour from ColoredImageView.themeColor.
 */
package com.cynenix.mrshop.theme_based_layouts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A progress spinner in the shop theme's primary colour.
 */
public class ColoredPrimaryProgressBar extends ProgressBar {

    public ColoredPrimaryProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the indeterminate tint is set, so a determinate bar keeps its default colours.
        setIndeterminateTintList(ColorStateList.valueOf(ColoredImageView.themeColor(context, false)));
    }
}
