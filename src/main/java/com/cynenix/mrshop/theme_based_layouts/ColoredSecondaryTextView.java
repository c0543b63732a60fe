/*
 * Sets a text view's colour once, at inflation, to the secondary theme colour.
 */
package com.cynenix.mrshop.theme_based_layouts;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text in the shop theme's secondary colour.
 */
public class ColoredSecondaryTextView extends AppCompatTextView {

    public ColoredSecondaryTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One colour for every state, replacing any textColor given in the layout XML.
        setTextColor(ColoredImageView.themeColor(context, true));
    }
}
