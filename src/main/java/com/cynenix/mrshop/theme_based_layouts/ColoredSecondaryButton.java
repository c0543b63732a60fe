/*
 * Fills a button's background with the secondary theme colour from ColoredImageView.themeColor.
 */
package com.cynenix.mrshop.theme_based_layouts;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

/**
 * A button in the shop theme's secondary colour.
 */
public class ColoredSecondaryButton extends AppCompatButton {

    public ColoredSecondaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A tint keeps the button's own background drawable and shape; valueOf gives the same
        // colour in every state, pressed or disabled alike.
        ViewCompat.setBackgroundTintList(this, ColorStateList.valueOf(ColoredImageView.themeColor(context, true)));
    }
}
